/*
 * Screen for answering one consult question. openPage passes the ConsultModel as an extra, and
 * baseInit shows its text and attaches a live character counter. clickcommit sends the typed
 * answer through ShopwdjPresenter. The screen closes only when the presenter reports success for
 * u_shop_consult_reply, and errors appear as a toast with the presenter's message.
 * ShopDActivity_ViewBinding attaches the views and click handlers.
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
import com.draledex.dottreasure.beans.ConsultModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 回答
 */
public class ShopDActivity extends BaseMVPActivity<ShopwdjPresenter> implements MyView {


    /**
     * Assigned by ShopDActivity_ViewBinding; they must be bound before baseInit uses them.
     */
    TextView wtext;
    EditText et_intro;
    TextView num;

    /**
     * Placeholder until baseInit replaces it with the consult taken from the launch intent.
     */
    private ConsultModel consultModel=new ConsultModel();

    void clickback(View view){
        // Closes this screen through AppManager without sending anything.
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Sends a reply to the consult passed in at launch. Blank input only shows a toast and
     * sends nothing.
     */
    void clickcommit(View view){
        if(MyUtils.isNull(et_intro.getText().toString())){
            showToast("请输入内容");
            return;
        }
        RequestBody requestBody = CommonTools.generateRequestParams(new String[]{"consult_id", "content"}, new String[]{consultModel.id, et_intro.getText().toString()});
        getChildPresenter().requestDate(requestBody, "u_shop_consult_reply");
        // The success toast and finish run once the presenter reports the reply succeeded.
    }

    public static void openPage(final Context mContext,ConsultModel consultModel) {
        Intent intent = new Intent(mContext, ShopDActivity.class);
        intent.putExtra("consultModel",consultModel);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopd;
    }


    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // openPage must have supplied this extra, since its content is read on the next line.
        consultModel= (ConsultModel) getIntent().getSerializableExtra("consultModel");
        wtext.setText(consultModel.content);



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
                // The counter shows the current length against 100, so 37 characters gives 37/100.
                // From 100 on, each edit also shows a toast, but the text itself is not changed
                // here.
                num.setText(number + "/100");
                if (number>= 100)
                    showToast("亲，已达到输入上线（100）");

            }
        });


    }

    @Override
    public void getDataSucces(Object o, String interface_name) {
        // Only the reply call closes the screen; results for any other interface name are ignored.
        if ("u_shop_consult_reply".equals(interface_name)) {
            showToast("成功");
            finish();
        }
    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void dataError(String error) {
        // Shows the error text from the presenter unchanged.
        showToast(error);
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
