/*
 * Shows the buyer's orders for one status as a paged list, with the status fixed at creation
 * through arguments. Every resume reloads the first page through the presenter. A U_ORDER_LIST
 * result carrying a count is passed to the parent OrderLoppingFragment for its tab title. Tapping
 * a row requests that order's detail, and methodSucc hands the reply to openDetail, which picks
 * the detail activity from the order's status.
 */
package com.draledex.dottreasure.page.main.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.OrderListModel;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 买家订单列表：按状态（-1 全部，0 待付款，1 待发货，2 待收货）分页加载 u_order_list，
 * 点击订单先取详情（u_order_detail），再按详情状态打开对应的详情页。
 */
public class OrderAllListFragment extends BaseListFragment<OrderListPresenter, OrderListModel> {

    /**
     * The status filter sent with every list request.
     */
    private String status;

    /**
     * Stores the status in arguments, which Android keeps when it recreates the fragment.
     */
    public static OrderAllListFragment newInstance(String status) {
        OrderAllListFragment fragment = new OrderAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderListPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new OrderListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // A missing or null status falls back to "-1".
        status = getArguments().getString("status", "-1");
        mRecyclerView.setBackgroundResource(R.color.hui);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到列表（如从详情页付款、取消、确认收货后返回）都重新加载第一页
        PAGE = 1;
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected RequestBody getRequestParams() {
        // Writes into the shared params map, so each call overwrites the same three keys. For
        // example, status "0" on page 3 sends status 0, page 3 and size 12 under the page_no and
        // page_size keys.
        params.put("status", status);
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_orderform;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, OrderListModel item, int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView statusView = holder.getView(R.id.status);
        TextView price = holder.getView(R.id.price);
        TextView model_num = holder.getView(R.id.model_num);
        // The belowlayout area is hidden on every row of this list.
        holder.getView(R.id.belowlayout).setVisibility(View.GONE);

        CommonTools.loadImage(image, item.commodity_image);
        name.setText(item.commodity_name + "  x" + item.count);
        time.setText("下单时间：" + item.time);
        // An empty amount means no price was set, so the row asks the buyer to contact the seller
        // instead.
        if (TextUtils.isEmpty(item.amount)) {
            price.setText("联系商家询价");
        } else {
            price.setText("实付金额：¥ " + item.amount);
        }
        // The model's status field is named stauts and is read as it stands.
        statusView.setText(statusText(item.stauts));
        if (MyUtils.isNull(item.model_num)) {
            model_num.setVisibility(View.GONE);
        } else {
            model_num.setVisibility(View.VISIBLE);
            model_num.setText("型号：" + item.model_num);
        }
    }

    /**
     * Maps status codes to labels. Null is turned into "" first, because switching on a null
     * String throws NullPointerException. Unknown codes give an empty label.
     */
    static String statusText(String status) {
        switch (status == null ? "" : status) {
            case "0": return "待付款";
            case "1": return "待发货";
            case "2": return "待收货";
            case "3": return "已完成";
            case "4": return "退款中";
            case "5": return "已关闭";
            case "6": return "退款完成";
            default: return "";
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        OrderListModel item = mAdapter.getItem(position);
        // Progress is hidden again in methodSucc on the detail reply, or in showToastF or
        // methoderror.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{item.order_id}),
                OrderListPresenter.U_ORDER_DETAIL);
    }

    @Override
    public void methodSucc(Object data, String tag) {
        if (tag.equals(OrderListPresenter.U_ORDER_LIST)) {//订单数量，显示在所在的标签上
            // The count is shown only when this fragment sits inside OrderLoppingFragment and data
            // is non-null. It is tagged with this fragment's status so the parent can update the
            // right title.
            if (getParentFragment() instanceof OrderLoppingFragment && data != null) {
                ((OrderLoppingFragment) getParentFragment()).setTitleNum(status, (String) data);
            }
        } else if (tag.equals(OrderListPresenter.U_ORDER_DETAIL)) {
            hideProgress();
            openDetail(getActivity(), (OrderDetailModel) data);
        }
    }

    /**
     * 按订单状态打开详情页：0 待付款，1 待发货，2 待收货，3 已完成，4/6 退款，5 已关闭。
     */
    static void openDetail(android.content.Context context, OrderDetailModel model) {
        // Uses the same null guard as statusText. A status outside "0" to "6" opens nothing.
        switch (model.status == null ? "" : model.status) {
            case "0": OrderUnPayDetailsActivity.openPage(context, model); break;
            case "1": OrderUnsendDetailsActivity.openPage(context, model); break;
            case "2": OrderUnrecDetailsActivity.openPage(context, model); break;
            case "3": OrderCompleteDetailsActivity.openPage(context, model); break;
            // Statuses 4 and 6 share the refund page.
            case "4":
            case "6": OrderRefundDetailsActivity.openPage(context, model); break;
            case "5": OrderCloseDetailsActivity.openPage(context, model); break;
        }
    }

    @Override
    public void showToastF(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    public void methoderror(String message, String tag) {
        hideProgress();
    }

    @Override
    public void showFirstDates(List<OrderListModel> list) {
    }

    @Override
    public void EmptyDates() {
    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {
    }

    @Override
    protected void reGetData() {
    }
}
