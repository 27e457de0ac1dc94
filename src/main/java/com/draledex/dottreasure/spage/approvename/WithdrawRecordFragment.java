/*
 * Shows the shop's withdrawal history as a paged list. When the fragment starts it asks
 * WithdrawRecordPresenter for the first page with the flag "FRIST_f". Each request carries the
 * page number and a page size of 12. The presenter passes each page back to the list base class,
 * and fitDates fills one row per PropertyModel.
 */
package com.draledex.dottreasure.spage.approvename;

import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.PropertyModel;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 提现记录列表
 */
public class WithdrawRecordFragment extends BaseListFragment<WithdrawRecordPresenter, PropertyModel> {

    @Override
    protected int getItemLayout() {
        // Row layout inflated for each record.
        return R.layout.itemfragment_property;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // This flag must match the first-page branch in WithdrawRecordPresenter.onAllSuccess.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    public void showFirstDates(List<PropertyModel> mDates) {
    }
    @Override
    public void methodErr(ErrResponseEntity data) {
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected RequestBody getRequestParams() {
        // params, page_no, page_size and PAGE come from the base class. The size of 12 matches the
        // presenter's end-of-list check.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected WithdrawRecordPresenter getChildPresenter() {
        if (mPresenter == null) {
            // Creates the presenter on first use, with this fragment as its view.
            mPresenter = new WithdrawRecordPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void methodSucc(Object data, String flag) {

    }

    @Override
    public void methoderror(String msg, String flag) {
    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    protected void fitDates(BaseViewHolder baseViewHolder, PropertyModel propertyModel, int i) {
        TextView titletype = (TextView) baseViewHolder.getView(R.id.title);
        TextView time = (TextView) baseViewHolder.getView(R.id.time);
        TextView price = (TextView) baseViewHolder.getView(R.id.price);

        // Every row has the same title, and the amount gets a leading minus; for example amount
        // "100.00" shows as "-100.00".
        titletype.setText("提现到银行卡");
        time.setText(propertyModel.time);
        price.setText("-" + propertyModel.amount);
        price.setTextColor(getResources().getColor(R.color.black3));
    }
}
