/*
 * Shows one product question and its replies. openPage puts a ConsultModel into the intent, and
 * baseInit reads it back to fill the header views and a list of reply rows. The view fields are
 * assigned by WdjDetailsActivity_ViewBinding, which also routes the back and go clicks here. The
 * MyView callbacks are all empty, so this screen displays only the model it was opened with.
 */
package com.draledex.dottreasure.page.shopdetails.wdjdetails;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.ConsultBean;
import com.draledex.dottreasure.beans.ConsultModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopDActivity;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopwdjPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

public class WdjDetailsActivity extends BaseMVPActivity<ShopwdjPresenter> implements MyView {
    
    
    /**
     * Package-private so WdjDetailsActivity_ViewBinding can assign these views and clear them on
     * unbind.
     */
    RecyclerView wdj_rec;
     TextView title;
    SimpleDraweeView image;
    TextView name;
    TextView time;
    TextView wtext;
    TextView num;
    /**
     * Starts as an empty model and is replaced in baseInit with the one from the intent.
     */
    private ConsultModel consultModel = new ConsultModel();
    
    
    void clickback(View view) {
        // Closes this screen through the app's activity manager.
        AppManager.getInstance().killActivity(this);
    }
    
    void clickgo(View view) {
        // Hands the question being shown on to ShopDActivity.
        ShopDActivity.openPage(this,consultModel);
    }
    
    
    /**
     * 打开页面
     */
    public static void openPage(Context context, ConsultModel model) {
        Intent intent = new Intent(context, WdjDetailsActivity.class);
        // The key must match the one read in baseInit.
        intent.putExtra("consultModel", model);
        context.startActivity(intent);
    }
    
    @Override
    protected void initCreate() {
        
    }
    
    @Override
    protected void baseInit() {
        // Requires the extra that openPage sets, because every following line dereferences
        // consultModel.
        consultModel = (ConsultModel) getIntent().getSerializableExtra("consultModel");
        CommonTools.loadImage(image,consultModel.icon);
        // A nick of "abc" gives the title "abc的提问".
        title.setText(consultModel.nick+"的提问");
        name.setText(consultModel.nick);
        time.setText(consultModel.create_time);
        wtext.setText(consultModel.content);
        num.setText(consultModel.reply_count);
        final List<ConsultBean> list = consultModel.reply_list;
        wdj_rec.setHasFixedSize(true);
        // Disabling nested scrolling lets the list scroll with its enclosing container instead of
        // on its own.
        wdj_rec.setNestedScrollingEnabled(false);
        wdj_rec.setLayoutManager(new LinearLayoutManager(WdjDetailsActivity.this));
        // The adapter calls convert once per reply, inflating item_wdj_deta for each row and
        // filling it from that ConsultBean.
        RecycleViewAdapter<ConsultBean> adapter = new RecycleViewAdapter<ConsultBean>(R.layout.item_wdj_deta,list) {
            @Override
            protected void convert(BaseViewHolder helper, final ConsultBean item,int pos) {
                // These are looked up inside the row through helper, not taken from the activity
                // fields of the same names.
                SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.image);
                TextView name = (TextView) helper.getView(R.id.name);
                TextView time = (TextView) helper.getView(R.id.time);
                TextView wtext = (TextView) helper.getView(R.id.d_text);
                CommonTools.loadImage(image,item.icon);
                name.setText(item.nick);
                time.setText(item.create_time);
                wtext.setText(item.content);
            }
            
        };
        wdj_rec.setAdapter(adapter);
    }
    
    /**
     * None of the MyView callbacks below do anything on this screen.
     */
    @Override
    public void showToastError() {
        
    }
    
    @Override
    public void getDataSucces(Object entity, String url) {
        
    }
    
    @Override
    public void getDataSucces(String data) {
        
    }
    
    @Override
    public void showRefreshFinish(List datas) {
        
    }
    
    @Override
    public void loadMoreFinish(List datas) {
        
    }
    
    @Override
    public void dataError(ResultException error, String url) {
        
    }
    
    @Override
    public void dataError(String error) {
        
    }
    
    @Override
    public void hasNoMoreDate() {
        
    }
    
    
    @Override
    protected int getContentLayout() {
        // Must contain every id that WdjDetailsActivity_ViewBinding looks up, or binding throws.
        return R.layout.activity_wdjdetails;
    }
}
