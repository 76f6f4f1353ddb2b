/*
 * Supplies a VIPPurchasedFregment with its ViewModelFactory. Through injectMembers the value comes
 * from the Provider stored here; through the static setter it comes from the caller, which is how
 * DaggerAppComponent wires the fragment.
 */
package com.app.moneyscratch.VIPCards.Prchased;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPPurchasedFregment_MembersInjector implements MembersInjector<VIPPurchasedFregment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VIPPurchasedFregment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VIPPurchasedFregment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VIPPurchasedFregment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VIPPurchasedFregment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VIPPurchasedFregment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly and nothing is checked, so whatever is passed, including null,
    // is what the fragment later reads.
    instance.viewModelFactory = viewModelFactory;
  }
}
