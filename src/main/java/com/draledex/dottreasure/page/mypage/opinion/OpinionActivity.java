/*
 * Collects a feedback text, shows a live character counter, and on save sends the trimmed text
 * through the presenter under the request code "u_feedback", then closes. et_intro and num are
 * filled in by OpinionActivity_ViewBinding, which also routes the save and back buttons to
 * clicsave and clickback. Every view callback here is empty, so this activity reacts to no request
 * result.
 */
package com.draledex.dottreasure.page.mypage.opinion;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhonePresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

public class OpinionActivity extends BaseMVPActivity<BindPhonePresenter> implements ArticleDetailsView {
    /**
     * Feedback input; each change to its text refreshes the counter shown in num.
     */
    EditText et_intro;
    TextView num;

    void clicsave(View view) {
        // Empty input stops here with a toast, and no request is sent.
        if (MyUtils.isNull(et_intro.getText().toString())) {
            showToast("请填写建议");
            return;
        }
        // read the feedback before the input is cleared
        String content = et_intro.getText().toString().trim();
        showToast("意见反馈成功");
        et_intro.setText("");
        // Keys and values pair up by position, so the single key "content" gets the trimmed text;
        // "u_feedback" is the request code passed with them.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"content"},
                new String[]{content}
        ), "u_feedback");
        // The activity closes right after the request call, without waiting for any result.
        finish();
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    public static void openPage(Context context) {
        Intent intent = new Intent(context, OpinionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BindPhonePresenter getChildPresenter() {
        // The presenter is created lazily on first use, and the same instance is returned
        // afterwards.
        if (mPresenter == null) {
            mPresenter = new BindPhonePresenter(this);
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
        return R.layout.activity_opinion;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Only afterTextChanged does work, so the counter updates once per edit.
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows length over 100; for example, 37 characters display "37/100".
                // At 100 or more, a toast appears on every further change, but the watcher itself
                // never shortens the text.
                int temp = s.length();
                num.setText(s.length() + "/" + 100);
                if (temp >= 100) {
                    showToast("亲，已达到输入上线（100）");
                }
            }
        });
    }

    @Override
    public void dataError(ResultException exception, String requestCode) {

    }
}
