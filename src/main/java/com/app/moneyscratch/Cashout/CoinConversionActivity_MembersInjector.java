package com.app.moneyscratch.Cashout;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on a CoinConversionActivity. The field must stay non-private, because
 * injectViewModelFactory assigns it directly from this package.
 */
public final class CoinConversionActivity_MembersInjector implements MembersInjector<CoinConversionActivity> {
  /**
   * Kept as a Provider so that get() runs once per injection, not once when this injector is
   * built.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CoinConversionActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CoinConversionActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CoinConversionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CoinConversionActivity instance) {
    // Calls get() each time a CoinConversionActivity is injected. Whether that yields a shared or a new
    // factory depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The value is assigned as given,
   * with no null check.
   */
  public static void injectViewModelFactory(CoinConversionActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
