/*
 * The base staggered-grid class drives paging and calls back here: getRequestParams adds the type,
 * fitDates fills each cell, and onItemClick opens a good. CollectArticlePresenter is created
 * lazily by getChildPresenter, which isLogin also goes through. Login state is read again on every
 * resume, and it decides between loading and showing the login prompt. Of the view callbacks, only
 * methoderror does anything, and it hides the progress.
 */
package com.draledex.dottreasure.page.main.collect;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseStaggeredGridFragment;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Collected goods as a two-column staggered grid (the newer look of CollectArticleFragment):
 * `u_collect_list_new` of type COMMODITY, 12 a page; a good opens ArticleDetailsActivityNew.
 * Logged out, the empty view's button leads to LoginActivity.
 */
public class CollectArticleFragmentNew extends BaseStaggeredGridFragment<CollectArticlePresenter, CollectBean> {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collectarticle_new;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_shop;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, CollectBean item, int position) {
        // Cell height below: on a 1080-pixel screen a square cell is 1080/2 = 540, and the other
        // is 1080/5*3 = 216*3 = 648 (integer division comes first).
        SimpleDraweeView image = holder.getView(R.id.image);
        holder.getView(R.id.gif).setVisibility(View.GONE);
        // The shop cell layout is shared, so its gif and feelshop marks are hidden for collected
        // goods.
        holder.getView(R.id.feelshop).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.name)).setText(item.title);
        ((TextView) holder.getView(R.id.price)).setText(TextUtils.isEmpty(item.discount_price) ? "联系商家询价" : "¥ " + item.discount_price);
        // "X" or none is square, anything else the taller 5:3 cell, as on the home lists.
        image.getLayoutParams().height = MyUtils.isNull(item.image_size) || item.image_size.equals("X") ? MyDefault.ScreenWidth / 2 : MyDefault.ScreenWidth / 5 * 3;
        CommonTools.loadImage(image, item.image);
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter's own list, so the id is the one of the tapped cell.
        ArticleDetailsActivityNew.openPage(getActivity(), mAdapter.getItem(position).id);
    }

    @Override
    protected RequestBody getRequestParams() {
        // Sets the type in the inherited params map, then leaves building the body to the base
        // class.
        params.put("type", "COMMODITY");
        return super.getRequestParams();
    }

    @Override
    protected CollectArticlePresenter getChildPresenter() {
        // Created on first use, so isLogin works even before onResume has touched mPresenter.
        if (mPresenter == null) {
            mPresenter = new CollectArticlePresenter(this);
        }
        return mPresenter;
    }

    /**
     * Every resume reloads page 1 while logged in (a first load until the grid exists, a refresh
     * after); logged out shows the way to log in.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isLogin runs getChildPresenter first, which guarantees mPresenter exists before
        // requestDate is called on it below.
        if (isLogin()) {
            if (mAdapter == null) {
                // Page count is reset to 1 for the first load, which is tagged "FRIST_f".
                PAGE = 1;
                mPresenter.requestDate(getRequestParams(), "FRIST_f");
            } else {
                onRefresh();
            }
        } else {
            showEmptyViewGoto("您还没有登录，快登录收藏您喜欢的商品吧", "去登录");
        }
    }

    @Override
    protected void reGetData() {
        // Does nothing while logged in, since onResume already reloads then.
        if (!isLogin()) {
            LoginActivity.openPage(getActivity(), false);
        }
    }

    private boolean isLogin() {
        MyUserInfo user = getChildPresenter().getUserLoginData(getContext());
        // A missing user or an empty user_id both count as logged out.
        return user != null && !TextUtils.isEmpty(user.user_id);
    }

    @Override
    public void showFirstDates(List<CollectBean> list) {
    }

    @Override
    public void methodSucc(Object data, String method) {
    }

    @Override
    public void methoderror(String msg, String action) {
        // Hides the progress; the other view callbacks here are left empty.
        hideProgress();
    }

    @Override
    public void methodErr(ErrResponseEntity entity) {
    }

    @Override
    public void showToastF(String msg) {
    }

    @Override
    public void EmptyDates() {
    }
}
