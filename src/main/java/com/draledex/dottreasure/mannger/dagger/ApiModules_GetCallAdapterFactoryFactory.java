package com.draledex.dottreasure.mannger.dagger;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() asks the module again. The component wraps this in DoubleCheck so only one is made.
 */
public final class ApiModules_GetCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {
  private final ApiModules module;

  public ApiModules_GetCallAdapterFactoryFactory(ApiModules module) {
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    return Preconditions.checkNotNull(
        module.getCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJavaCallAdapterFactory> create(ApiModules module) {
    return new ApiModules_GetCallAdapterFactoryFactory(module);
  }
}
