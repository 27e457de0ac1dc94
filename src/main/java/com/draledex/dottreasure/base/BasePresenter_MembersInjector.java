/*
 * Dagger members injector that fills BasePresenter's mService by calling the Provider<Apis>'s get
 * on each injection.
 */
package com.draledex.dottreasure.base;

import com.draledex.dottreasure.configs.Apis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
    private final Provider<Apis> mServiceProvider;

    public BasePresenter_MembersInjector(Provider<Apis> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<BasePresenter> create(Provider<Apis> mServiceProvider) {
        return new BasePresenter_MembersInjector(mServiceProvider);
    }

    @Override
    public void injectMembers(BasePresenter instance) {
        // A null presenter is rejected with NullPointerException. The static injectMService skips
        // this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mService = mServiceProvider.get();
    }

    public static void injectMService(BasePresenter instance, Provider<Apis> mServiceProvider) {
        instance.mService = mServiceProvider.get();
    }
}
