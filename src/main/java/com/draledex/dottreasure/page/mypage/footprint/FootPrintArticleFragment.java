/*
 * Shows the locally stored footprint list of commodity items in the first tab of
 * FootPrintFragment. On each onResume, onFrist reads the records from TableFootG and passes them
 * to the base list through showFinishDates, or shows an empty-state image when there are none.
 * Pull refresh and load-more are disabled. fitDates binds each row, a tap opens the item's detail
 * page, and reGetData either opens login or hands control to the parent's setPage(0).
 */
package com.draledex.dottreasure.page.mypage.footprint;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.db.TableFootG;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.collect.CollectArticlePresenter;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 *   我的足迹 - 文章Fragment
 */

public class FootPrintArticleFragment extends BaseListFragment<CollectArticlePresenter, ArticleDetailsModel> {

    @Override
    protected void baseInit() {
        super.baseInit();
        // With both gestures off, the rows change only through onFrist on resume.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_collectarticle;
    }

    @Override
     protected void fitDates(BaseViewHolder holder, ArticleDetailsModel model, int position) {
        RatingBar ratingBar = holder.getView(R.id.ratingbar);
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView price = holder.getView(R.id.price);
        TextView grade = holder.getView(R.id.grade);
        CommonTools.loadImage(image, model.image);
        name.setText(model.title);
        // A null or empty discount_price shows a fixed prompt text instead of a price; otherwise a
        // value such as "12.5" is shown as "¥ 12.5".
        if (TextUtils.isEmpty(model.discount_price)){
            price.setText("联系商家询价");
        }else {
            String priceStr = "¥ " + model.discount_price;
            price.setText(priceStr);
        }
        grade.setText(model.grade);
        ratingBar.setRating((float) MyUtils.toDouble(model.grade));
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // position indexes the adapter's items, and the clicked model's id is what the detail page
        // receives.
        ArticleDetailsModel item = mAdapter.getItem(position);
        ArticleDetailsActivityNew.openPage(getActivity(),item.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes records written while another page was open appear when
        // the user returns.
        onFrist();
    }

    @Override
    protected RequestBody getRequestParams() {
        // Puts the current PAGE, a page size of 12 and type COMMODITY into the shared params
        // before generating the body.
        params.put(page_no,""+PAGE);
        params.put(page_size,"12");
        params.put("type","COMMODITY");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected CollectArticlePresenter getChildPresenter() {
        // Created lazily once and then reused, so repeated calls share one presenter.
        if (mPresenter == null){
            mPresenter = new CollectArticlePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showFirstDates(List<ArticleDetailsModel> list) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void methoderror(String errorCode, String errorMessage) {
        // A failed request only hides the progress indicator; no message is shown.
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
     *   从本地获取足迹数据
     */
    public void onFrist(){
        ArrayList< ArticleDetailsModel> list = TableFootG.getNetInstance(getContext()).getList();
        // A null result and an empty list both lead to the empty-state image rather than an empty
        // list.
        if (list != null && list.size() > 0){
            showFinishDates(list);
        }else {
            showEmptyForImage(R.mipmap.footprint_empty);
        }
    }

    @Override
    protected void reGetData() {
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        // Without login data or with an empty user_id the login page opens; otherwise the parent
        // is the FootPrintFragment that hosts this page.
        if (userLoginData == null || TextUtils.isEmpty(userLoginData.user_id)) {
            LoginActivity.openPage(getActivity(),false);
        } else {
            ((FootPrintFragment)getParentFragment()).setPage(0);
        }
    }
}
