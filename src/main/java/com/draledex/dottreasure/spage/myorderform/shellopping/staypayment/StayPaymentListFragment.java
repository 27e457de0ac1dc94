/*
 * Lists orders with status "0" (shown as 待付款) using the shared list base class, its adapter and a
 * lazily created OrderFormListPresenter. Each resume requests the order list through the
 * presenter, and rows are bound in fitDates. A row tap shows a spinner and requests
 * "s_order_detail". Presenter results come back through methodSucc, keyed by method name: a detail
 * opens StayPaymentDetailsActivity, and an "s_order_info_list" string is sent up to the parent
 * ShelloppingFragment as this tab's count. Any methoderror call only hides the spinner.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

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
import com.draledex.dottreasure.spage.myorderform.shellopping.ShelloppingFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.OrderFormListPresenter;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

public class StayPaymentListFragment extends BaseListFragment<OrderFormListPresenter, OrderListModel> {

    // 待付款fragment
    @Override
    protected void fitDates(BaseViewHolder holder, final OrderListModel item, int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView status = holder.getView(R.id.status);
        TextView price = holder.getView(R.id.price);
        TextView btn = holder.getView(R.id.btn);

        CommonTools.loadImage(image, item.commodity_image);
        name.setText("收货人：" + item.recipients);
        time.setText("下单时间：" + item.time);
        // An empty or null amount shows a contact-the-seller label instead of a price: "" gives
        // 联系商家询价, while "99" gives 本单金额：¥ 99.
        if (TextUtils.isEmpty(item.amount)) {
            price.setText("联系商家询价");
        } else {
            price.setText("本单金额：¥ " + item.amount);
        }
        status.setText("待付款");
        btn.setText("修改价格");
        // The listener is replaced on every bind, and it captures this row's final item, so a
        // recycled holder opens the order it now shows. The amount is passed as is, even when it
        // is empty.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmendPriceActivity.openPage(getActivity(), item.order_id, item.amount);
            }
        });

        // 型号
        TextView model_num = holder.getView(R.id.model_num);
        // Visibility is set in both branches because a reused holder keeps whatever visibility the
        // previous row left.
        if (MyUtils.isNull(item.model_num)) {
            model_num.setVisibility(View.GONE);
        } else {
            model_num.setVisibility(View.VISIBLE);
            model_num.setText("型号：" + item.model_num);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The cast relies on the adapter holding only OrderListModel rows.
        OrderListModel item = (OrderListModel) mAdapter.getItem(position);
        // The spinner is closed when "s_order_detail" succeeds in methodSucc or the request fails.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{item.order_id}),
                "s_order_detail");
    }

    @Override
    public void showToastF(String str) {

    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundResource(R.color.hui);
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the list after returning from the amend-price or
        // detail pages.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected OrderFormListPresenter getChildPresenter() {
        // The presenter is built on first use and then reused, so every request and callback goes
        // through one instance.
        if (mPresenter == null) {
            mPresenter = new OrderFormListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // params is a shared field, so these puts overwrite the same keys on each call instead of
        // piling up. Status "0" selects this tab's orders, and each page holds 12 rows.
        params.put("status", "0");
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void showFirstDates(List<OrderListModel> datas) {

    }

    @Override
    public void methodSucc(Object o, String methodName) {
        if (methodName.equals("s_order_info_list")) { // 刷新数量
            String result = (String) o;
            LogUtils.Log("zqk", result);
            // The cast requires this fragment to be hosted inside ShelloppingFragment. Tab "0"
            // matches the status filter used above.
            ShelloppingFragment parentFragment = (ShelloppingFragment) getParentFragment();
            parentFragment.setTitleNum("0", result);
        } else if (methodName.equals("s_order_detail")) {
            hideProgress();
            OrderDetailModel result = (OrderDetailModel) o;
            StayPaymentDetailsActivity.openPage(getActivity(), result);
        }
    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    public void methoderror(String methodName, String msg) {
        hideProgress();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_orderform;
    }

    @Override
    public void EmptyDates() {

    }
}
