/*
 * Supplies ApiCallInterface to the graph by passing a Retrofit from retrofitProvider to
 * UtilsModule.getApiCallInterface. get(), provideInstance and proxyGetApiCallInterface form one
 * chain. A caller that already holds a Retrofit can use the static forms to skip the provider.
 */
package com.app.moneyscratch.utils;

import com.app.moneyscratch.networkModule.ApiCallInterface;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_GetApiCallInterfaceFactory implements Factory<ApiCallInterface> {
  private final UtilsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UtilsModule_GetApiCallInterfaceFactory(UtilsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiCallInterface get() {
    // Nothing is kept between calls. Each get() fetches Retrofit again and builds a new proxy, so
    // any reuse of one instance depends on whoever holds this factory.
    return provideInstance(module, retrofitProvider);
  }

  public static ApiCallInterface provideInstance(UtilsModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyGetApiCallInterface(module, retrofitProvider.get());
  }

  public static UtilsModule_GetApiCallInterfaceFactory create(UtilsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UtilsModule_GetApiCallInterfaceFactory(module, retrofitProvider);
  }

  public static ApiCallInterface proxyGetApiCallInterface(UtilsModule instance,
      Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getApiCallInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
