/*
 * Supplies OkHttpClient by calling UtilsModule.provideOkHttpClient through
 * proxyProvideOkHttpClient, which rejects a null result.
 */
package com.app.moneyscratch.utils;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final UtilsModule module;

  public UtilsModule_ProvideOkHttpClientFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached. Each get() builds a new client with its own connection pool and
    // dispatcher, so sharing one client depends on whoever holds this factory.
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(UtilsModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static UtilsModule_ProvideOkHttpClientFactory create(UtilsModule module) {
    return new UtilsModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
