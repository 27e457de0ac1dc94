/*
 * Collects a feedback text and an optional contact, checks that the text is not blank, and sends
 * it through the presenter under the "s_suggest_feedback" method code. A text watcher on the
 * feedback field updates a character counter and warns once the length reaches 1000. Sending shows
 * a progress indicator, which the view callbacks later hide. A success for that code toasts and
 * closes the screen, and the string-code error toasts a failure message.
 */
package com.draledex.dottreasure.spage.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhonePresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

public class FeedBackActivity extends BaseMVPActivity<BindPhonePresenter> implements ArticleDetailsView {
    @BindView(R.id.et_intro)
    EditText et_intro;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.num)
    TextView num;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initCreate() {

    }

    @OnClick(R.id.save)
    void clicsave(View view){
        if(MyUtils.isNull(et_intro.getText().toString())){
            showToast("请填写问题或意见");
            return;
        }
        // The progress shown here is hidden in getDataSucces or dataError for "s_suggest_feedback".
        showProgress("");
        // The "contact" key is added only when the phone field is not blank. For example, an empty
        // phone field sends only "content", while "138..." sends both "content" and "contact".
        if (MyUtils.isNull(et_phone.getText().toString()))
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"content"},
                    new String[]{et_intro.getText().toString().trim()}), "s_suggest_feedback");
        else
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"content","contact"},
                    new String[]{et_intro.getText().toString().trim(),et_phone.getText().toString().trim()}), "s_suggest_feedback");
    }

    @OnClick(R.id.iv_back)
    void clickback(View view){
        // Closes the screen through the shared AppManager instead of calling finish directly.
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Starts this screen from any Context without extras.
     */
    public static void openPage(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BindPhonePresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new BindPhonePresenter(this);
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts on every edit. At 1000 characters the counter shows "1000/1000" and the
                // limit toast appears, and it appears again on each later edit while the length
                // stays at or above 1000.
                int le = editable.length();
                num.setText(le + "/1000");
                if (le >= 1000) {
                    showToast("亲，已达到输入上线（1000）");
                }
            }
        });
    }


    @Override
    public void getDataSucces(String string) {

    }



    @Override
    public void getDataSucces(Object obj,String methodCode) {
        if(methodCode.equals("s_suggest_feedback")) {
            hideProgress();
            showToast("提交成功");
            finish();
        }
    }

    @Override
    public void dataError(ResultException throwable,String methodCode) {

    }

    @Override
    public void dataError(String methodCode) {
        hideProgress();
        showToast("提交失败，请稍后重试");
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void loadMoreFinish(List result) {

    }

    @Override
    public void showRefreshFinish(List result) {

    }

    @Override
    public void hasNoMoreDate() {

    }


}
