/*
 * Lists closed orders in a paged list and opens the full order page when a row is tapped. Every
 * onResume requests data built by getRequestParams, with status "5" and page size 12, under the
 * tag "FRIST_f". Each row is drawn in fitDates with a fixed closed status. A tap sends an
 * "s_order_detail" request for that row's order_id, and methodSucc opens ClosedDetailsActivity
 * with the returned OrderDetailModel.
 */
package com.draledex.dottreasure.spage.myorderform.closed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.OrderListModel;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.OrderFormListPresenter;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

public class ClosedListFragment extends BaseListFragment<OrderFormListPresenter, OrderListModel> {
    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_orderform;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, OrderListModel data, int position) {
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView btn = (TextView) holder.getView(R.id.btn);
        TextView model_num = (TextView) holder.getView(R.id.model_num);
        if (MyUtils.isNull(data.model_num)) {
            model_num.setVisibility(View.GONE);
        } else {
            model_num.setVisibility(View.VISIBLE);
            model_num.setText("型号：" + data.model_num);
        }
        LinearLayout lliearlayout = (LinearLayout) holder.getView(R.id.belowlayout);
        lliearlayout.setVisibility(View.GONE);
        status.setTextColor(getResources().getColor(R.color.white9));
        CommonTools.loadImage(image, data.commodity_image);
        name.setText("收货人：" + data.recipients);
        time.setText("下单时间：" + data.time);
        // An empty amount shows the ask-the-seller text instead of a ¥ amount.
        if (TextUtils.isEmpty(data.amount)) {
            price.setText("联系商家询价");
        } else {
            price.setText("本单金额：¥ " + data.amount);
        }
        status.setText("已关闭");
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // Reads the tapped row from the adapter; the progress dialog opened here is hidden in
        // methodSucc once the detail arrives.
        OrderListModel orderListModel = mAdapter.getItem(position);
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"},
                new String[]{orderListModel.order_id}), "s_order_detail");
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundResource(R.color.hui);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail page, so the list is
        // requested again with the current params.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    /**
     * Creates one OrderFormListPresenter on first use and reuses it for both list and detail
     * requests.
     */
    @Override
    protected OrderFormListPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new OrderFormListPresenter(this);
        }
        return mPresenter;
    }

    /**
     * Writes into the inherited params map on each call, so repeated calls overwrite the same keys
     * rather than add new ones; PAGE supplies the current page number, and each page asks for 12
     * rows.
     */
    @Override
    protected RequestBody getRequestParams() {
        params.put("status", "5");
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");

        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object data, String method) {
        // Only the detail tag is acted on; data is cast to OrderDetailModel and passed on through
        // openPage's "model" extra.
        if (method.equals("s_order_detail")) {
            hideProgress();
            OrderDetailModel orderDetailModel = (OrderDetailModel) data;
            ClosedDetailsActivity.openPage(getActivity(), orderDetailModel);
        }
    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    public void showToastF(String error) {

    }

    @Override
    public void showFirstDates(List<OrderListModel> datas) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void methoderror(String msg, String method) {

    }

    @Override
    protected void reGetData() {

    }


}
