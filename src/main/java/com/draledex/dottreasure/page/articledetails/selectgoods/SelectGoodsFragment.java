/*
 * Lists the goods of one shop in a staggered grid so the user can pick one and hand it back to the
 * calling activity. baseInit reads the shop id from the arguments and asks SelectGoodsPresenter
 * for the first page under the "FRIST_f" tag. The presenter sends each result to the base view
 * methods. fitDates binds each card. Tapping a card shows a select overlay over it, and tapping
 * the overlay's select button returns the item with result code 997 and closes the activity.
 */
package com.draledex.dottreasure.page.articledetails.selectgoods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.List;

import okhttp3.RequestBody;

public class SelectGoodsFragment extends BaseStaggeredGridFragment<SelectGoodsPresenter,UhcListBean> {


    /**
     * Set from the arguments in baseInit and sent with each request that getRequestParams builds.
     */
    String shop_id;


    /**
     * Stores the id under "shop_id", the key baseInit reads back. Putting it in the argument
     * bundle lets it survive re-creation of the fragment.
     */
    public static SelectGoodsFragment newInstance(String shop_id) {
        SelectGoodsFragment fragment = new SelectGoodsFragment();
        Bundle args = new Bundle();
        args.putString("shop_id",shop_id);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_select;
    }

    /**
     * Binds one card in a fixed order: good-shop badge, title, price variant, image height and
     * format, and finally the select overlay with its three click listeners.
     */
    @Override
    protected void fitDates(BaseViewHolder holder, UhcListBean item, int position) {

        RelativeLayout layout = holder.getView(R.id.layout);
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView fs = holder.getView(R.id.fs);
        RelativeLayout ll_fs = holder.getView(R.id.ll_fs);
        TextView price = holder.getView(R.id.price);
        ImageView hyj_image = holder.getView(R.id.hyj_image);
        TextView saleprice = holder.getView(R.id.saleprice);
        ImageView gif = holder.getView(R.id.gif);
        ImageView feelshop = holder.getView(R.id.feelshop);

        //好店  0 否，1是
        if (MyUtils.isNull(item.excellent) || item.excellent.equals("0")) {
            // The badge is hidden when excellent is empty by MyUtils.isNull or is "0"; any other
            // value shows it.
            feelshop.setVisibility(View.GONE);
        } else {
            feelshop.setVisibility(View.VISIBLE);
        }

        name.setText(item.title);

        //价格为-1.00时到店询价
        if (item.price.equals("-1.00")){
            // This is an exact string match: "-1.00" shows the ask-in-store text, while "-1" or
            // "-1.0" would fall through and be shown as a price.
            price.setText("到店询价");
            hyj_image.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }else
        if (MyUtils.isNull(item.vip_price)){
            // With no member price there is only the plain price, so the member icon and the
            // struck-out original price are hidden.
            price.setText("¥ "+item.price);
            hyj_image.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }else {
            // When a member price exists, it becomes the main price and the normal price is shown
            // struck through beside the member icon.
            saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

            price.setText("¥ "+item.vip_price);
            saleprice.setText("¥ "+item.price);
            hyj_image.setVisibility(View.VISIBLE);
            saleprice.setVisibility(View.VISIBLE);

        }


        //图片尺寸：X:矩形，正方形:S
        if (MyUtils.isNull(item.image_size)||item.image_size.equals("X")){
            // An empty size or "X" gives a half-width image; anything else uses integer math, for
            // example 1080 / 5 * 3 = 216 * 3 = 648 px against 540 px.
            image.getLayoutParams().height = MyDefault.ScreenWidth/2;

        }else {
            image.getLayoutParams().height = MyDefault.ScreenWidth/5*3;

        }

        //图片文件格式:IMAGE:图片;GIF:动态图
        if (MyUtils.isNull(item.image_type)||item.image_type.equals("IMAGE")){
            //显示图片
            CommonTools.loadImage(image,item.image);
            // An empty type or "IMAGE" loads a still image with no GIF marker; any other type goes
            // through the GIF loader and shows the marker.
            gif.setVisibility(View.GONE);
        }else {
            //显示gif
            CommonTools.loadImageGIF(image,item.image);
            gif.setVisibility(View.VISIBLE);
        }

        //-------------隐藏选择层
        ll_fs.setVisibility(View.GONE);
        // The overlay is hidden on every bind before listeners are set, so a reused holder does
        // not keep an overlay that was opened for an earlier item; tapping the overlay hides it
        // again.
        ll_fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_fs.setVisibility(View.GONE);
            }
        });

        //-------------选择点击事件
        fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bound item travels back as the "model" extra, so UhcListBean must be
                // Serializable or Parcelable; the caller sees result code 997 once the activity
                // finishes.
                Intent intent = new Intent();
                intent.putExtra("model",item);
                getActivity().setResult(997,intent);
                getActivity().finish();

            }
        });

        //-------------显示选择层

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The overlay takes the card's measured height at click time, so it covers the
                // whole card even though the image height changes per item.
                int height = layout.getMeasuredHeight();
                ll_fs.getLayoutParams().height = height;

                ll_fs.setVisibility(View.VISIBLE);

            }
        });

        



    }

    @Override
    protected void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);


    }


    @Override
    protected void baseInit() {
        super.baseInit();
        // Grey background, grid dividers and 16dp side padding (converted to px) style the list;
        // pull-to-refresh is turned off, so the first-page request below is the only load this
        // class starts itself.
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.hui));
        mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        mRecyclerView.setPullRefreshEnabled(false);
        int left_or_right = MyUtils.dip2px(mContext, 16);
        mRecyclerView.setPadding(left_or_right,0,left_or_right,0);




        // This must run before the request, because getRequestParams puts shop_id into the body;
        // "FRIST_f" makes the presenter call showFinishDates.
        shop_id = getArguments().getString("shop_id");
        //首次请求商品列表
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");

    }



    /**
     * Left empty, so no reload is started through this hook.
     */
    @Override
    protected void reGetData() {

    }

    @Override
    protected RequestBody getRequestParams() {
        // The page size of 12 must match the presenter's check: a page shorter than 12 is taken as
        // the last one.
        params.put(page_no,PAGE + "");
        params.put(page_size, "12");
        params.put("shop_id",shop_id);
        return CommonTools.generateRequestParams(params);
    }


    @Override
    protected SelectGoodsPresenter getChildPresenter() {
        // The presenter is made once and reused, so every request and callback goes through the
        // same instance bound to this view.
        if (mPresenter == null) {
            mPresenter = new SelectGoodsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showFirstDates(List<UhcListBean> data) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String err_msg) {

    }


    @Override
    public void methodErr(ErrResponseEntity err_msg) {

    }

    @Override
    public void methodSucc(Object data, String err_msg) {


    }

    /**
     * 请求失败
     *
     * @param err
     **/
    @Override
    public void methoderror(String err, String err_msg) {

    }


}
