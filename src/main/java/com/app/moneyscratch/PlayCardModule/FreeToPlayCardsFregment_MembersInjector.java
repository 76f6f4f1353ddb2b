/*
 * Fills the viewModelFactory field of a FreeToPlayCardsFregment. It can take the value from the
 * Provider passed at creation, or receive one through the static setter that DaggerAppComponent
 * uses.
 */
package com.app.moneyscratch.PlayCardModule;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeToPlayCardsFregment_MembersInjector implements MembersInjector<FreeToPlayCardsFregment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FreeToPlayCardsFregment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FreeToPlayCardsFregment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FreeToPlayCardsFregment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FreeToPlayCardsFregment instance) {
    // The provider is asked on every injection, not once at construction, so the fragment only
    // gets a factory when injection actually runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FreeToPlayCardsFregment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field write, which works only because the field is visible to this
    // same-package class; a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
