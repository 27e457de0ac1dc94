/*
 * Each from() call wraps the activity in a new builder whose setters only record values. show
 * copies those values onto a fresh CityPickerDialogFragment, which is added under a fixed tag.
 * locateComplete uses none of the builder's state: it finds the shown dialog through that tag, so
 * any new builder for the same activity can deliver the result.
 */
package com.draledex.dottreasure.widget.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.draledex.dottreasure.widget.citypicker.adapter.OnPickListener;
import com.draledex.dottreasure.widget.citypicker.model.HotCity;
import com.draledex.dottreasure.widget.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 城市选择器入口：CityPicker.from(activity).setLocatedCity(..).setHotCities(..)
 * .setOnPickListener(..).show() 弹出全屏的选城市对话框；定位结束后
 * CityPicker.from(activity).locateComplete(city, state) 更新正在显示的对话框里的定位城市。
 */
public class CityPicker {

    private static final String TAG = "CityPicker";

    /**
     * Weak, so a builder kept around does not hold on to the activity; both entry points return
     * early once it is gone.
     */
    private final WeakReference<FragmentActivity> mActivity;
    private boolean mAnimation;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * 弹出/收起时从底部滑入滑出。
     */
    public CityPicker enableAnimation(boolean enable) {
        mAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentActivity activity = mActivity.get();
        // Nothing is shown for a finishing or collected activity.
        if (activity == null || activity.isFinishing()) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment old = fm.findFragmentByTag(TAG);
        // An earlier picker under the tag is removed synchronously first, so this path never
        // stacks two pickers under it.
        if (old != null) {
            fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setAnimation(mAnimation);
        dialog.setLocatedCity(mLocation);
        dialog.setHotCities(mHotCities);
        dialog.setOnPickListener(mOnPickListener);
        dialog.show(fm, TAG);
    }

    /**
     * 定位结束：把结果交给正在显示的选择器（没有显示时不做什么）。state 为调用方的定位状态码。
     */
    public void locateComplete(LocatedCity location, int state) {
        FragmentActivity activity = mActivity.get();
        if (activity == null) return;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // If there is no fragment under the tag, or it has another type, the result is dropped.
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
