/*
 * Hosts a single DistributionOther2Fragment in a NoScrollViewPager and wires the header buttons.
 * Back closes the page through AppManager, add opens DistributionOtherScaleActivity to pick more
 * commodities, and submit only finishes. When an intent reaches this existing instance, the
 * fragment reloads its list.
 */
package com.draledex.dottreasure.spage.distribution;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.adapter.BaseFragmentPagerAdapter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.widget.NoScrollViewPager;

import java.util.List;

public class DistributionOtherScale2Activity extends BaseMVPActivity {
    /**
     * Filled by DistributionOtherScale2Activity_ViewBinding, along with title.
     */
    NoScrollViewPager main_viewPager;
    /**
     * Kept so onNewIntent can reach the fragment; created in baseInit, which must run before any
     * new intent arrives.
     */
    DistributionOther2Fragment otherScale;
    TextView title;

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void click_add(View view) {
        DistributionOtherScaleActivity.openPage(this);
    }

    void clicksubmit(View view) {
        finish();
    }

    public static void openPage(Context mContext) {
        mContext.startActivity(new Intent(mContext, DistributionOtherScale2Activity.class));
    }

    @Override
    protected void baseInit() {
        otherScale=new DistributionOther2Fragment();
        main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager()).add(otherScale).build(null));
    }

    /**
     * Android calls this when an intent is delivered to this instance instead of starting a new
     * one, which can happen when DistributionOtherFragment reopens the page after saving ratios;
     * the reload then shows the new rows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        otherScale.setResume();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_other_scale2;
    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    protected void initCreate() {

    }
}
