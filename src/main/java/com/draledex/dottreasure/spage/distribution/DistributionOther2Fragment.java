/*
 * Lists commodities with status PUTAWAY and their brokerage ratios, and lets the user change or
 * cancel the ratio of each one. The list loads through DistributionOther2Presenter with the
 * "FRIST_f" action. Tapping a row's ratio stores that row in select and opens a RatioPopWindow
 * wired to handler, whose message builds a one-item edit request. The delete button asks for
 * confirmation and then sends a delete request. Both requests answer in methodSucc or methoderror,
 * and on success the whole list reloads.
 */
package com.draledex.dottreasure.spage.distribution;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.mannger.http.GsonManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.RatioPopWindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 设置其他分销推广
 */
public class DistributionOther2Fragment extends BaseListFragment<DistributionOther2Presenter, ArticleDetailsModel> {

    /**
     * Sent as the status filter on every list request built by getRequestParams.
     */
    private String status="PUTAWAY";
    /**
     * The row whose ratio popup is open; the handler edits only this commodity and returns without
     * a request while it is null.
     */
    private ArticleDetailsModel select;

    @Override
    protected void fitDates(BaseViewHolder helper, final ArticleDetailsModel item, int position) {
        SimpleDraweeView icon= (SimpleDraweeView) helper.getView(R.id.icon);
        TextView title= (TextView) helper.getView(R.id.title);
        TextView inventory= (TextView) helper.getView(R.id.inventory);
        TextView price= (TextView) helper.getView(R.id.price);
        TextView scale_radio= (TextView) helper.getView(R.id.scale_radio);

        CommonTools.loadImage(icon,item.image);
        title.setText(item.title);
        inventory.setText("库存 "+item.inventory);
        price.setText("￥ "+item.discount_price);
        // The ratio is held as a decimal string; "0.05" shows as "5%", rounded to a whole
        // percent.
        scale_radio.setText((int)Math.round(MyUtils.toDouble(item.brokerage_ratio)*100)+"%");
        // Stores the tapped row before opening the popup so the handler knows which commodity the
        // picked ratio belongs to; the popup starts from this row's current ratio.
        helper.getView(R.id.scale_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select=item;
                new RatioPopWindow(getActivity(), handler,item.brokerage_ratio).showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog; the delete request is sent only from the ok button's
                // listener, after the dialog is dismissed.
                final TemplatePopWindow fw = new TemplatePopWindow(getActivity());
                fw.setIntro("确定要取消 " + item.title + " 分销推广么？");
                fw.setNo("取消");
                fw.setOk("确定");
                fw.ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fw.dismiss();
                        showProgress("");
                        // Deletes by commodity_id alone; the answer comes back in methodSucc or
                        // methoderror tagged S_BROKERAGE_RATIO_DELETE_COMMODITY.
                        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"},new String[]{item.id}), DistributionOther2Presenter.S_BROKERAGE_RATIO_DELETE_COMMODITY);
                    }
                });
                fw.showAtLocation(getActivity().getWindow()
                        .getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_scale_other2;
    }

    /**
     * Clears select and opens a ratio popup seeded with "0.03" with no row chosen.
     */
    public void submit(){
        select=null;
        new RatioPopWindow(getActivity(), handler,"0.03").showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    /**
     * Last ratio picked in a popup.
     */
    WheelData wheelData;
    /**
     * Passed to each RatioPopWindow and bound to the looper of the thread that creates this
     * fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the host activity is finishing, so no progress or request
            // starts on a closing screen.
            if (getActivity().isFinishing()) {
                System.out.println("finish-------");
                return;
            }
            // Only what == 999 is handled, and msg.obj must then be a WheelData or the cast
            // throws.
            if (msg.what == 999) {
                if (select == null) {
                    return;
                }
                wheelData= (WheelData) msg.obj;
                showProgress("");

                // The edit body has the key brokerage_ratio_list holding a JSON array with one
                // object of string fields, e.g. select.id "7" and ratio 0.05 give
                // [{"commodity_id":"7","brokerage_ratio":"0.05"}] (field order may differ).
                List<Map<String,String>> list=new ArrayList<>();
                Map<String,String> map=new HashMap<>();
                map.put("commodity_id",select.id);
                map.put("brokerage_ratio",wheelData.ratio+"");
                list.add(map);

            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"brokerage_ratio_list"},new String[]{GsonManager.toJson(list)}), DistributionOther2Presenter.S_BROKERAGE_RATIO_EDIT_COMMODITY);
            }
        }
    };

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.hui));
        // Initial load; the presenter routes "FRIST_f" to showFinishDates.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showFirstDates(List<ArticleDetailsModel> models) {

    }

    @Override
    protected DistributionOther2Presenter getChildPresenter() {
        if (null == mPresenter) {
            mPresenter = new DistributionOther2Presenter(this);
        }
        return mPresenter;
    }

    /**
     * Reuses the inherited params map, overwriting page, page size and status on each call; a page
     * size of 1000 asks for up to 1000 rows at once.
     */
    @Override
    protected RequestBody getRequestParams() {
        this.params.put(page_no, PAGE + "");
        this.params.put(page_size,1000 +"");
        this.params.put("status",status+"");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    protected void reGetData() {

    }

    /**
     * After a successful edit or delete, this hides the progress, shows a toast and reloads the
     * list. The presenter's S_BROKERAGE_COMMODITY call after each list load matches neither branch
     * and is ignored.
     */
    @Override
    public void methodSucc(Object o, String msg) {
        if (msg.equals(DistributionOther2Presenter.S_BROKERAGE_RATIO_EDIT_COMMODITY)){
            hideProgress();
            showToast("设置成功");
            getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
        }else if (msg.equals(DistributionOther2Presenter.S_BROKERAGE_RATIO_DELETE_COMMODITY)){
            hideProgress();
            showToast("取消成功");
            getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
        }

    }

    /**
     * Shows the server message for a failed edit or delete; list load failures never arrive here
     * because the presenter forwards only these two.
     */
    @Override
    public void methoderror(String message, String msg) {
        if (msg.equals(DistributionOther2Presenter.S_BROKERAGE_RATIO_EDIT_COMMODITY)){
            hideProgress();
            showToast(message);
        }else if (msg.equals(DistributionOther2Presenter.S_BROKERAGE_RATIO_DELETE_COMMODITY)){
            hideProgress();
            showToast(message);
        }
    }

    /**
     * Reload entry for the host activity, called from its onNewIntent.
     */
    public void setResume(){
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

}
