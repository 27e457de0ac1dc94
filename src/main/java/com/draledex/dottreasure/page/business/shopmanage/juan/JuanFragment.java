/*
 * Shows a paged list of used coupon records, each row showing a nickname, a record time and a
 * remark. The first page is requested as soon as the base list fragment initialises, tagged
 * "FRIST_f". JuanPresenter routes the reply back through the base class's list callbacks. The
 * empty overrides here leave those events unhandled in this fragment.
 */
package com.draledex.dottreasure.page.business.shopmanage.juan;

import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.page.mypage.coupon.CouponModel;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

public class JuanFragment extends BaseListFragment<JuanPresenter, CouponModel> {
    @Override
    protected void baseInit() {
        super.baseInit();
        // The "FRIST_f" tag makes JuanPresenter deliver the reply to showFinishDates and show an
        // empty view when no rows come back.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");

    }

    @Override
    protected JuanPresenter getChildPresenter() {
        if (mPresenter == null) mPresenter = new JuanPresenter(this);
        return mPresenter;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, CouponModel item, int position) {
        TextView name = (TextView) holder.getView(R.id.name);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView intro = (TextView) holder.getView(R.id.intro);
        name.setText(item.nick);
        time.setText(item.record_time);
        intro.setText(item.record_remark);
    }

    @Override
    protected RequestBody getRequestParams() {
        // The page size of 12 must match the "< 12" last-page check in JuanPresenter.onAllSuccess,
        // or the footer logic goes wrong.
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_juan;
    }

    @Override
    public void methodSucc(Object object, String action) {

    }

    @Override
    public void methoderror(String error, String action) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void showToastF(String errorInfo) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showFirstDates(List<CouponModel> datas) {

    }
}
