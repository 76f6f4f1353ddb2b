/*
 * Gives a VIPCardsFregment its ViewModelFactory. The value comes either from the Provider kept by
 * an instance of this class or from the caller of the static setter, which is the route
 * DaggerAppComponent takes.
 */
package com.app.moneyscratch.PlayCardModule;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPCardsFregment_MembersInjector implements MembersInjector<VIPCardsFregment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VIPCardsFregment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VIPCardsFregment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VIPCardsFregment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VIPCardsFregment instance) {
    // Fetching inside injectMembers means a repeated injection replaces any factory set earlier.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VIPCardsFregment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
