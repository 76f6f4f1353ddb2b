/*
 * Assigns the viewModelFactory field of a ScratchNotiActivity. It uses the Provider given to
 * create when injectMembers runs, or the value passed straight to injectViewModelFactory, which is
 * how DaggerAppComponent supplies it.
 */
package com.app.moneyscratch.ScratchModule.ExtraWin;

import com.app.moneyscratch.repository.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchNotiActivity_MembersInjector implements MembersInjector<ScratchNotiActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ScratchNotiActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScratchNotiActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ScratchNotiActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScratchNotiActivity instance) {
    // get() is called on each injection, so the activity keeps only the factory from its latest
    // injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ScratchNotiActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
