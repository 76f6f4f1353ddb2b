/*
 * Puts a ViewModelFactory into a WelcomeActivity. injectMembers takes it from the stored Provider,
 * while DaggerAppComponent calls the static setter directly with a factory it builds itself.
 */
package com.app.moneyscratch.IntroFunnel;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WelcomeActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WelcomeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Each call runs get() again, so injecting twice overwrites the field with whatever the
    // provider returns the second time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WelcomeActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
