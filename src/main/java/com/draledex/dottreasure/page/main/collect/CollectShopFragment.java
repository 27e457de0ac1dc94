/*
 * Lists the signed-in user's collected shops, twelve per page, through CollectShopPresenter. It
 * mirrors the goods tab but sends type "SHOP". Each row shows the shop's image, title, business
 * hours and site name, and tapping a row opens ShopDetailsActivity for its shop_id. On every
 * resume, a signed-in user gets page 1 requested with "FRIST_f". Otherwise a login prompt is
 * shown, and reGetData either sends the main screen to page 0 or opens the login screen.
 */
package com.draledex.dottreasure.page.main.collect;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

public class CollectShopFragment extends BaseListFragment<CollectShopPresenter,CollectBean> {
    @Override
    protected void fitDates(BaseViewHolder helper, CollectBean list, int pos) {
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.image);
        TextView name = (TextView) helper.getView(R.id.name);
        TextView hours = (TextView) helper.getView(R.id.hours);
        TextView site = (TextView) helper.getView(R.id.site);

        CommonTools.loadImage(image,list.shop_image);
        name.setText(list.shop_title);
        // The label means "Business hours", followed by the start and end times joined by a tilde,
        // so "09:00" and "21:00" show as "营业时间 09:00~21:00".
        hours.setText("营业时间 "+list.start_time+"~"+list.end_time);
        site.setText(list.site_name);
    }

    @Override
    protected CollectShopPresenter getChildPresenter() {
        // The presenter is created lazily and then reused by onResume and reGetData.
        if(mPresenter == null) {
            mPresenter = new CollectShopPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_collectshop;
    }

    @Override
    protected void baseInit() {
        super.baseInit();

    }

    public void onFrist(){
        // "FRIST_f" routes the result to showFinishDates, and it lets CollectShopPresenter show
        // the empty-shop image when the page comes back with no items.
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(),"FRIST_f");
    }

    @Override
    public void showFirstDates(List<CollectBean> list) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected RequestBody getRequestParams(){
        params.put(page_no,PAGE+"");
        // 12 per page matches the presenter's short-page check, which flags the last page and the
        // empty case.
        params.put(page_size,12+"");

        params.put("type","SHOP");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methoderror(String err, String type) {
        // CollectShopPresenter.onCatch lands here on any failed request, and the only effect is
        // clearing the progress indicator.
        hideProgress();
    }

    @Override
    public void methodSucc(Object s, String type) {
    }

    @Override
    public void methodErr(ErrResponseEntity e) {
    }

    @Override
    public void showToastF(String str) {
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        CollectBean shopBean = mAdapter.getItem(position);
        // The tapped adapter item supplies the shop_id passed to the shop details page.
        ShopDetailsActivity.openPage(getContext(),shopBean.shop_id);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A user counts as signed in only with non-null login data and a non-empty user_id.
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id) ) {

            onFrist();
            mRecyclerView.refreshComplete();
        }else {
            // This uses the same prompt and "Go to login" button as the goods tab.
            showEmptyViewGoto("您还没有登录，快登录收藏您喜欢的商品吧", "去登录");
        }
    }

    @Override
    protected void reGetData() {
        // Signed-in users are sent to main page 0 through the parent CollectFragment, which must
        // be the parent here, and others go to the login screen.
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id) ) {
            ((CollectFragment)getParentFragment()).setPage(0);
        }else {
            LoginActivity.openPage(getActivity(), false);
        }

    }
}
