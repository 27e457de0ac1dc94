/*
 * Screen for entering an invite code. It shows one of two panels: the bound shop name, or an input
 * form. Which panel appears is decided from the "phoneStr" intent extra. Submitting sends the
 * trimmed code through the presenter under UFI_CODE. On success the screen switches to the bound
 * panel with the returned shop name. Errors and status texts appear as toasts through dataError.
 */
package com.draledex.dottreasure.page.mypage.invitecode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

/**
 * Function:填写邀请码
 *
 */
public class InvitecodeActivity extends BaseMVPActivity<InviteCodePresenter> implements ArticleDetailsView  {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invitecode;
    }

    @Override
    protected void initCreate() {

    }
    /**
     * Holds the "phoneStr" extra. When it is non-empty, it is displayed as the already-bound name.
     */
    String  shopname="";
    /**
     * These view fields are assigned by InvitecodeActivity_ViewBinding, and baseInit relies on
     * them already being set.
     */
    LinearLayout code_hava;
    LinearLayout code_null;
    TextView name;
    EditText et_yzm;

    @Override
    protected void baseInit() {
        shopname=getIntent().getStringExtra("phoneStr");


        // The panels are exclusive: code_hava shows an existing binding, and code_null shows the
        // input form.
        if(MyUtils.isNull(shopname))
        {
            code_hava.setVisibility(View.GONE);
            code_null.setVisibility(View.VISIBLE);

        }else {
            code_hava.setVisibility(View.VISIBLE);
            code_null.setVisibility(View.GONE);
            name.setText(shopname);

        }


    }
    @Override
    protected InviteCodePresenter getChildPresenter() {
        // Created lazily on first call and reused afterwards.
        if(mPresenter==null)
            mPresenter=new InviteCodePresenter(this);
        return mPresenter;
    }

    /**
     * The extra key must match the one read in baseInit.
     */
    public static void openPage(Context context, String phoneStr){
        Intent intent = new Intent(context, InvitecodeActivity.class);
        intent.putExtra("phoneStr", phoneStr);
        context.startActivity(intent);
    }
    void clickback(View view)
    {
        AppManager.getInstance().killActivity(this);

    }
    void clickbingcode(View view)
    {
        // Empty input returns without showing progress or sending a request.
        if(MyUtils.isNull(et_yzm.getText().toString()))
        {
            return;
        }

        // The progress indicator is hidden again either in getDataSucces for UFI_CODE or in
        // dataError.
        showProgress("");

        // Sends a single "code" parameter. The emptiness check above runs on the untrimmed text,
        // but the trimmed text is what gets sent.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"code"}, new String[]{et_yzm.getText().toString().trim()}), InviteCodePresenter.UFI_CODE);

    }


    @Override
    public void getDataSucces(String s) {

    }

    @Override
    public void getDataSucces(Object o, String s) {
        // Only the invite-code result is handled here; results tagged with other actions are
        // ignored.
        if (s.equals(InviteCodePresenter.UFI_CODE)) {
            hideProgress();
            // Replicates what baseInit does for a non-empty extra, using the shop_name from the
            // server result.
            ArticleDetailsModel  list= (ArticleDetailsModel) o;
            code_hava.setVisibility(View.VISIBLE);
            code_null.setVisibility(View.GONE);
            name.setText(list.shop_name);

        }
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void dataError(ResultException e, String s) {

    }

    /**
     * Also receives the presenter's non-error status texts, so every message ends the progress
     * indicator.
     */
    @Override
    public void dataError(String s) {
        hideProgress();
        showToast(s);
    }
}
