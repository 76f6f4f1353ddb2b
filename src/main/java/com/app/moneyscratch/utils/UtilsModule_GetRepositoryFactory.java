/*
 * Supplies MoneyScratchRepository instances by calling UtilsModule.getRepository with an
 * ApiCallInterface pulled from a provider. get() forwards to the static provideInstance, which
 * fetches the API interface first and then calls proxyGetRepository. That method invokes the
 * module and turns a null result into a NullPointerException with a fixed message. Nothing is
 * cached, so every get() runs the module method again.
 */
package com.app.moneyscratch.utils;

import com.app.moneyscratch.networkModule.ApiCallInterface;
import com.app.moneyscratch.repository.MoneyScratchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_GetRepositoryFactory implements Factory<MoneyScratchRepository> {
  private final UtilsModule module;

  private final Provider<ApiCallInterface> apiCallInterfaceProvider;

  public UtilsModule_GetRepositoryFactory(UtilsModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider) {
    this.module = module;
    this.apiCallInterfaceProvider = apiCallInterfaceProvider;
  }

  @Override
  public MoneyScratchRepository get() {
    return provideInstance(module, apiCallInterfaceProvider);
  }

  public static MoneyScratchRepository provideInstance(UtilsModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider) {
    return proxyGetRepository(module, apiCallInterfaceProvider.get());
  }

  public static UtilsModule_GetRepositoryFactory create(UtilsModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider) {
    return new UtilsModule_GetRepositoryFactory(module, apiCallInterfaceProvider);
  }

  public static MoneyScratchRepository proxyGetRepository(UtilsModule instance,
      ApiCallInterface apiCallInterface) {
    // A null from getRepository fails right here, at the binding, rather than later wherever the
    // repository is first used.
    return Preconditions.checkNotNull(instance.getRepository(apiCallInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
