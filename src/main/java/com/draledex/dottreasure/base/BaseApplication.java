/*
 * Starts the process: onCreate stores this instance and its context in static fields, loads the
 * saved isdebug flag into MyDefault.DEBUG, builds the dagger component, then starts Fresco,
 * InitBusiness, the EMClient chat SDK and FileDownloader, in that order. A lifecycle listener
 * keeps AppContext.sActivity pointing at the latest created or resumed activity. getComponent and
 * getmContext hand out the statics, which stay null until onCreate has run. setUserToken and both
 * getBaseModelRequestMap overloads go through the one BaseModelRequest this instance owns.
 */
package com.draledex.dottreasure.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.dagger.ApplicationComponent;
import com.draledex.dottreasure.mannger.im.InitBusiness;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import java.util.Map;

/**
 * The application: builds the dagger component before any presenter exists, keeps the one shared
 * BaseModelRequest, and starts the SDKs.
 */
public class BaseApplication extends Application {
    private static BaseApplication mContext;
    private static ApplicationComponent component;
    private final BaseModelRequest baseModelRequest = new BaseModelRequest();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        AppContext.applicationContext = getApplicationContext();
        AppContext.application = this;
        // This is read before the component and SDKs start, so any setup code that reads
        // MyDefault.DEBUG sees the stored value. It is false when the key was never written.
        MyDefault.DEBUG = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isdebug", false);
        component = ApplicationComponent.Initialize.init(this);
        Fresco.initialize(this);
        InitBusiness.start(this);
        EMClient.getInstance().init(this, new EMOptions());
        // Downloads are kept under the app's own external files directory, which is found by
        // passing null as the type.
        FileDownloader.init(new FileDownloadConfiguration.Builder(this)
                .configFileDownloadDir(getExternalFilesDir(null).getAbsolutePath()).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // This is set on create as well as on resume, so sActivity already points at a new
                // activity while that activity runs its own onCreate. The other callbacks leave it
                // unchanged.
                AppContext.sActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppContext.sActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static ApplicationComponent getComponent() {
        return component;
    }

    public static BaseApplication getmContext() {
        return mContext;
    }

    public void setUserToken(String token) {
        baseModelRequest.setToken(token);
    }

    public Map<String, String> getBaseModelRequestMap(String message_name) {
        // The one-argument form leaves token handling to BaseModelRequest. The overload below
        // passes a token explicitly for that call.
        return baseModelRequest.getParametersMap(message_name, this);
    }

    public Map<String, String> getBaseModelRequestMap(String message_name, String token) {
        return baseModelRequest.getParametersMap(message_name, token, this);
    }
}
