/*
 * Shows the shop's distribution ratio and lets the user change it. Each onResume shows progress
 * and requests "s_distribution_info"; getDataSucces then stores the DistributionModel, shows the
 * ratio as a whole percent and labels whether a commodity ratio is set. Tapping the ratio row
 * opens RatioPopWindow with this activity's handler. A 999 message carries the chosen WheelData,
 * which is sent as "s_brokerage_ratio_edit", and its name is shown when that succeeds. model stays
 * null until the first load, and the ratio and other-scale taps do nothing before then.
 */
package com.draledex.dottreasure.spage.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.DistributionModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.RatioPopWindow;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;

import java.util.List;

/**
 * 分销比例
 */
public class DistributionScaleActivity extends BaseMVPActivity<DistributionPresenter> implements MyView {

    /**
     * Starts the screen with no extras, because all of its data comes from the request made in
     * onResume.
     */
    public static void openPage(Context context) {
        context.startActivity(new Intent(context, DistributionScaleActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_distribution_scale;
    }


    @Override
    protected void baseInit() {
    }


    @Override
    protected void initCreate() {

    }


    /**
     * Closing is done through AppManager rather than a direct finish call.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void clickrecord(View view) {

    }
    /**
     * Assigned by the view binding before any data arrives.
     */
    TextView ratio_num;
    TextView ratio_set;
    DistributionModel model;

    void clickratio_layout(View view) {
        if (model == null) {
            return;
        }
        // The popup gets the current ratio and the handler, through which a pick comes back as
        // message 999.
        RatioPopWindow pop = new RatioPopWindow(this,handler,model.brokerage_ratio);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends nothing, because a ratio change is already requested when it is picked in the popup.
     */
    void clickcommit(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void click_other(View view) {
        if (model == null) {
            return;
        }
        // A commodity ratio of "0" opens DistributionOtherScaleActivity; any other value opens
        // DistributionOtherScale2Activity.
        if(model.brokerage_ratio_commodity.equals("0")){
            DistributionOtherScaleActivity.openPage(this);
        }else{
            DistributionOtherScale2Activity.openPage(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the ratio and status after returning from either
        // other-scale screen.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_distribution_info");
    }

    @Override
    protected DistributionPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new DistributionPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object object, String method) {
        if (method.equals("s_distribution_info")) {
            hideProgress();
            model = (DistributionModel) object;
            // The ratio is stored as a fraction, so "0.15" becomes 15 and is shown as "15%". It is
            // rounded to a whole percent.
            int value = (int)Math.round(MyUtils.toDouble(model.brokerage_ratio)*100);
            ratio_num.setText(value + "%");
            // "0" shows the unset label in black3; any other value shows the active label in
            // red10.
            if (model.brokerage_ratio_commodity.equals("0")) {
                ratio_set.setText("未设置");
                ratio_set.setTextColor(getResources().getColor(R.color.black3));
            } else {
                ratio_set.setText("生效中");
                ratio_set.setTextColor(getResources().getColor(R.color.red10));
            }


        }else  if (method.equals("s_brokerage_ratio_edit")) {
            hideProgress();
            // The name shown comes from the selection stored when the edit request was sent.
            ratio_num.setText(wheelData.name);

        }
    }
    /**
     * Written by the handler before each edit request and read when it succeeds, so a second pick
     * before the reply overwrites it.
     */
    WheelData wheelData;

    @Override
    public void dataError(ResultException e, String tag) {
        // Every failed request hides progress and shows the error message in a toast.
        hideProgress();
        showToast(e.getMessage());
    }



    @Override
    public void getDataSucces(String method) {

    }

    @Override
    public void dataError(String method) {

    }


    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showRefreshFinish(List finishDates) {

    }

    @Override
    public void loadMoreFinish(List finishDates) {

    }

    @Override
    public void showToastError() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are dropped.
            if(isFinishing()){
                System.out.println("finish-------");
                return;
            }else{
            }
            switch (msg.what) {
                case 999:
                    // msg.obj must be a WheelData; its ratio is sent as a string under
                    // "brokerage_ratio".
                    wheelData = (WheelData) msg.obj;
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"brokerage_ratio"},
                            new String[]{wheelData.ratio+""}), "s_brokerage_ratio_edit");
                    break;

                default:
                    break;
            }
        }
    };
}
