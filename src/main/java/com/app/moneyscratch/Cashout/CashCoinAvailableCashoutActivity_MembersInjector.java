package com.app.moneyscratch.Cashout;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on a CashCoinAvailableCashoutActivity. The field must stay non-private, because
 * injectViewModelFactory assigns it directly from this package.
 */
public final class CashCoinAvailableCashoutActivity_MembersInjector implements MembersInjector<CashCoinAvailableCashoutActivity> {
  /**
   * Kept as a Provider so that get() runs once per injection, not once when this injector is
   * built.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CashCoinAvailableCashoutActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CashCoinAvailableCashoutActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CashCoinAvailableCashoutActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CashCoinAvailableCashoutActivity instance) {
    // Calls get() each time a CashCoinAvailableCashoutActivity is injected. Whether that yields a shared or a new
    // factory depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The value is assigned as given,
   * with no null check.
   */
  public static void injectViewModelFactory(CashCoinAvailableCashoutActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
