/*
 * Screen for asking a shop a new question. openPage passes the shop id, and baseInit stores it and
 * attaches a 50-character counter. clickcommit sends shop_id and the text to u_shop_consult_ask
 * through ShopwdjPresenter. A success report for that interface closes the screen, and any error
 * shows a fixed retry toast. ShopWActivity_ViewBinding binds the views and buttons.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 问
 */
public class ShopWActivity extends BaseMVPActivity<ShopwdjPresenter> implements MyView {


    EditText et_intro;
    TextView num;

    /**
     * Shop the question is sent for; it stays empty until baseInit reads the "id" extra set by
     * openPage.
     */
    private String id = "";


    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Posts a new question for the shop id given at launch (an answer, in ShopDActivity, names
     * its question's consult_id instead). Blank input only shows a toast.
     */
    void clickcommit(View view) {

        if (MyUtils.isNull(et_intro.getText().toString())) {
            showToast("请输入内容");
            return;
        }

        RequestBody requestBody = CommonTools.generateRequestParams(new String[]{"shop_id", "content"}, new String[]{id, et_intro.getText().toString()});
        getChildPresenter().requestDate(requestBody, "u_shop_consult_ask");
        // The success toast and finish run once the reply arrives in getDataSucces.

    }

    public static void openPage(final Context mContext, String id) {
        Intent intent = new Intent(mContext, ShopWActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopw;
    }


    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {

        // Must run before any commit so that the request names the shop; a launch without the
        // extra leaves id null.
        id = getIntent().getStringExtra("id");

        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int number = s.length();
                // The counter works like the one on the answer screen but against 50: 12
                // characters shows 12/50. Each edit at 50 or more shows a toast without trimming
                // the text.
                num.setText(number + "/50");
                if (number >= 50)
                    showToast("亲，已达到输入上线（50）");

            }
        });


    }

    @Override
    public void getDataSucces(Object o, String interface_name) {
        // Other interface names are ignored, so only a successful ask closes the screen.
        if ("u_shop_consult_ask".equals(interface_name)) {
            showToast("成功");
            finish();
        }
    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void dataError(String error) {
        // The presenter's error text is not shown; the user always sees the same retry message.
        showToast("提交失败，请重试");
    }

    @Override
    public void dataError(ResultException e, String method_name) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    protected ShopwdjPresenter getChildPresenter() {
        // Created on first call and reused afterwards.
        if (mPresenter == null) {
            mPresenter = new ShopwdjPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showRefreshFinish(List dates) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List dates) {

    }
}
