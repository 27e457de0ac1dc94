/*
 * Dagger factory that returns the application held by an ApiModules. Each get() calls the module
 * again and throws NullPointerException with the given message if the module returns null.
 */
package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModules_GetBaseApplicationFactory implements Factory<BaseApplication> {
  private final ApiModules module;

  public ApiModules_GetBaseApplicationFactory(ApiModules module) {  
    this.module = module;
  }

  @Override
  public BaseApplication get() {  
    return Preconditions.checkNotNull(
        module.getBaseApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseApplication> create(ApiModules module) {  
    return new ApiModules_GetBaseApplicationFactory(module);
  }
}
