/*
 * Builds ViewModelFactory objects on top of a MoneyScratchRepository provider. get() delegates to
 * the static provideInstance, which pulls one repository and constructs a new factory. create
 * wraps a provider, while newViewModelFactory skips the provider and builds from a repository the
 * caller already has.
 */
package com.app.moneyscratch.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<MoneyScratchRepository> repositoryProvider;

  public ViewModelFactory_Factory(Provider<MoneyScratchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    return provideInstance(repositoryProvider);
  }

  public static ViewModelFactory provideInstance(
      Provider<MoneyScratchRepository> repositoryProvider) {
    // Nothing is cached here, so two get() calls give two distinct factories. Whether they share a
    // repository depends only on what the provider returns.
    return new ViewModelFactory(repositoryProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<MoneyScratchRepository> repositoryProvider) {
    return new ViewModelFactory_Factory(repositoryProvider);
  }

  public static ViewModelFactory newViewModelFactory(MoneyScratchRepository repository) {
    return new ViewModelFactory(repository);
  }
}
