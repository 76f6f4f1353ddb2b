package com.app.moneyscratch.HomeScreenModule;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on a HomeScreen. The field must stay non-private, because
 * injectViewModelFactory assigns it directly from this package.
 */
public final class HomeScreen_MembersInjector implements MembersInjector<HomeScreen> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeScreen_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeScreen> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeScreen_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeScreen instance) {
    // Calls get() each time a HomeScreen is injected. Whether that yields a shared or a new
    // factory depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeScreen instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
