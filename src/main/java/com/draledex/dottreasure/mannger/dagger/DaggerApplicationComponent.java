/*
 * Dagger-built ApplicationComponent. The builder requires an ApiModules. initialize then wraps the
 * call-adapter, converter, client and service factories in DoubleCheck, so each object is created
 * at most once per component on first use. The service provider depends on the other three
 * providers, and the BasePresenter members injector depends on the service provider. As a result,
 * inject hands every presenter the same Apis instance.
 */
package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.BasePresenter_MembersInjector;
import com.draledex.dottreasure.configs.Apis;
import com.draledex.dottreasure.mannger.http.GsonConverterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<RxJavaCallAdapterFactory> getCallAdapterFactoryProvider;
  private Provider<GsonConverterFactory> getGsonConvertFactoryProvider;
  private Provider<OkHttpClient> getClientProvider;
  private Provider<Apis> getServiceProvider;
  private MembersInjector<BasePresenter> basePresenterMembersInjector;

  /**
   * Private; the only way to get an instance is builder().build().
   */
  private DaggerApplicationComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. The three dependency providers must exist before the service provider that
   * takes them, and the service provider must exist before the members injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  


      // DoubleCheck caches the first value it produces and returns that value to every later
      // caller on any thread.
      this.getCallAdapterFactoryProvider =
        DoubleCheck.provider(ApiModules_GetCallAdapterFactoryFactory.create(builder.apiModules));
      this.getGsonConvertFactoryProvider =
        DoubleCheck.provider(ApiModules_GetGsonConvertFactoryFactory.create(builder.apiModules));
      this.getClientProvider =
        DoubleCheck.provider(ApiModules_GetClientFactory.create(builder.apiModules));
      this.getServiceProvider =
        DoubleCheck.provider(
            ApiModules_GetServiceFactory.create(
                builder.apiModules,
                getCallAdapterFactoryProvider,
                getGsonConvertFactoryProvider,
                getClientProvider));
      // The injector resolves getServiceProvider only when inject runs, not here.
      this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(getServiceProvider);
  }

  @Override
  public void inject(BasePresenter presenter) {  
    basePresenterMembersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private ApiModules apiModules;
    
    private Builder() {  
    }
    
    public ApplicationComponent build() {  
      // Fails fast, because every factory needs the module and the module has no default
      // constructor.
      if (apiModules == null) {
        throw new IllegalStateException(ApiModules.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    public Builder apiModules(ApiModules apiModules) {  
      // Passing null throws NullPointerException immediately instead of failing later in build.
      this.apiModules = Preconditions.checkNotNull(apiModules);
      return this;
    }
  }
}
