/*
 * Builds the app's networking stack for Dagger. An OkHttpClient with timeouts, a disk cache, fixed
 * request headers and a logging interceptor is combined with the Rx call adapter and Gson
 * converter into a Retrofit instance that implements Apis against MyDefault.DEFAULT_URL. The
 * application given to the constructor is the only state the module keeps; it supplies the cache
 * directory and the debuggable flag. Every provider except getDataLogin is @Singleton, so within
 * one component those objects are built once and shared.
 */
package com.draledex.dottreasure.mannger.dagger;

import android.content.pm.ApplicationInfo;

import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.Apis;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.GsonConverterFactory;
import com.draledex.dottreasure.mannger.http.StringConverterFactory;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@Module
public class ApiModules {
    /**
     * Set once by the constructor and read by getBaseApplication and getClient.
     */
    private  BaseApplication baseApplication;
    public  ApiModules(BaseApplication baseApplication){
        this.baseApplication=baseApplication;
    }

    @Singleton
    @Provides
    protected BaseApplication getBaseApplication(){
        return baseApplication;
    }


    /**
     * Dagger passes in the call adapter, the converter and the client from this module's own
     * providers. Relative endpoint paths declared in Apis are resolved against the base URL.
     */
    @Singleton
    @Provides
    protected Apis getService(RxJavaCallAdapterFactory callAdapterFactory,
                              GsonConverterFactory gsonConverterFactory,
                              OkHttpClient client) {
       Retrofit retrofit=new Retrofit.Builder()
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(MyDefault.DEFAULT_URL)
                .client(client)
                .build();
       return retrofit.create(Apis.class);
    }


    @Singleton
    @Provides
    protected RxJavaCallAdapterFactory getCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    @Singleton
    @Provides
    protected StringConverterFactory getStringConvertFactory() {
        return StringConverterFactory.create();
    }

    /**
     * Unscoped, so each injection gets a new, empty MyUserInfo rather than a shared one.
     */
    @Provides
    protected MyUserInfo getDataLogin() {
        return new MyUserInfo();
    }

    @Singleton
    @Provides
    protected GsonConverterFactory getGsonConvertFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * Calls getBaseApplication directly rather than through Dagger, so it reads the stored field.
     */
    @Singleton
    @Provides
    protected OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .cache(new Cache(getBaseApplication().getCacheDir(), 10 * 1024 * 1024))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain
                                .proceed(chain
                                        .request()
                                        .newBuilder()
                                        .addHeader("Content-Type", "application/json; charset=UTF-8")
                                        .addHeader("Connection", "keep-alive")
                                        .addHeader("Accept", "*/*")
                                        .build());
                    }
                })
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(
                        (getBaseApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                ? HttpLoggingInterceptor.Level.BODY
                                : HttpLoggingInterceptor.Level.NONE))
                .build();
    }

}
