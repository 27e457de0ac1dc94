/*
 * Shows a screen whose visible data is a title supplied by the caller. openPage puts the string
 * under the "title" extra, and baseInit copies it into the bound title view. The back button
 * closes the screen through AppManager. A BindPhonePresenter is created on first request and then
 * kept in mPresenter.
 */
package com.draledex.dottreasure.page.mypage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhonePresenter;
import com.draledex.dottreasure.utils.AppManager;

import java.util.List;

public class PendingActivity extends BaseMVPActivity<BindPhonePresenter> implements ArticleDetailsView {

    @BindView(R.id.title)
    TextView title;

    /**
     * The title is the only data passed; baseInit reads it back under the same "title" key.
     */
    public static void openPage(Context mContext, String title) {
        Intent intent = new Intent(mContext, PendingActivity.class);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pending;
    }

    @OnClick({R.id.iv_back})
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void baseInit() {
        // A missing extra yields null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected BindPhonePresenter getChildPresenter() {
        // Created lazily and cached, so repeated calls return the same presenter instance.
        if (mPresenter == null) {
            mPresenter = new BindPhonePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void dataError(ResultException exception, String tag) {

    }

    @Override
    public void dataError(String tag) {

    }

    @Override
    public void getDataSucces(Object o, String tag) {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void showRefreshFinish(List mlist) {

    }

    @Override
    public void loadMoreFinish(List mlist) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
