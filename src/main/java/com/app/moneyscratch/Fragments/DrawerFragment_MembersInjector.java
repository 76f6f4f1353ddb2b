package com.app.moneyscratch.Fragments;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on a DrawerFragment. The field must stay non-private, because
 * injectViewModelFactory assigns it directly from this package.
 */
public final class DrawerFragment_MembersInjector implements MembersInjector<DrawerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DrawerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DrawerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DrawerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DrawerFragment instance) {
    // Calls get() each time a DrawerFragment is injected. Whether that yields a shared or a new
    // factory depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DrawerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
