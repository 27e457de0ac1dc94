/*
 * Dagger factory that builds the Retrofit Apis service. It holds the module and one provider for
 * each argument of ApiModules.getService. Nothing is resolved until get() runs: at that point the
 * call adapter, converter and client are fetched in argument order and passed to the module. The
 * result must be non-null. The factory does no caching itself, so reuse depends on how the
 * component wraps it and the providers it is given.
 */
package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.configs.Apis;
import com.draledex.dottreasure.mannger.http.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class ApiModules_GetServiceFactory implements Factory<Apis> {
  private final ApiModules module;
  /**
   * Providers rather than instances, so the dependencies are built lazily on the first get().
   */
  private final Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModules_GetServiceFactory(
      ApiModules module,
      Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {  
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Apis get() {  
    // A null from the module raises NullPointerException with this message rather than letting the
    // injected field stay null.
    return Preconditions.checkNotNull(
        module.getService(callAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Apis> create(
      ApiModules module,
      Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {  
    return new ApiModules_GetServiceFactory(module, callAdapterFactoryProvider, gsonConverterFactoryProvider, clientProvider);
  }
}
