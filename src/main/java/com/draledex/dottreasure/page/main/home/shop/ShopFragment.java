/*
 * Shows commodity items of one jewelry type in a regular grid backed by ShopPresenter. newInstance
 * stores the JewelryModel as an argument, and baseInit reads it back before it requests the first
 * page. getRequestParams sends the model's id as type_id, with page size 12 and an optional city.
 * fitDates fills each cell, and a tap opens ArticleDetailsActivity with the item id.
 */
package com.draledex.dottreasure.page.main.home.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseGridFragment;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.List;

import okhttp3.RequestBody;

public class ShopFragment extends BaseGridFragment<ShopPresenter, UhcListBean> {

	JewelryModel jewelryModel;

	/**
	 * Build the fragment only through this method: baseInit casts the stored argument and
	 * getRequestParams reads its id, so a fragment made without it fails on the first load.
	 */
	public static ShopFragment newInstance(JewelryModel model) {
		ShopFragment fragment = new ShopFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("jewelryModel", model);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void fitDates(BaseViewHolder holder, UhcListBean dates, int position) {
		final SimpleDraweeView image = holder.getView(R.id.image);
		int dip2px = MyUtils.dip2px(mContext, 20);
		// Each image is half the screen width minus 20 dp tall; for example, a 1080-pixel width
		// with 20 dp at 60 px gives 540 - 60 = 480.
		image.getLayoutParams().height = MyDefault.ScreenWidth / 2 - dip2px;
		TextView name = holder.getView(R.id.name);
		TextView price = holder.getView(R.id.price);
		ImageView imageView = holder.getView(R.id.feelshop);
		// A missing excellent value or "0" hides the badge.
		if (dates.excellent == null || dates.excellent.equals("0")) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
		}
		CommonTools.loadImage(image, dates.image);
		name.setText(dates.title);
		// A price of "-1" shows a fixed text instead of a number; price must be non-null here,
		// unlike excellent, which is null-checked.
		if (dates.price.equals("-1")) {
			price.setText("到店咨询");
		} else {
			price.setText("¥ " + dates.price);
		}
	}

	@Override
	protected void onItemClick(View view, int position) {
		super.onItemClick(view, position);
		UhcListBean dates = mAdapter.getItem(position);
		ArticleDetailsActivity.openPage(getActivity(), dates.id);
	}

	@Override
	protected void baseInit() {
		super.baseInit();
		mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));
		// The model has to be read before getRequestParams runs, because that method uses its id.
		Bundle bundle = getArguments();
		jewelryModel = (JewelryModel) bundle.getSerializable("jewelryModel");
		getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
	}

	@Override
	protected RequestBody getRequestParams() {
		params.put(page_no, PAGE + "");
		params.put(page_size, "12");
		// Limits the list to the chosen model's type; RecommendFragmentNew calls the same endpoint
		// without this key.
		params.put("type_id", jewelryModel.id);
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
