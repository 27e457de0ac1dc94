/*
 * Shows a paged order list filtered by status "1", requesting pages of 12 through
 * OrderFormListPresenter and binding each OrderListModel into a row. Every onResume reloads the
 * first page with the "FRIST_f" tag. The presenter returns each page through the base list
 * callbacks and also reports the total count under SOI_LIST, which goes into the parent
 * ShelloppingFragment's title under key "1". Tapping a row and tapping its button fetch the same
 * order detail with different tags, so methodSucc opens OrderFormDetailsActivity for SO_DETAIL and
 * DeliverGoodsActivity for SO_DETAILTWO.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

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
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

public class OrderFormListFragment extends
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
        // Runs on every resume, not only the first, so coming back from a detail page reloads the
        // first page and refreshes the title count.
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
    }

    @Override
    public void showToastF(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    protected void fitDates(BaseViewHolder helper, final OrderListModel item, int position) {
        SimpleDraweeView image = helper.getView(R.id.image);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        TextView status = helper.getView(R.id.status);
        TextView price = helper.getView(R.id.price);
        TextView btn = helper.getView(R.id.btn);
        CommonTools.loadImage(image, item.commodity_image);
        name.setText("收货人：" + item.recipients);
        time.setText("支付时间：" + item.time);
        price.setText("本单金额：¥ " + item.amount);
        status.setText("待发货");
        // refund_status only changes the label suffix: "1" marks a refund in progress, "2" a
        // finished refund, and any other value keeps the plain pending-shipment label.
        if (item.refund_status.equals("1")) {
            status.setText("待发货 退款中");
        } else if(item.refund_status.equals("2")){
            status.setText("待发货 退款完成");
        }else {
            status.setText("待发货");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                getChildPresenter().requestDate(
                        CommonTools
                                .generateRequestParams(
                                        new String[]{"order_id"},
                                        new String[]{item.order_id}),
                        OrderFormListPresenter.SO_DETAILTWO);
            }
        });

        TextView modelNum = helper.getView(R.id.model_num);
        // Rows are recycled, so each branch must set visibility explicitly. Without the VISIBLE
        // branch, a row that once had no model number would stay hidden for later items.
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
        showProgress("");
        getChildPresenter().requestDate(
                CommonTools.generateRequestParams(new String[]{"order_id"},
                        new String[]{item.order_id}),
                OrderFormListPresenter.SO_DETAIL);

    }

    @Override
    protected RequestBody getRequestParams() {
        // params is shared base state that is refilled on every call, so the same keys overwrite
        // the previous page number. PAGE comes from the base class. The page size of 12 matches
        // the presenter's short-page check.
        params.put("status", "1");
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object data, String tag) {

        if (tag.equals(OrderFormListPresenter.SOI_LIST)) {
            String s = (String) data;
            LogUtils.Log("zqk", s);
            // The count arrives as an SOI_LIST result. This fragment must be hosted in a
            // ShelloppingFragment, and title slot "1" matches the status filter sent in
            // getRequestParams.
            ShelloppingFragment fragment = (ShelloppingFragment) getParentFragment();
            fragment.setTitleNum("1", s);

        } else if (tag.equals(OrderFormListPresenter.SO_DETAIL)) {
            hideProgress();
            OrderDetailModel model = (OrderDetailModel) data;
            OrderFormDetailsActivity.openPage(getActivity(), model);
        } else if (tag.equals(OrderFormListPresenter.SO_DETAILTWO)) {
            hideProgress();
            OrderDetailModel model = (OrderDetailModel) data;
            DeliverGoodsActivity.openPage(getActivity(), model);
        }

    }
}
