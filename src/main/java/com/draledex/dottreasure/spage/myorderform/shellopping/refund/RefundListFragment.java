/*
 * Shows the refund list through the shared OrderFormListPresenter with status "4", reusing the
 * order item layout but hiding its lower section and using refund wording. Like the order list,
 * each onResume reloads the first page as "FRIST_f", and the SOI_LIST count goes to the parent
 * ShelloppingFragment under key "4". A row tap requests SOR_DETAIL, and the refund detail returned
 * with that tag opens RefundDetailActivity. Failures are surfaced only in methoderror and only for
 * that detail request; showToastF does nothing here.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class RefundListFragment extends
        BaseListFragment<OrderFormListPresenter, OrderListModel> {

    @Override
    protected OrderFormListPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new OrderFormListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundResource(R.color.hui);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_orderform;
    }

    @Override
    public void showFirstDates(List<OrderListModel> data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        getChildPresenter().requestDate(getRequestParams(),
                "FRIST_f");
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void reGetData() {
    }

    @Override
    public void methodErr(ErrResponseEntity errEntity) {
    }

    @Override
    public void methoderror(String message, String tag) {
        // Only the refund-detail request shows a progress dialog, so only its failures hide it and
        // show a message. Exceptions for list loads are ignored here.
        if (OrderFormListPresenter.SOR_DETAIL.equals(tag)) {
            hideProgress();
            // The response can arrive after the fragment has detached, when getActivity() returns
            // null, so the toast is skipped in that case.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showToastF(String message) {
    }

    @Override
    protected void fitDates(BaseViewHolder helper, final OrderListModel item, int position) {
        SimpleDraweeView image = helper.getView(R.id.image);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        TextView status = helper.getView(R.id.status);
        TextView price = helper.getView(R.id.price);
        TextView btn = helper.getView(R.id.btn);
        LinearLayout belowlayout = helper.getView(R.id.belowlayout);
        // Hides the belowlayout section of the shared item layout for every refund row. The btn
        // view found above gets no click listener in this fragment.
        belowlayout.setVisibility(View.GONE);
        price.setTextColor(getResources().getColor(R.color.red11));
        CommonTools.loadImage(image, item.commodity_image);
        name.setText("收货人：" + item.recipients);
        time.setText("更新时间：" + item.time);
        price.setText("商品退款：¥ " + item.amount);

        // Starts from the in-progress label. refund_status "2" switches it to finished, and any
        // value other than "1" or "2" keeps the default.
        status.setText("退款中");
        if (item.refund_status.equals("1")) {
            status.setText("退款中");
        } else if(item.refund_status.equals("2")) {
            status.setText("退款完成");
        }

        TextView modelNum = helper.getView(R.id.model_num);
        if (MyUtils.isNull(item.model_num)) {
            modelNum.setVisibility(View.GONE);
        } else {
            modelNum.setVisibility(View.VISIBLE);
            modelNum.setText("型号：" + item.model_num);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        final OrderListModel item = mAdapter.getItem(position);
        // The progress dialog is closed in methodSucc on success, or in methoderror when an
        // exception arrives for this tag.
        showProgress("");
        getChildPresenter().requestDate(
                CommonTools.generateRequestParams(new String[]{"order_id"},
                        new String[]{item.order_id}),
                OrderFormListPresenter.SOR_DETAIL);

    }

    @Override
    protected RequestBody getRequestParams() {
        // Same paging as the order list except for the status value. The page size of 12 is what
        // the presenter's short-page check assumes.
        params.put("status", "4");
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }


    @Override
    public void methodSucc(Object data, String tag) {

        if (tag.equals(OrderFormListPresenter.SOI_LIST)) {
            String s = (String) data;
            LogUtils.Log("zqk", s);
            ShelloppingFragment fragment = (ShelloppingFragment) getParentFragment();
            // Key "4" matches the status filter in getRequestParams, so the parent's title slot
            // shows this list's count.
            fragment.setTitleNum("4", s);

        } else if (tag.equals(OrderFormListPresenter.SOR_DETAIL)) {
            hideProgress();
            OrderDetailModel model = (OrderDetailModel) data;
            // The detail arrives as an OrderDetailModel and is passed whole to the refund page
            // through the intent.
            RefundDetailActivity.openPage(getActivity(), model);
        }

    }
}
