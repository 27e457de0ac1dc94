/*
 * A paged list page for fund details, built on BaseListFragment with String items. It supplies the
 * request body, the row layout and the presenter, and leaves row filling and the result callbacks
 * empty. The shop id used in the request comes from the arguments set by newInstance.
 */
package com.draledex.dottreasure.spage.funddetail;

import android.os.Bundle;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

public class FundDetailFragment extends BaseListFragment<FundDetailPresenter,String> {
    /**
     * Stays at its initial value when the fragment is built with the plain constructor, because
     * then there are no arguments to read.
     */
    String id = "";


    @Override
    protected RequestBody getRequestParams() {
        // Writes into the params map inherited from the base list fragment, so each call
        // overwrites the same keys. The page number follows the base class's PAGE, the page size
        // is fixed at 12, and type and type_id are fixed values.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        params.put("type", "FINE");
        params.put("shop_id", id);
        params.put("type_id","-1");
        return CommonTools.generateRequestParams(params);
    }

    /**
     * Stores the id in the arguments Bundle, so the value comes back after the fragment is
     * recreated.
     */
    public static FundDetailFragment newInstance(String id) {
        FundDetailFragment fundDetailFragment = new FundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fundDetailFragment.setArguments(bundle);
        return fundDetailFragment;
    }

    @Override
    protected void baseInit() {
        // The base setup runs first, then the id is read. A request built before this point sends
        // the default id.
        super.baseInit();
        // 直接 new 出来的实例没有参数
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_dunddetail;
    }

    @Override
    protected FundDetailPresenter getChildPresenter() {
        // Creates the presenter on first use, with this fragment as its view, and reuses it
        // afterwards.
        if(mPresenter==null)
            mPresenter = new FundDetailPresenter(this);
        return mPresenter;
    }

    @Override
    protected void fitDates(BaseViewHolder helper, String searchInfoEntity, int position) {

    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void methodSucc(Object obj, String methodCode) {

    }

    @Override
    public void methoderror(String errCode,String methodCode) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    public void showFirstDates(List<String> result) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String errCode) {

    }

}
