/*
 * Builds Gson and OkHttpClient first, then Retrofit, then the ApiCallInterface proxy, then the
 * repository. Because of @Singleton, each of these is made once per component. Only the ViewModel
 * factory is made anew for each request, and every such factory shares the one repository.
 */
package com.app.moneyscratch.utils

import androidx.lifecycle.ViewModelProvider
import com.app.moneyscratch.networkModule.ApiCallInterface
import com.app.moneyscratch.networkModule.Urls
import com.app.moneyscratch.repository.MoneyScratchRepository
import com.app.moneyscratch.repository.ViewModelFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Network layer of the graph. Callers pass the Authorization header per call, so the client adds none.
 */
@Module
class UtilsModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // With default settings, @Expose has no effect unless excludeFieldsWithoutExposeAnnotation
        // is set. Null fields are also left out of request bodies.
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    /**
     * The base URL is Urls.BASE_URL unless the "api.url" system property names another server.
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, so an api.url override
        // must keep that slash. RxJava2CallAdapterFactory.create() makes calls run synchronously
        // on the thread that subscribes.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.url") ?: Urls.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun getApiCallInterface(retrofit: Retrofit): ApiCallInterface {
        return retrofit.create(ApiCallInterface::class.java)
    }

    @Provides
    @Singleton
    fun getRepository(apiCallInterface: ApiCallInterface): MoneyScratchRepository {
        return MoneyScratchRepository(apiCallInterface)
    }

    @Provides
    fun getViewModelFactory(myRepository: MoneyScratchRepository): ViewModelProvider.Factory {
        return ViewModelFactory(myRepository)
    }
}
