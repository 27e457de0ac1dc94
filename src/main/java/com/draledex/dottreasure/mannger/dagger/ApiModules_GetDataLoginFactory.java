/*
 * Dagger factory for MyUserInfo. Because the provider is unscoped, each get() returns a new object
 * from ApiModules.getDataLogin and throws NullPointerException if the module returns null.
 */
package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.beans.MyUserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModules_GetDataLoginFactory implements Factory<MyUserInfo> {
  private final ApiModules module;

  public ApiModules_GetDataLoginFactory(ApiModules module) {  
    this.module = module;
  }

  @Override
  public MyUserInfo get() {  
    return Preconditions.checkNotNull(
        module.getDataLogin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyUserInfo> create(ApiModules module) {  
    return new ApiModules_GetDataLoginFactory(module);
  }
}
