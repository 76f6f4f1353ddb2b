/*
 * Fills ReferActivity's viewModelFactory field. injectMembers asks the provider for a value on
 * every call and passes it to the static injectViewModelFactory, which only assigns the field.
 */
package com.app.moneyscratch.loginModule;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferActivity_MembersInjector implements MembersInjector<ReferActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ReferActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReferActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ReferActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReferActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static so a caller that already holds a factory can assign it without a provider. There is no
  // null check, so a null argument is stored as it is.
  public static void injectViewModelFactory(ReferActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
