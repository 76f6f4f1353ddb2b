package com.app.moneyscratch.Cashout;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on a CoinCashoutActivity. The field must stay non-private, because
 * injectViewModelFactory assigns it directly from this package.
 */
public final class CoinCashoutActivity_MembersInjector implements MembersInjector<CoinCashoutActivity> {
  /**
   * Kept as a Provider so that get() runs once per injection, not once when this injector is
   * built.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CoinCashoutActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CoinCashoutActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CoinCashoutActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CoinCashoutActivity instance) {
    // Calls get() each time a CoinCashoutActivity is injected. Whether that yields a shared or a new
    // factory depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The value is assigned as given,
   * with no null check.
   */
  public static void injectViewModelFactory(CoinCashoutActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
