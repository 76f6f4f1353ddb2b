/*
 * Sets a VIPScratchActivity's viewModelFactory. It either pulls the value from its Provider in
 * injectMembers, or takes it as an argument in the static setter that DaggerAppComponent invokes
 * with a newly made factory.
 */
package com.app.moneyscratch.ScratchModule.VIP;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPScratchActivity_MembersInjector implements MembersInjector<VIPScratchActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VIPScratchActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VIPScratchActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VIPScratchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VIPScratchActivity instance) {
    // Because get() runs per call, repeated injection swaps in the provider's current result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VIPScratchActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
