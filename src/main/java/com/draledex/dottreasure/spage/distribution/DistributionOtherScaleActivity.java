/*
 * Hosts one DistributionOtherFragment inside a non-scrolling view pager and forwards the submit
 * button to that fragment, so the activity itself holds no form state. Its view fields and click
 * handlers are filled in by DistributionOtherScaleActivity_ViewBinding. The list, toast and
 * refresh callbacks required by the base activity are left empty.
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

/**佣金比例: 编辑其它*/
public class DistributionOtherScaleActivity extends BaseMVPActivity {
    NoScrollViewPager main_viewPager;
    DistributionOtherFragment otherScale ;
    TextView title;
    /**
     * Public, unlike the other view fields, so it can be reached from outside this activity; bound
     * to R.id.count.
     */
    public TextView count;
    public static void openPage(Context context){
        context.startActivity(new Intent(context,DistributionOtherScaleActivity.class));
    }
    void clickback(View v){AppManager.getInstance().killActivity(this);}
    /**
     * Delegates to the fragment created in baseInit; otherScale is null until baseInit has run.
     */
    void clicksubmit(View v){
        otherScale.submit();
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_other_scale;
    }

    @Override
    protected void baseInit() {
        // Kept in a field so clicksubmit reaches the same fragment instance that the pager shows.
        otherScale = new DistributionOtherFragment();
        main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                .add(otherScale)
                .build(null));
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    protected void initCreate() {

    }
}
