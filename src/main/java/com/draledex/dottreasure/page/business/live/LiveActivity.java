/*
 * Hosts the live-broadcast screen: openPage starts it, baseInit adds a StartLiveFragment into the
 * container view, and activity results are forwarded to that fragment. The MyView callbacks are
 * all empty, so presenter results do not reach this activity.
 */
package com.draledex.dottreasure.page.business.live;

import android.content.Context;
import android.content.Intent;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.List;

/**
 * 直播页面
 */
public class LiveActivity extends BaseMVPActivity<BasePresenter> implements MyView {

    StartLiveFragment startLiveFragment;

    public static void openPage(Context context) {
        context.startActivity(new Intent(context, LiveActivity.class));
    }

    @Override
    protected void initCreate() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.em_activity_chat;
    }

    /**
     * Each call adds a new fragment instance; startLiveFragment keeps the latest one so
     * onActivityResult can forward to it.
     */
    @Override
    protected void baseInit() {
        startLiveFragment = new StartLiveFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, startLiveFragment).commit();
    }

    /**
     * Passes every result on to the fragment, including ones for requests the activity started
     * itself; the null check covers a result that arrives before baseInit has run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (startLiveFragment != null) {
            startLiveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void getDataSucces(String total_money) {

    }

    @Override
    public void getDataSucces(Object object, String TAG) {

    }

    @Override
    public void dataError(String str) {

    }

    @Override
    public void dataError(ResultException e, String itemPosition) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
