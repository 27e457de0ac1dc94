/*
 * Shows a paged list of shipped orders and opens a detail screen for one order. Each time the
 * fragment resumes, onResume asks OrderFormListPresenter for the list using getRequestParams,
 * which fixes status "2" and pages of 12 rows. Tapping a row or its button shows a progress
 * indicator and requests "s_order_detail" for that order_id. methodSucc then hides the progress
 * and opens ShippedDetailsActivity with the returned OrderDetailModel. A "s_order_info_list"
 * result is handed to the parent's setTitleNum, so this fragment must sit inside a
 * ShelloppingFragment, and methoderror hides the progress and toasts the message.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

import android.view.View;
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

public class ShippedListFragment extends BaseListFragment<OrderFormListPresenter, OrderListModel> {
    @Override
    public void showFirstDates(List<OrderListModel> beans) {

    }

    /**
     * Fills one reused row holder from its OrderListModel, so every view whose content can differ
     * between rows is set on each call.
     */
    @Override
    protected void fitDates(BaseViewHolder holder, final OrderListModel item, int position) {
        final SimpleDraweeView image = holder.getView(R.id.image);
        final TextView name = holder.getView(R.id.name);
        final TextView time = holder.getView(R.id.time);
        final TextView status = holder.getView(R.id.status);
        final TextView price = holder.getView(R.id.price);
        final TextView btn = holder.getView(R.id.btn);

        CommonTools.loadImage(image, item.commodity_image);
        name.setText("收货人：" + item.recipients);
        time.setText("发货时间：" + item.time);
        price.setText("本单金额：¥ " + item.amount);
        status.setText("已发货");
        // The status label depends on refund_status: "1" adds refund in progress, "2" adds refund
        // completed, and any other value leaves plain shipped.
        if (item.refund_status.equals("1")) {
            status.setText("已发货 退款中");
        } else if (item.refund_status.equals("2")) {
            status.setText("已发货 退款完成");
        } else {
            status.setText("已发货");
        }
        btn.setText("查看物流");
        // The button reads view logistics, but its click performs the same order-detail request as
        // tapping the whole row.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                // A single order_id parameter is sent, and the "s_order_detail" tag is what routes
                // the reply to the detail branch of methodSucc.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{item.order_id}), "s_order_detail");
            }
        });

        TextView model_num = holder.getView(R.id.model_num);
        // Both branches set visibility because holders are reused: a row without a model number
        // must hide a view that an earlier row may have shown.
        if (MyUtils.isNull(item.model_num)) {
            model_num.setVisibility(View.GONE);
        } else {
            model_num.setVisibility(View.VISIBLE);
            model_num.setText("型号：" + item.model_num);
        }
    }

    @Override
    protected void onItemClick(final View view, final int position) {
        super.onItemClick(view, position);
        // The row item is looked up by adapter position, so the request uses the order currently
        // shown at that position.
        final OrderListModel item = mAdapter.getItem(position);

        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{item.order_id}), "s_order_detail");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_orderform;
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
    public void EmptyDates() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume reloads the list when the user comes back from the detail
        // screen.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected OrderFormListPresenter getChildPresenter() {
        // The presenter is created lazily on first use and then reused for every later request
        // from this fragment.
        if (mPresenter == null) {
            mPresenter = new OrderFormListPresenter(this);
        }
        return (OrderFormListPresenter) mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // params is an inherited map that is overwritten on each call. With PAGE at 3, for
        // example, it sends status "2", the page_no key "3" and the page_size key "12".
        params.put("status", "2");
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object data, String tag) {
        // Results are dispatched on their tag string, and a tag that matches neither branch is
        // ignored.
        if (tag.equals("s_order_info_list")) {
            String s = (String)data;
            LogUtils.Log("zqk", s);
            ShelloppingFragment shelloppingFragment = (ShelloppingFragment) getParentFragment();
            // This cast throws if the parent is not a ShelloppingFragment.
            shelloppingFragment.setTitleNum("2", s);
        } else if (tag.equals("s_order_detail")) {
            hideProgress();
            OrderDetailModel model = (OrderDetailModel) data;
            ShippedDetailsActivity.openPage(getActivity(), model);
        }
    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void methodErr(ErrResponseEntity error) {

    }

    @Override
    public void methoderror(String msg, String tag) {
        // The progress is hidden first so that a failed detail request does not leave the spinner
        // showing. The toast appears only while attached to an activity and when the message is
        // non-empty.
        hideProgress();
        if (getActivity() != null && !MyUtils.isNull(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
