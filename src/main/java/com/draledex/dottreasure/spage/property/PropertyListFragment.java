/*
 * Lists account-record entries for one tab of PropertyActivity. newInstance stores a type string
 * in the arguments, and baseInit reads it back into type. baseInit then builds the request from
 * that type, the current page and a page size of 12, and asks PropertyListPresenter for the first
 * page under action "FRIST_f". Each PropertyModel is rendered by fitDates, which picks a title
 * from the record's type and shows a signed, coloured amount based on its into flag.
 */
package com.draledex.dottreasure.spage.property;

import android.os.Bundle;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.PropertyModel;
import com.draledex.dottreasure.spage.myorderform.closed.ClosedDetailsActivity;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

public class PropertyListFragment extends BaseListFragment<PropertyListPresenter, PropertyModel> {
    /**
     * Stays "" until baseInit copies the argument in.
     */
    String type = "";

    @Override
    protected PropertyListPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new PropertyListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_property;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, PropertyModel dataEntity, int postion) {
        TextView title = (TextView) holder.getView(R.id.title);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView price = (TextView) holder.getView(R.id.price);
        // Any type other than commodity_order or withdraw gets the refund title; a null type
        // throws at this equals call.
        if (dataEntity.type.equals("commodity_order")) {
            title.setText("订单-" + dataEntity.order_no);
        } else if (dataEntity.type.equals("withdraw")) {
            title.setText("提现到银行卡");
        } else {
            title.setText("退款");
        }
        time.setText(dataEntity.create_time);
        // into of "1" marks income: an amount of "20.00" shows "+20.00" in red. Any other value
        // shows "-20.00" in black, and a null into throws.
        if(dataEntity.into.equals("1")){
            price.setText("+" + dataEntity.amount);
            price.setTextColor(getResources().getColor(R.color.red9));
        }else {
            price.setText("-" + dataEntity.amount);
            price.setTextColor(getResources().getColor(R.color.black3));
        }
    }

    @Override
    protected RequestBody getRequestParams() {
        // Writes into the inherited params map each call, so these keys always hold the current
        // type and PAGE.
        params.put("type", type);
        params.put(page_no, "" + PAGE);
        // 12 matches the presenter's threshold for detecting a short, final page.
        params.put(page_size, "" + 12);
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void reGetData() {

    }

    public static PropertyListFragment newInstance(String type) {
        PropertyListFragment newFragment = new PropertyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    protected void baseInit() {
        super.baseInit();
        // type must be read before getRequestParams runs on the next line; the arguments exist
        // only if the fragment came from newInstance.
        type = getArguments().getString("type", "");
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    public void showToastF(String s) {

    }

    @Override
    public void methoderror(String error, String data) {

    }

    @Override
    public void showFirstDates(List<PropertyModel> mDataList) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    public void methodSucc(Object data, String method) {
        // An s_order_detail result hides progress and opens the closed-order detail page with the
        // returned model.
        if (method.equals("s_order_detail")) {
            hideProgress();
            OrderDetailModel model = (OrderDetailModel) data;
            ClosedDetailsActivity.openPage(getActivity(), model);
        }
    }


}
