/*
 * Shows a single text view and, when it is tapped, logs the subscriber IDs read for slot indexes 0
 * and 1. Of the MainView callbacks, only dataError does anything. The text field is filled and its
 * click wired by MainActivity_ViewBinding, and baseInit relies on that binding having already run.
 */
package com.draledex.dottreasure.page.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.VersionModel;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.PhoneUtil;

import java.util.List;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView {
    
    TextView text;

    /**
     * Starts this activity from any context with a plain explicit intent that carries no extras.
     */
    public static void openPage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        text.setText("你点我试试");
    }

    /**
     * Called from the debounced click listener that MainActivity_ViewBinding sets; the two lookups
     * differ only in the slot index passed.
     */
    void textClick(View v) {
        String imsi = PhoneUtil.getSubscriberId(0,this);
        String imsi2 = PhoneUtil.getSubscriberId(1,this);
        LogUtils.Log("zqk", "imsi====" + imsi);
        LogUtils.Log("zqk", "imsi2====" + imsi2);


    }


    @Override
    protected MainPresenter getChildPresenter() {
        // Creates the presenter on first request, with this activity as its view, and returns the
        // same instance afterwards.
        if (mPresenter == null)
            mPresenter = new MainPresenter(this);
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object object, String interfaceName) {

    }

    @Override
    public void VersionCheck(VersionModel versionCheck) {

    }

    /**
     * Hides the progress indicator before showing the message, so a failed request does not leave
     * it visible.
     */
    @Override
    public void dataError(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

}
