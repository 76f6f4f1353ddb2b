/*
 * Produces a ViewModelProvider.Factory by calling UtilsModule.getViewModelFactory with a
 * repository taken from its provider. get() forwards to the static provideInstance, which resolves
 * the repository first and then calls proxyGetViewModelFactory. That method rejects a null result
 * with a NullPointerException. create builds the factory object from a module and a provider, and
 * no result is cached between calls.
 */
package com.app.moneyscratch.utils;

import androidx.lifecycle.ViewModelProvider;

import com.app.moneyscratch.repository.MoneyScratchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final UtilsModule module;

  private final Provider<MoneyScratchRepository> myRepositoryProvider;

  public UtilsModule_GetViewModelFactoryFactory(UtilsModule module,
      Provider<MoneyScratchRepository> myRepositoryProvider) {
    this.module = module;
    this.myRepositoryProvider = myRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, myRepositoryProvider);
  }

  public static ViewModelProvider.Factory provideInstance(UtilsModule module,
      Provider<MoneyScratchRepository> myRepositoryProvider) {
    // The repository is requested before the module method runs. Each get() can therefore trigger
    // a new repository build unless that provider reuses its instance.
    return proxyGetViewModelFactory(module, myRepositoryProvider.get());
  }

  public static UtilsModule_GetViewModelFactoryFactory create(UtilsModule module,
      Provider<MoneyScratchRepository> myRepositoryProvider) {
    return new UtilsModule_GetViewModelFactoryFactory(module, myRepositoryProvider);
  }

  public static ViewModelProvider.Factory proxyGetViewModelFactory(UtilsModule instance,
      MoneyScratchRepository myRepository) {
    // The module method must never return null, because this check throws with a fixed message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.getViewModelFactory(myRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
