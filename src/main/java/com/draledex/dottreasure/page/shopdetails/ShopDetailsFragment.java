/*
 * Shows one shop's commodities in a staggered grid, requested in pages of 12. newInstance stores
 * the type and shop ids as arguments; baseInit reads them back, styles the list and asks
 * ShopFraPresenter for the first page with the "FRIST_f" tag. getRequestParams builds each request
 * body from those ids and the current page. fitDates fills a grid cell from a UhcListBean, and
 * onItemClick opens the tapped item's article page by its id.
 */
package com.draledex.dottreasure.page.shopdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseStaggeredGridFragment;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 商家详情页面
 */

public class ShopDetailsFragment extends BaseStaggeredGridFragment<ShopFraPresenter,UhcListBean> {
    /**
     * Holds the value passed as type to newInstance and is sent as type_id; both ids stay null
     * until baseInit reads the arguments.
     */
    String id;
    String shop_id;
    /**
     * The ids go into the fragment arguments so they are still available when Android recreates
     * the fragment.
     */
    public static ShopDetailsFragment newInstance(
            String type, String shop_id) {
        ShopDetailsFragment fragment = new ShopDetailsFragment();

        Bundle args = new Bundle();
        args.putString("id", type);
        args.putString("shop_id", shop_id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void reGetData() {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_shop;
    }

    @Override
    public void showFirstDates(List<UhcListBean> firstDates) {

    }

    @Override
    protected void fitDates(BaseViewHolder holder, UhcListBean uhcListBean, int position) {
        RelativeLayout layout = holder.getView(R.id.layout);
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView price = holder.getView(R.id.price);
        ImageView hyj_image = holder.getView(R.id.hyj_image);
        TextView saleprice = holder.getView(R.id.saleprice);
        ImageView gif = holder.getView(R.id.gif);
        ImageView feelshop = holder.getView(R.id.feelshop);
        // The badge shows when excellent is present and not "0": "1" shows it, while "0" or a
        // value MyUtils.isNull rejects hides it.
        if(!MyUtils.isNull(uhcListBean.excellent)&&!uhcListBean.excellent.equals("0")){
            feelshop.setVisibility(View.VISIBLE);
        }
        else{
            feelshop.setVisibility(View.GONE);
        }
        name.setText(uhcListBean.title);
        // An empty or null discount_price shows the contact-the-shop text instead of a price; both
        // branches hide hyj_image and saleprice.
        if(TextUtils.isEmpty(uhcListBean.discount_price)){
            price.setText("联系商家询价");
            hyj_image.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }
        else{
            price.setText("¥ "+uhcListBean.discount_price);
            hyj_image.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }
        // A missing size or "X" makes the image half the screen width, e.g. 1080 gives 540; any
        // other value gives three fifths, with the division done first, so 1080/5*3 = 648.
        if(MyUtils.isNull(uhcListBean.image_size)||uhcListBean.image_size.equals("X")){
            image.getLayoutParams().height = MyDefault.ScreenWidth/2;
        }else{
            image.getLayoutParams().height = MyDefault.ScreenWidth/5*3;
        }
        // Only a missing type or "IMAGE" loads a still image; every other value loads as GIF and
        // shows the gif marker.
        if(MyUtils.isNull(uhcListBean.image_type)||uhcListBean.image_type.equals("IMAGE")){
            CommonTools.loadImage(image, uhcListBean.image);
            gif.setVisibility(View.GONE);
        }else{
            CommonTools.loadImageGIF(image, uhcListBean.image);
            gif.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        UhcListBean bean = mAdapter.getItem(position);
        ArticleDetailsActivityNew.openPage(getActivity(),bean.id);
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.hui));
        mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        mRecyclerView.setPullRefreshEnabled(false);
        // 16dp is converted to pixels and applied as left and right padding only.
        int padding = MyUtils.dip2px(mContext,16);
        mRecyclerView.setPadding(padding,0,padding,0);
        // The arguments must be read before the request below, since getRequestParams sends id and
        // shop_id; this requires creation through newInstance.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        shop_id = bundle.getString("shop_id");
        // The "FRIST_f" tag makes ShopFraPresenter deliver the result through showFinishDates and
        // show the empty view when nothing comes back.
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");

    }

    @Override
    protected ShopFraPresenter getChildPresenter() {
        // The presenter is created on first use and reused afterwards.
        if(mPresenter == null){
            mPresenter = new ShopFraPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // params and PAGE come from the base class; the page size of 12 is the same number
        // ShopFraPresenter uses to detect the last page.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "" + 12);

        params.put("type_id", id);
        params.put("shop_id", shop_id);
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void showToastF(String tip) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResEntity) {

    }

    @Override
    public void methodSucc(Object object, String str_action) {

    }

    @Override
    public void methoderror(String strerr, String action) {

    }
}
