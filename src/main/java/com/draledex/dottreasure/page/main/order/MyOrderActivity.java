/*
 * Hosts the order list in a NoScrollViewPager holding a single OrderLoppingFragment. The fragment
 * is built with the "index" extra that openPage puts in the intent, defaulting to 0. The
 * activity's MyView callbacks are all empty, so the activity itself does nothing with presenter
 * results.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.adapter.BaseFragmentPagerAdapter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.widget.NoScrollViewPager;

import java.util.List;

public class MyOrderActivity extends BaseMVPActivity<MyOrderPresenter> implements MyView {


    NoScrollViewPager view_pager;

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // The adapter holds one page; the index goes to the fragment, not to the pager position.
        view_pager.setAdapter(
                new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                        .add(new OrderLoppingFragment().newInstance(getIntent().getIntExtra("index",0)))
                        .build(null)
        );
        view_pager.setOffscreenPageLimit(2);
        // Page 0 is the only page, so this always shows the fragment.
        switchPage(0);
    }

    @Override
    public void dataError(ResultException resultException, String tag) {

    }

    @Override
    public void dataError(String errmsg) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object model, String tag) {

    }

    @Override
    public void loadMoreFinish(List data) {

    }

    @Override
    public void showRefreshFinish(List data) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void getDataSucces(String successMsg) {

    }

    /**
     * The null check covers calls made before view binding has set view_pager.
     */
    public void switchPage(int position) {
        if (view_pager != null) {
            view_pager.setCurrentItem(position, false);
        }
    }

    /**
     * Puts the index into the intent, and baseInit passes it on to the fragment.
     */
    public static void openPage(Context activity,int index){
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("index",index);
        activity.startActivity(intent);
    }
}
