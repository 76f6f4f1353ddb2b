package com.app.moneyscratch.HomeScreenModule;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on a OfferFunnelFreg. The field must stay non-private, because
 * injectViewModelFactory assigns it directly from this package.
 */
public final class OfferFunnelFreg_MembersInjector implements MembersInjector<OfferFunnelFreg> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OfferFunnelFreg_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OfferFunnelFreg> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OfferFunnelFreg_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OfferFunnelFreg instance) {
    // Calls get() each time a OfferFunnelFreg is injected. Whether that yields a shared or a new
    // factory depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OfferFunnelFreg instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
