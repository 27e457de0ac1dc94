/*
 * Dagger factory for the StringConverterFactory from ApiModules. Each get() asks the module again
 * and throws NullPointerException if the result is null; the @Singleton scope takes effect only if
 * the component caches this factory.
 */
package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.mannger.http.StringConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModules_GetStringConvertFactoryFactory implements Factory<StringConverterFactory> {
  private final ApiModules module;

  public ApiModules_GetStringConvertFactoryFactory(ApiModules module) {  
    this.module = module;
  }

  @Override
  public StringConverterFactory get() {  
    return Preconditions.checkNotNull(
        module.getStringConvertFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringConverterFactory> create(ApiModules module) {  
    return new ApiModules_GetStringConvertFactoryFactory(module);
  }
}
