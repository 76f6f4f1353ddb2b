/*
 * Injects a ViewModelFactory into a ScratchActivity. The instance path reads the stored Provider,
 * and the static path, used by DaggerAppComponent, accepts a ready factory from the caller.
 */
package com.app.moneyscratch.ScratchModule;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchActivity_MembersInjector implements MembersInjector<ScratchActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ScratchActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScratchActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ScratchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScratchActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ScratchActivity instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment with no null check, so this setter must run before the activity uses
    // viewModelFactory.
    instance.viewModelFactory = viewModelFactory;
  }
}
