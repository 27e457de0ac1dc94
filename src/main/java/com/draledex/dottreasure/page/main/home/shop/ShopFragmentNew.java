/*
 * Shows commodity items of one jewelry type in a staggered grid with pull-to-refresh turned off,
 * backed by ShopPresenter. newInstance stores the JewelryModel as an argument. baseInit styles the
 * recycler view, reads the model back and asks for the first page with FRIST_f. getRequestParams
 * sends the model's id as type_id, with page size 500 and an optional city. fitDates sizes each
 * image by its size code and chooses still or GIF loading, and a tap opens
 * ArticleDetailsActivityNew with the item id.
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
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.List;

import okhttp3.RequestBody;

public class ShopFragmentNew extends BaseStaggeredGridFragment<ShopPresenter, UhcListBean> {

	JewelryModel jewelryModel;

	public static ShopFragmentNew newInstance(JewelryModel model) {
		ShopFragmentNew fragment = new ShopFragmentNew();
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
		// Missing excellent, as MyUtils.isNull judges it, or "0" hides the badge; any other value
		// shows it.
		if (MyUtils.isNull(dates.excellent) || dates.excellent.equals("0")) {
			feelshop.setVisibility(View.GONE);
		} else {
			feelshop.setVisibility(View.VISIBLE);
		}

		// Logs the plain price, which this cell does not display; only discount_price reaches the
		// view.
		LogUtils.Log("zqk", "item.price" + dates.price);

		name.setText(dates.title);

		// A null or empty discount price shows a fixed text in place of a price; both branches
		// hide the label and the sale price.
		if (TextUtils.isEmpty(dates.discount_price)) {
			price.setText("联系商家询价");
			discount_price_label.setVisibility(View.GONE);
			saleprice.setVisibility(View.GONE);
		} else {
			price.setText("¥ " + dates.discount_price);
			discount_price_label.setVisibility(View.GONE);
			saleprice.setVisibility(View.GONE);
		}

		// Missing size or "X" makes a square cell half the screen width tall; other sizes use
		// three fifths, with integer division first, so a width of 1080 gives 540 or 648.
		if (MyUtils.isNull(dates.image_size) || dates.image_size.equals("X")) {//正方形
			image.getLayoutParams().height = MyDefault.ScreenWidth / 2;
		} else {//长方形
			image.getLayoutParams().height = MyDefault.ScreenWidth / 5 * 3;
		}

		// GIF loading and the GIF marker apply to every image_type except a missing one or
		// "IMAGE".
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
		int padding = MyUtils.dip2px(mContext, 16);
		mRecyclerView.setPadding(padding, 0, padding, 0);
		mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));
		Bundle bundle = getArguments();
		// Read before the request below, because getRequestParams needs the model's id.
		jewelryModel = (JewelryModel) bundle.getSerializable("jewelryModel");
		getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
	}

	@Override
	protected RequestBody getRequestParams() {
		params.put(page_no, PAGE + "");
		// Asks for up to 500 items in one page, while ShopPresenter still treats a result shorter
		// than 12 as the last page.
		params.put(page_size, "500");
		params.put("type_id", jewelryModel.id);
		// City goes in only when MyDefault.myCity differs from the fixed marker string, so myCity
		// must be non-null here.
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
