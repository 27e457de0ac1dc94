/*
 * Lists the signed-in user's collected goods, twelve per page, through CollectArticlePresenter.
 * Each row shows the item's image, title, price and grade, and the grade also drives a star rating
 * bar. Every time the fragment resumes, it checks the login data. A signed-in user gets page 1
 * requested with the "FRIST_f" tag, which the presenter uses to pick the view callback for the
 * result. Otherwise an empty view with a login prompt is shown. Tapping a row opens
 * ArticleDetailsActivity for that item's commodity_id.
 */
package com.draledex.dottreasure.page.main.collect;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivity;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

public class CollectArticleFragment_old extends BaseListFragment<CollectArticlePresenter,CollectBean> {
    @Override
    protected void fitDates(BaseViewHolder helper, CollectBean list, int pos) {

        // These view ids must exist in item_collectarticle, the layout returned by getItemLayout.
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingbar);
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.image);
        TextView name = (TextView) helper.getView(R.id.name);
        TextView price = (TextView) helper.getView(R.id.price);
        TextView grade = (TextView) helper.getView(R.id.grade);

        CommonTools.loadImage(image,list.commodity_image);
        name.setText(list.commodity_title);
        // Adds a yuan sign and a space in front of the price, so a commodity_price of "25" is
        // shown as "¥ 25".
        price.setText("¥ "+list.commodity_price);
        grade.setText(list.commodity_grade);

        ratingBar.setRating((float) MyUtils.toDouble(list.commodity_grade));
    }

    @Override
    protected CollectArticlePresenter getChildPresenter() {
        // Creates the presenter on first use only, with this fragment as its view, so onResume and
        // reGetData share one instance.
        if(mPresenter == null) {
            mPresenter = new CollectArticlePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_collectarticle;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
    }

    public void onFrist(){
        // PAGE must be reset before getRequestParams runs, because that method copies PAGE into
        // page_no.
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
        // Each call writes the same three keys into the shared params again, so the body always
        // carries the current PAGE. The page size of 12 matches the short-page check in
        // CollectArticlePresenter.onAllSuccess.
        params.put(page_no,PAGE+"");
        params.put(page_size,12+"");

        // "COMMODITY" asks for collected goods, where CollectShopFragment sends "SHOP" to the same
        // list endpoint.
        params.put("type","COMMODITY");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methoderror(String err, String type) {
        // CollectArticlePresenter.onCatch calls this on any request failure, so the only effect
        // here is clearing the progress indicator.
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
        // The adapter item at the tapped position supplies the commodity_id for the details page.
        CollectBean shopBean = mAdapter.getItem(position);
        ArticleDetailsActivity.openPage(getActivity(),shopBean.commodity_id);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A user counts as signed in only when the login data is non-null and its user_id is
        // non-empty.
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id) ) {
            onFrist();
            // This runs right after the request is dispatched, so it ends the list's refresh state
            // before the response arrives through the presenter.
            mRecyclerView.refreshComplete();
        }else {
            // The message says the user is not logged in and should log in to collect the goods
            // they like, with a "Go to login" button.
            showEmptyViewGoto("您还没有登录，快登录收藏您喜欢的商品吧", "去登录");
        }
    }

    @Override
    protected void reGetData() {
        // Signed-in users are sent to main page 0 through CollectFragment.setPage, which requires
        // the parent fragment to be a CollectFragment. Everyone else is sent to the login screen.
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id) ) {
            ((CollectFragment)getParentFragment()).setPage(0);
        }else {
            LoginActivity.openPage(getActivity(), false);
        }

    }
}
