/*
 * Shows a staggered grid of shop items for one jewelry category, which is passed in through the
 * fragment arguments. baseInit sets up the recycler view, reads the category back from the
 * arguments and asks the presenter for the first page. getRequestParams builds that request from
 * the page number, a fixed page size of 500, the category id and, when the location is known, the
 * city. fitDates fills each cell with the title, the price text, an image whose height depends on
 * the item, and an animated-image marker. Tapping a cell opens the article details page for that
 * item's id.
 */
package com.draledex.dottreasure.page.main.home.shop;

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
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.List;

import okhttp3.RequestBody;

public class TextureShopFragment extends BaseStaggeredGridFragment<ShopPresenter,UhcListBean> {
    JewelryModel jewelryModel;

    /**
     * The model is stored as a Serializable under the key "jewelryModel", and baseInit reads it
     * back with the same key, so the two strings must stay equal.
     */
    public static TextureShopFragment newInstance(JewelryModel data) {
        TextureShopFragment fragment = new TextureShopFragment();
        Bundle args = new Bundle();
        args.putSerializable("jewelryModel", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFirstDates(List<UhcListBean> list) {

    }

    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void showToastF(String error) {

    }

    @Override
    public void methodSucc(Object object, String tag) {

    }

    @Override
    public void methoderror(String errorcode, String tag) {

    }

    @Override
    public void EmptyDates() {

    }


    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_shop;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, final UhcListBean data, final int position) {
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout);
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView price = (TextView) holder.getView(R.id.price);
        ImageView pprice = (ImageView) holder.getView(R.id.hyj_image);
        TextView saleprice = (TextView) holder.getView(R.id.saleprice);
        ImageView gif = (ImageView) holder.getView(R.id.gif);
        ImageView feelshop = (ImageView) holder.getView(R.id.feelshop);

        // The badge shows only when excellent is non-null (as judged by MyUtils.isNull) and is not
        // "0". For example, "1" shows it and "0" hides it.
        if (!MyUtils.isNull(data.excellent)&&!data.excellent.equals("0")){
            feelshop.setVisibility(View.VISIBLE);
        }else {
            feelshop.setVisibility(View.GONE);
        }

        name.setText(data.title);
        // An empty or null discount_price shows the fixed ask-the-seller text instead of a number.
        // Both branches hide the original-price icon and the sale price.
        if (TextUtils.isEmpty(data.discount_price)){
            price.setText("联系商家询价");
            pprice.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }else {
            price.setText("¥ " + data.discount_price);
            pprice.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }

        // The height is derived from the screen width with integer division. A missing size or "X"
        // gives half the width, and any other size gives three fifths. For a width of 1080 that is
        // 540 versus 1080/5*3 = 648.
        if (MyUtils.isNull(data.image_size)||data.image_size.equals("X")){
            image.getLayoutParams().height = MyDefault.ScreenWidth/2 ;
        }else {
            image.getLayoutParams().height = MyDefault.ScreenWidth/5*3 ;
        }

        // A missing type or "IMAGE" loads a static image and hides the GIF marker. Any other type
        // loads the image as a GIF and shows the marker.
        if (MyUtils.isNull(data.image_type)||data.image_type.equals("IMAGE")) {
            CommonTools.loadImage(image,data.image);
            gif.setVisibility(View.GONE);
        }else {
            CommonTools.loadImageGIF(image,data.image);
            gif.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // The item is looked up by its adapter position, and only its id is passed on to the
        // details page.
        UhcListBean uhcListBean = mAdapter.getItem(position);
        ArticleDetailsActivityNew.openPage(getActivity(),uhcListBean.id);
    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Pull-to-refresh is off, so the list relies on the single large first request.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.hui));
        int paddingwidht = MyUtils.dip2px(mContext,16);
        mRecyclerView.setPadding(paddingwidht, 0,paddingwidht, 0);
        mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        // jewelryModel must be read before requestDate, because getRequestParams dereferences
        // jewelryModel.id. Swapping these two lines would throw a NullPointerException.
        jewelryModel = (JewelryModel) getArguments().getSerializable("jewelryModel");
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
    }

    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no,PAGE+"");
        params.put(page_size, "500");//加载数据的条数
        params.put("type_id" , jewelryModel.id);

        // The city is sent only when MyDefault.myCity differs from the location-failed marker
        // string. equals is called on myCity, so it must not be null here.
        if (!MyDefault.myCity.equals("定位失败")){
            params.put("city" , MyDefault.myCity);
        }

        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected ShopPresenter getChildPresenter() {
        // The presenter is created lazily on first use and reused after that.
        if (mPresenter == null) {
            mPresenter = new ShopPresenter(this);
        }
        return mPresenter;
    }
}
