/*
 * Application-wide Dagger component built on ApiModules; it can inject the Apis service into a
 * BasePresenter.
 */
package com.draledex.dottreasure.mannger.dagger;

import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BasePresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApiModules.class)
public interface ApplicationComponent {
    /**
     * Fills the presenter's injected members. Call this before the presenter uses them.
     */
    void inject(BasePresenter presenter);
    final class Initialize {
        /**
         * Creates a new component for the given application. Call it once and keep the result,
         * since each call builds a new client, cache and service.
         */
        public static ApplicationComponent init(BaseApplication application) {
            return DaggerApplicationComponent.builder()
                    .apiModules(new ApiModules(application))
                    .build();
        }
    }
}
