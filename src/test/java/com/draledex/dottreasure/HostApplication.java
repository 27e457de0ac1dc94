package com.draledex.dottreasure;

import com.draledex.dottreasure.base.BaseApplication;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application as Robolectric hosts it: the JVM has no native library folder for
 * SoLoader (which Fresco starts), so SoLoader runs in its test mode; the rest is the app's own.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
