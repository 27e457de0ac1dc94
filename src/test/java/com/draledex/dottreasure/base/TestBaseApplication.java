package com.draledex.dottreasure.base;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: Robolectric gives the app no native library folder, where Fresco's
 * SoLoader looks first; test mode keeps SoLoader from reading it. Everything else is the app's.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
