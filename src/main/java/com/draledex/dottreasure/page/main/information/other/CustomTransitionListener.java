/*
 * Gives Transition.TransitionListener a base whose five callbacks all do nothing. A listener can
 * extend it and override only the callbacks it needs. The TargetApi mark matches the KitKat level
 * of the android.transition API.
 */
package com.draledex.dottreasure.page.main.information.other;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Transition.TransitionListener 的空实现，使用者只重写需要的回调。
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class CustomTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
