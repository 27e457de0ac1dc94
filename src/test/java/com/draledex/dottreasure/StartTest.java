/*
 * Launches the app through AppDriver and checks the end state of the start flow. The first test
 * expects the launcher to end on MainFragmentActivity with five tab pages, a stored guest token
 * and saved banners; the second builds request parameters after a launch and expects a non-empty
 * device id.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.draledex.dottreasure.base.BaseModelRequest;
import com.draledex.dottreasure.db.TableBanner;
import com.draledex.dottreasure.page.main.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start: launcher → consent → permissions → guest login → home data → the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheMainTabsAsGuest() {
        Activity main = AppDriver.launch();
        assertTrue(main instanceof MainFragmentActivity);
        // Five is the page count of the main ViewPager's adapter, so it must follow any change in
        // the main tabs.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The empty default makes a missing key fail this check just as an empty stored token
        // would.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getString("tourist_base_token", "").isEmpty());
        assertFalse(TableBanner.getNetInstance(main).getBanner().isEmpty());
    }

    /** A later launch reads the device ids from the cache that the first one wrote. */
    @Test
    public void aSecondLaunchReadsTheCachedDeviceIds() {
        AppDriver.launch();
        Map<String, String> params = new BaseModelRequest().getParametersMap("u_homepage_index", RuntimeEnvironment.getApplication());
        assertFalse(params.get("device_id").isEmpty());
    }
}
