/*
 * Lets the shop withdraw its balance to a bound bank card. Each time the screen resumes it
 * requests the balance ("s_shop_amount_balance"). Only after that succeeds does it request the
 * bank card ("s_bank_card_info"), so both loads run one after the other. Every reply arrives in
 * getDataSucces and is routed by its flag string. The card reply decides whether the card label or
 * the bind-card row is shown. clickcommit sends the card id and amount as
 * "s_shop_account_withdraw", and a failure of either load closes the screen.
 */
package com.draledex.dottreasure.spage.approvename;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.IdentityCardBean;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

public class DrawMoneyActivity extends BaseMVPActivity<ApprovePresenter>  implements MyView {

    public static void openPage(Context context) {
        context.startActivity(new Intent(context, DrawMoneyActivity.class));
    }
    /**
     * Balance text from the last balance reply. It is empty until that reply arrives, so clickall
     * does nothing before then.
     */
    private String moneyNum = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_drawmoney;
    }

    @Override
    protected void baseInit() {

    }

    @Override
    protected void initCreate() {

    }

    /**
     * The click methods are package-private because DrawMoneyActivity_ViewBinding calls them from
     * its listeners.
     */
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }


    /**
     * These view fields are assigned by DrawMoneyActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    TextView card;
    LinearLayout tiedcard;
    /**
     * Set from the card reply; null or an empty id means no card is bound.
     */
    IdentityCardBean identityCardBean;
    void clickrecord(View view){
        TemplateActivity.openPage(this,"withdrawrecord");
    }
    EditText et_num;
    TextView moneynum;
    /**
     * Copies the whole balance into the amount field, except when it is empty or exactly "0.00".
     */
    void clickall(View view){
        if (!MyUtils.isNull(moneyNum) && !moneyNum.equals("0.00"))
            et_num.setText(moneyNum);
    }
    void clickcommit(View view){
        // The card is checked before the amount, so an unbound card is reported even when an
        // amount is typed.
        if (identityCardBean == null || MyUtils.isNull(identityCardBean.id)){
            showToast("请绑定银行卡");
            return;
        }
        // Only an empty field or the exact text "0.00" is rejected here; other values go to the
        // server as typed.
        if (MyUtils.isNull(et_num.getText().toString()) || et_num.getText().toString().equals("0.00")){
            showToast("请输入提现金额");
            return;
        }
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"id", "amount"},
                new String[]{identityCardBean.id, et_num.getText().toString()}),
                "s_shop_account_withdraw");
    }


    void clicktiedcard(View view){
        //银行卡绑定页面
        ApproveActivity.openPage(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ApproveActivity after binding a card reloads
        // both balance and card.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_shop_amount_balance");
    }
    @Override
    protected ApprovePresenter getChildPresenter() {
        // Creates the presenter on first use and reuses it for later requests.
        if (mPresenter == null) {
            mPresenter = new ApprovePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(String obj) {

    }

    @Override
    public void getDataSucces(Object obj, String flag) {
        if (flag.equals("s_shop_amount_balance")) {
            moneyNum = (String) obj;
            // An empty balance is shown as 0.00, but moneyNum keeps the empty value, so clickall
            // still skips it.
            if (MyUtils.isNull(moneyNum)){
                moneynum.setText("可提现 0.00元");
            }else {
                moneynum.setText("可提现 " + moneyNum + "元");
            }
            hideProgress();
            // The card is requested only from the balance success branch, which keeps the two
            // loads in order.
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_bank_card_info");
        }else if (flag.equals("s_bank_card_info")){
            hideProgress();
            identityCardBean = (IdentityCardBean) obj;
            if (identityCardBean == null || MyUtils.isNull(identityCardBean.id)){
                card.setVisibility(View.GONE);
                tiedcard.setVisibility(View.VISIBLE);
            }else {
                card.setVisibility(View.VISIBLE);
                tiedcard.setVisibility(View.GONE);

                String leftstr = "到账银行卡：";
                String card_no = identityCardBean.card_no;
                // The label needs at least four card digits; for example card_no "6222001234" ends
                // in "（尾号1234）".
                card.setText(leftstr + identityCardBean.bank_title + "（尾号" + card_no.substring(card_no.length() - 4) + "）");
            }
        }else if (flag.equals("s_shop_account_withdraw")){
            hideProgress();
            showToast("提现成功");
            // Closes the screen after a successful withdrawal.
            finish();
        }
    }

    @Override
    public void dataError(String obj) {

    }

    @Override
    public void dataError(ResultException resultException, String flag) {
        hideProgress();
        showToast(resultException.getMessage());
        // Only the two load flags close the screen; a failed withdrawal keeps it open so the user
        // can retry.
        if (flag.equals("s_shop_amount_balance") || flag.equals("s_bank_card_info")){
            finish();
        }
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List l) {

    }

    @Override
    public void loadMoreFinish(List l) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
