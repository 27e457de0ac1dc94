/*
 * Shows the locally stored footprint list of shops in the second tab of FootPrintFragment, in the
 * same way as the commodity tab. On each onResume, onFrist reads the records from TableFootS and
 * either passes them to showFinishDates or shows the empty-state image. Pull refresh and load-more
 * are off. Rows show image, name, opening hours and address, a tap opens the shop's detail page,
 * and reGetData either opens login or asks the parent to switch the main screen to page 0.
 */
package com.draledex.dottreasure.page.mypage.footprint;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.db.TableFootS;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.collect.CollectShopPresenter;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 *   我的足迹 - 店铺Fragment
 */

public class FootPrintShopFragment extends BaseListFragment<CollectShopPresenter, ShopDetaModel> {
    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setPullRefreshEnabled(false);
        // With both gestures off, the rows change only through onFrist on resume.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_collectshop;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, ShopDetaModel model, int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView hours = holder.getView(R.id.hours);
        TextView site = holder.getView(R.id.site);
        CommonTools.loadImage(image, model.image);
        name.setText(model.name);
        // Joins the two times around a tilde: a start_time of "09:00" and an end_time of "21:00"
        // give "营业时间 09:00~21:00". A null time prints as "null".
        hours.setText("营业时间 " + model.start_time + "~" + model.end_time);
        site.setText(model.address);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes shops visited in the meantime appear when the user
        // returns.
        onFrist();
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        ShopDetaModel item = mAdapter.getItem(position);
        // position indexes the adapter's items, and the clicked model's id is passed to the shop
        // detail page.
        ShopDetailsActivity.openPage(getContext(), item.id);
    }

    @Override
    protected RequestBody getRequestParams() {
        // Uses the same paging keys and page size of 12 as the commodity tab, but with type SHOP.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        params.put("type", "SHOP");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected CollectShopPresenter getChildPresenter() {
        // Created lazily once; later calls return the same presenter.
        if (mPresenter == null) {
            mPresenter = new CollectShopPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showFirstDates(List<ShopDetaModel> list) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void methoderror(String errorCode, String errorMessage) {
        // Errors only hide the progress indicator.
        hideProgress();
    }

    @Override
    public void methodSucc(Object data, String message) {

    }

    @Override
    public void methodErr(ErrResponseEntity entity) {

    }

    @Override
    public void showToastF(String message) {

    }



    /**
     * 从本地获取足迹数据
     */
    public void onFrist() {
        ArrayList<ShopDetaModel> list = TableFootS.getNetInstance(getContext()).getList();
        // A null result and an empty list both lead to the empty-state image.
        if (list != null && list.size() > 0) {
            showFinishDates(list);
        } else {
            showEmptyForImage(R.mipmap.footprint_empty);
        }
    }

    @Override
    protected void reGetData() {
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        // Without login data or with an empty user_id the login page opens; otherwise the parent
        // is the FootPrintFragment that hosts this page.
        if (userLoginData == null || TextUtils.isEmpty(userLoginData.user_id)) {
            LoginActivity.openPage(getActivity(), false);
        } else {
            ((FootPrintFragment) getParentFragment()).setPage(0);
        }
    }

}
