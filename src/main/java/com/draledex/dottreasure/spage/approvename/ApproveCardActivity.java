/*
 * Collects a bank card number and a bank name, then either binds a new card or replaces the
 * existing one, depending on the "id" extra. baseInit reads the id and name extras from the intent
 * built by openPage and fills in the prompt label. clickcommitk validates the two inputs, shows
 * progress and sends a request tagged "s_bank_card_binding" or "s_bank_card_edit". getDataSucces
 * matches those tags, shows a toast and finishes, so control returns to the screen that opened
 * this one.
 */
package com.draledex.dottreasure.spage.approvename;

import android.content.Context;
import android.content.Intent;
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

public class ApproveCardActivity extends BaseMVPActivity<ApprovePresenter> implements MyView{
    EditText et_cardber,et_cardtype;
    TextView name;
    /**
     * A non-empty id selects edit mode; namee keeps the name extra separate from the name
     * TextView.
     */
    String id="",namee="";
    public static void openPage(Context context, String id,String name) {
        Intent intent = new Intent(context, ApproveCardActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void baseInit() {
        id=getIntent().getStringExtra("id");
        namee=getIntent().getStringExtra("name");
        // The passed name is placed in the prompt so the user binds a card held under that same
        // identity.
        name.setText("请绑定真实姓名为："+namee+"的储蓄卡");
    }
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }
    void clickcommitk(View view){
        // Checks run in order: empty card number, empty bank name, then a non-numeric card number;
        // the first check that fails shows a toast and stops without sending a request.
        if(MyUtils.isNull(et_cardber.getText().toString())){
            showToast("请填写银行卡号");
            return;
        }
        if(MyUtils.isNull(et_cardtype.getText().toString())){
            showToast("请填写开户银行");
            return;
        }
        if(!MyUtils.isNumeric(et_cardber.getText().toString())){
            showToast("银行卡号只能为纯数字");
            return;
        }
        // no id means a new card is bound, otherwise the existing one is replaced
        if(MyUtils.isNull(id)) {
            showProgress("");
            getChildPresenter().requestDate(
                    CommonTools.generateRequestParams(new String[]{"card_no", "bank_title"},
                            new String[]{et_cardber.getText().toString(), et_cardtype.getText().toString()}),
                    "s_bank_card_binding");
        }else{
            showProgress("");
            // Replacing sends the same two fields plus the existing card's id.
            getChildPresenter().requestDate(
                    CommonTools.generateRequestParams(new String[]{"card_no", "bank_title","id"},
                            new String[]{et_cardber.getText().toString(), et_cardtype.getText().toString(),id}),
                    "s_bank_card_edit");
        }
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_approvecard;
    }

    @Override
    protected ApprovePresenter getChildPresenter() {
        if(mPresenter == null){
            mPresenter = new ApprovePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object model, String tag) {

        // Only the two submit tags are handled; either success hides progress, shows a toast and
        // closes this screen.
        if(tag.equals("s_bank_card_binding")){
            hideProgress();
            showToast("绑定成功");
            finish();
        }else if(tag.equals("s_bank_card_edit")){
            hideProgress();
            showToast("更换成功");
            finish();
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
