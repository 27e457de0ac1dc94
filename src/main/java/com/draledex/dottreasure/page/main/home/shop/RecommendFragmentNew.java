/*
 * Shows homepage commodity items in a staggered grid with pull-to-refresh turned off, backed by
 * ShopPresenter. baseInit styles the recycler view and asks for the first page with the FRIST_f
 * action. getRequestParams builds that request with page size 12 and an optional city. fitDates
 * fills each cell from a UhcListBean, and a tap opens ArticleDetailsActivityNew with the item id.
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

public class RecommendFragmentNew extends BaseStaggeredGridFragment<ShopPresenter, UhcListBean> {

	JewelryModel jewelryModel;

	/**
	 * The model travels as a serializable argument, which survives fragment recreation where
	 * constructor parameters would not.
	 */
	public static RecommendFragmentNew newInstance(JewelryModel model) {
		RecommendFragmentNew fragment = new RecommendFragmentNew();
		Bundle bundle = new Bundle();
		bundle.putSerializable("jewelryModel", model);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void fitDates(BaseViewHolder holder, UhcListBean dates, int position) {
		final RelativeLayout layout = holder.getView(R.id.layout);

		final SimpleDraweeView image = holder.getView(R.id.image);
		TextView name = holder.getView(R.id.name);
		TextView price = holder.getView(R.id.price);
		ImageView discount_price_label = holder.getView(R.id.hyj_image);
		TextView saleprice = holder.getView(R.id.saleprice);
		//图片为GIF的显示标签
		ImageView gif = holder.getView(R.id.gif);


		ImageView feelshop = holder.getView(R.id.feelshop);

		// Hides the badge when MyUtils.isNull reports excellent as missing or when it is "0"; any
		// other value shows it.
		if (MyUtils.isNull(dates.excellent) || dates.excellent.equals("0")) {
			feelshop.setVisibility(View.GONE);
		} else {
			feelshop.setVisibility(View.VISIBLE);
		}


		name.setText(dates.title);

		// TextUtils.isEmpty treats both null and "" as empty, and then a fixed text takes the
		// place of a price; otherwise the discount price shows after a currency sign. Both
		// branches hide the label and the sale price.
		if (TextUtils.isEmpty(dates.discount_price)) {
			price.setText("联系商家询价");
			discount_price_label.setVisibility(View.GONE);
			saleprice.setVisibility(View.GONE);
		} else {
			price.setText("¥ " + dates.discount_price);
			discount_price_label.setVisibility(View.GONE);
			saleprice.setVisibility(View.GONE);
		}

		// Missing size or "X" gives a square cell, half the screen width tall; other sizes get
		// three fifths, with integer division first, so a 1080-pixel width gives 540 or 216 * 3 =
		// 648.
		if (MyUtils.isNull(dates.image_size) || dates.image_size.equals("X")) {//正方形
			image.getLayoutParams().height = MyDefault.ScreenWidth / 2;
		} else {//长方形
			image.getLayoutParams().height = MyDefault.ScreenWidth / 5 * 3;
		}

		// Any image_type other than missing or "IMAGE" goes through the GIF loader and shows the
		// GIF marker.
		if (MyUtils.isNull(dates.image_type) || dates.image_type.equals("IMAGE")) {
			CommonTools.loadImage(image, dates.image);
			gif.setVisibility(View.GONE);
		} else {
			CommonTools.loadImageGIF(image, dates.image);
			gif.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onItemClick(View view, int position) {
		super.onItemClick(view, position);
		UhcListBean dates = mAdapter.getItem(position);
		ArticleDetailsActivityNew.openPage(getActivity(), dates.id);
	}

	@Override
	protected void baseInit() {
		super.baseInit();
		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.hui));
		// Side padding of 16 dp is converted to pixels for setPadding; top and bottom padding stay
		// 0.
		int padding = MyUtils.dip2px(mContext, 16);
		mRecyclerView.setPadding(padding, 0, padding, 0);
		mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));
		getArguments();
		// The FRIST_f action makes ShopPresenter pass the list to showFinishDates and show its
		// empty view if nothing comes back.
		getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
	}

	@Override
	protected RequestBody getRequestParams() {
		// Page number and size go in as strings; with size 12, ShopPresenter's fewer-than-12 check
		// marks a short page as the last one.
		params.put(page_no, PAGE + "");
		params.put(page_size, "12");
		// City is added only when MyDefault.myCity differs from the fixed marker string; myCity
		// must be non-null at this point.
		if (!MyDefault.myCity.equals("定位失败")) {
			params.put("city", MyDefault.myCity + "");
		}
		return CommonTools.generateRequestParams(params);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.itemfragment_shop;
	}

	@Override
	public void showFirstDates(List<UhcListBean> datas) {

	}

	@Override
	public void showToastF(String msg) {

	}

	@Override
	public void methodSucc(Object entity, String action) {

	}

	@Override
	public void methodErr(ErrResponseEntity entity) {

	}

	@Override
	protected ShopPresenter getChildPresenter() {
		if (mPresenter == null)
			mPresenter = new ShopPresenter(this);
		return mPresenter;
	}

	@Override
	public void methoderror(String state, String msg) {

	}

	@Override
	protected void reGetData() {

	}

	@Override
	public void EmptyDates() {

	}
}
