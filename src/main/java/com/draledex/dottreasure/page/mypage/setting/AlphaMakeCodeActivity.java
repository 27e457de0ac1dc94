/*
 * A form that checks a start number, an end number, an optional left_navi value and a folder name,
 * then opens a Code2Popwindow centred on the window with the four trimmed values and myhandler.
 * myhandler reacts to two message codes: 100 shows a progress indicator, and 200 hides it and
 * toasts completion. The four fields are assigned by AlphaMakeCodeActivity_ViewBinding, which also
 * routes the back and template1 buttons.
 */
package com.draledex.dottreasure.page.mypage.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.entrygoods.AddGoodsPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.popwindow.Code2Popwindow;

import java.util.List;

public class AlphaMakeCodeActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {

    EditText start_no;
    EditText ed_no;
    EditText left_navi;
    EditText folder;

    public static void openPage(Activity paramsAct) {
        Intent intent = new Intent(paramsAct, AlphaMakeCodeActivity.class);
        paramsAct.startActivity(intent);
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Checks run in order (start, end, folder, then the range) and stop at the first failure with
     * a toast.
     */
    void clicktemplate1(View view) {
        if (TextUtils.isEmpty(start_no.getText().toString())) {
            showToast("证书起始编号不能为空");
            return;
        }

        if (TextUtils.isEmpty(ed_no.getText().toString())) {
            showToast("证书结束编号不能为空");
            return;
        }

        // An empty left_navi is allowed; it is set to empty text instead of being rejected.
        if (TextUtils.isEmpty(left_navi.getText().toString())) {
            left_navi.setText("");
        }

        if (TextUtils.isEmpty(folder.getText().toString())) {
            showToast("保存卡片文件夹名称不能为空");
            return;
        }

        // The comparison is numeric. Start 5 with end 10 passes, while start 5 with end 5 is
        // rejected. Integer.valueOf throws NumberFormatException for text that isn't a decimal
        // int, and these values are not trimmed before this point.
        if (Integer.valueOf(ed_no.getText().toString()) <= Integer.valueOf(start_no.getText().toString())) {
            showToast("证书结束编号需大于开始编号");
            return;
        }

        // The popup gets trimmed copies of all four inputs plus myhandler.
        Code2Popwindow code2Popwindow = new Code2Popwindow(this, myhandler, start_no.getText().toString().trim(), ed_no.getText().toString().trim(),
                left_navi.getText().toString().trim(), folder.getText().toString().trim());
        code2Popwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    protected AddGoodsPresenter getChildPresenter() {
        // The presenter is created lazily once and then reused.
        if (mPresenter == null) {
            mPresenter = new AddGoodsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object bean, String requestCode) {

    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void dataError(String errorMsg) {

    }

    @Override
    public void showRefreshFinish(List lists) {

    }

    @Override
    public void loadMoreFinish(List lists) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_alpha_make_code;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
    }

    @Override
    public void dataError(ResultException exception, String requestCode) {

    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the activity.
     * Any message code other than 100 or 200 is ignored.
     */
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    showProgress("");
                    break;
                case 200:
                    hideProgress();
                    ToastUtil.showToast(AlphaMakeCodeActivity.this,"生成完毕");
                    break;
            }
        }
    };
}
