/*
 * Shows the user's identity and bound bank card and lets them add, replace or unbind the card, or
 * go on to bind an identity. Every onResume sends an "s_identity_card_info" request. getDataSucces
 * branches on the same tag strings that were passed to requestDate: it stores the
 * IdentityCardModel in model, toggles the views and sets type to record whether a card exists. The
 * click handlers read model and type, and clickaddcard returns early until the first info response
 * has set model.
 */
package com.draledex.dottreasure.spage.approvename;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.IdentityCardModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

public class ApproveActivity extends BaseMVPActivity<ApprovePresenter> implements MyView{
    String is_card_verify="";
    ImageView card_image,addcard,bindidentity;
    TextView card_num,unbind,identity,name;
    IdentityCardModel model;
    /**
     * True once an info response has listed at least one bank card; clickaddcard then opens the
     * card screen in replace mode with the first card's id instead of bind mode.
     */
    Boolean type=false;
    /**
     * Starts this screen with the given flag as the "is_card_verify" extra, which baseInit reads
     * back.
     */
    public static void openPage(Context context, String is_card_verify) {
        Intent intent = new Intent(context, ApproveActivity.class);
        intent.putExtra("is_card_verify", is_card_verify);
        context.startActivity(intent);
    }

    @Override
    protected void baseInit() {
        is_card_verify=getIntent().getStringExtra("is_card_verify");
    }
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }
    /**
     * Deletes the first card in the last loaded list; the "s_bank_card_delete" success branch then
     * reloads the info so the views follow the server's current list.
     */
    void clickunbind(View view){
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"id"}, new String[]{model.bank_card_list.get(0).id}), "s_bank_card_delete");
    }

    /**
     * Opens ApproveCardActivity with the name from model, passing an empty id to bind a new card
     * or the first card's id to replace it.
     */
    void clickaddcard(View view){
        if(model==null) return;
        // A card can only be added once a name is on record, so a missing name stops here with a
        // toast asking the user to bind the ID card first.
        if(MyUtils.isNull(model.name)){
            showToast("请先绑定身份证");
            return;
        }
        if(type) {
            ApproveCardActivity.openPage(this, model.bank_card_list.get(0).id,model.name);
        }else{
            ApproveCardActivity.openPage(this, "",model.name);
        }
    }
    void clickbindidentity(View view){
        ApproveNameActivity.openPage(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_identity_card_info");
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_approve;
    }

    /**
     * Creates the presenter on first use and reuses it afterwards, passing this activity as the
     * view that receives its results.
     */
    @Override
    protected ApprovePresenter getChildPresenter() {
        if(mPresenter == null){
            mPresenter = new ApprovePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object model, String tag) {
        if(tag.equals("s_identity_card_info")) {
            hideProgress();
            this.model = (IdentityCardModel) model;
            // A null or empty list counts as no card: unbind and the number are hidden and
            // card_image is shown; otherwise the reverse.
            if(this.model.bank_card_list==null||this.model.bank_card_list.size()<=0){
                type=false;
                unbind.setVisibility(View.GONE);
                card_image.setVisibility(View.VISIBLE);
                card_num.setVisibility(View.GONE);
                addcard.setImageResource(R.mipmap.icon_pprove_tjyhk);
            }else{
                type=true;
                unbind.setVisibility(View.VISIBLE);
                card_image.setVisibility(View.GONE);
                card_num.setVisibility(View.VISIBLE);
                addcard.setImageResource(R.mipmap.icon_pprove_ghyhk);
                // show only the last four digits of the bound card
                String cards=this.model.bank_card_list.get(0).card_no;
                card_num.setText(cards.substring(cards.length()-4));
            }
            // Without a name, the field shows a mask and the identity-binding button stays
            // visible.
            if(MyUtils.isNull(this.model.name)){
                name.setText("***");
                bindidentity.setVisibility(View.VISIBLE);
            }else{
                name.setText(this.model.name);
                bindidentity.setVisibility(View.GONE);
            }

            if(MyUtils.isNull(this.model.card_no)){
                identity.setText("******************");
            }else{
                identity.setText(this.model.card_no);
            }

        }else if(tag.equals("s_bank_card_delete")){
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_identity_card_info");
        }
    }



    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void dataError(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(ResultException error, String tag) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
