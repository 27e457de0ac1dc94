/*
 * Dagger factory that builds the OkHttpClient from ApiModules. Each get() builds a new client; the
 * single shared client comes from the component wrapping this factory in DoubleCheck.
 */
package com.draledex.dottreasure.mannger.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModules_GetClientFactory implements Factory<OkHttpClient> {
  private final ApiModules module;

  public ApiModules_GetClientFactory(ApiModules module) {  
    this.module = module;
  }

  @Override
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
        module.getClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModules module) {  
    return new ApiModules_GetClientFactory(module);
  }
}
