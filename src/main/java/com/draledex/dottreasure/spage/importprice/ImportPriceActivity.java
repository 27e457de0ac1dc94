/*
 * A price-entry screen opened for a result: the user either types a price or switches on the zx
 * option, then confirms. On confirm it sends back result code 997 with a "price" extra. The extra
 * holds the typed text, or a fixed in-store enquiry text when the field is empty and zx is on.
 * When both are empty, it shows a toast and stays open. The tag field links the two handlers:
 * clickzx flips it and clickbtn_ok reads it.
 */
package com.draledex.dottreasure.spage.importprice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ImportPriceActivity extends BaseMVPActivity {


    /**
     * The caller's onActivityResult sees the request code passed here. The result code is always
     * 997, set in clickbtn_ok, so callers should check that value rather than RESULT_OK.
     */
    public static void openPageResult(Activity context,int code){

        context.startActivityForResult(new Intent(context,ImportPriceActivity.class),code);
    }

    @Override
    protected void initCreate() {

    }

    @BindView(R.id.zx)
    TextView zx;
    @BindView(R.id.price)
    EditText price;

    /**
     * 0 means the zx option is off and 1 means it is on. It starts at 0, so zx begins unselected
     * unless the layout styles it otherwise.
     */
    int tag = 0;
    @OnClick(R.id.iv_back)
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @OnClick(R.id.btn_ok)
    void clickbtn_ok(View view) {
        // Typed text always wins over the toggle. For example, tag=1 with "120" typed returns
        // "120", and tag=1 with an empty field returns the fixed enquiry text. Only an empty field
        // with tag=0 blocks the close.
        if(MyUtils.isNull(price.getText().toString()) && tag==0){
            showToast("请选择价格");
        }else if(MyUtils.isNull(price.getText().toString())){
            Intent intent = new Intent();
            intent.putExtra("price", "到店询价");
            setResult(997, intent);
            finish();
        }else{
            Intent intent = new Intent();
            intent.putExtra("price", price.getText().toString());
            setResult(997, intent);
            finish();
        }
    }

    @Override
    protected void baseInit() {

    }

    @OnClick(R.id.zx)
    void clickzx(View view){
        // Each tap flips tag between 0 and 1 and restyles zx to match. The colour and background
        // must change together with tag, or the screen would show the wrong state for what
        // clickbtn_ok will do.
        if(tag==0){
            tag = 1;
            zx.setTextColor(getResources().getColor(R.color.main_yellow8));
            zx.setBackgroundResource(R.drawable.bg_zx_true);
        }else{
            tag = 0;
            zx.setTextColor(getResources().getColor(R.color.white9));
            zx.setBackgroundResource(R.drawable.bg_zx_false);
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_importprice;
    }

    @Override
    public void showRefreshFinish(List newDatas) {

    }

    @Override
    public void loadMoreFinish(List newDatas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }
}
