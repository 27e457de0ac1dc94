package com.draledex.dottreasure.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Process-wide handles: set by BaseApplication; sActivity follows the resumed activity.
 */
public class AppContext {
    public static Context applicationContext;
    public static Application application;
    public static Activity sActivity;
}
