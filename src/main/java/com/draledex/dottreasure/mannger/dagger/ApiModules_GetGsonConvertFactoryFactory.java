package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.mannger.http.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() asks the module again. The component wraps this in DoubleCheck so only one is made.
 */
public final class ApiModules_GetGsonConvertFactoryFactory implements Factory<GsonConverterFactory> {
  private final ApiModules module;

  public ApiModules_GetGsonConvertFactoryFactory(ApiModules module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        module.getGsonConvertFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(ApiModules module) {
    return new ApiModules_GetGsonConvertFactoryFactory(module);
  }
}
