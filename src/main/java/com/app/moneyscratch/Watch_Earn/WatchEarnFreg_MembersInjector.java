/*
 * Writes a ViewModelFactory into a WatchEarnFreg. It can draw the value from the stored Provider
 * when injectMembers runs, or accept it through the static setter, the route DaggerAppComponent
 * uses.
 */
package com.app.moneyscratch.Watch_Earn;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchEarnFreg_MembersInjector implements MembersInjector<WatchEarnFreg> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WatchEarnFreg_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WatchEarnFreg> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WatchEarnFreg_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WatchEarnFreg instance) {
    // Every injection asks the provider afresh and replaces the field with that result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WatchEarnFreg instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
