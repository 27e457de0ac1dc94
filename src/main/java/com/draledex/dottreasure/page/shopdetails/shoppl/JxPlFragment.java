/*
 * Shows one page of a shop's featured comments. newInstance stores the shop id in the arguments.
 * baseInit adds the JcplHeadView header, reads the id and asks PlJxPresenter for the first page
 * under the tag "FRIST_f". getRequestParams builds each request from the current PAGE and the id,
 * so the id must be read before the first request. The presenter answers through the view
 * callbacks chosen by tag. fitDates binds each CommentModel row, including a nested image grid
 * sized from the screen width and a like toggle that updates the row at once and sends the
 * matching request.
 */
package com.draledex.dottreasure.page.shopdetails.shoppl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class JxPlFragment extends BaseListFragment<PlJxPresenter, CommentModel> {
    @Override
    public void onResume() {
        super.onResume();
    }

    JcplHeadView jcplHeadView;

    /**
     * The id is stored under "id" as a Serializable. A String value stored this way is still read
     * back by getString in baseInit.
     */
    public static JxPlFragment newInstance(String id) {

        JxPlFragment fragment_list = new JxPlFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        fragment_list.setArguments(bundle);
        return fragment_list;
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_more;
    }

    private String id = "";

    @Override
    protected void baseInit() {
        super.baseInit();
        jcplHeadView = new JcplHeadView(getActivity());
        mRecyclerView.addHeaderView(jcplHeadView.toView());
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        // This must come before getRequestParams, which writes this id as shop_id.
        id = getArguments().getString("id");
        // getChildPresenter creates the presenter on first use. The "FRIST_f" tag makes the
        // presenter deliver the result through showFinishDates.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");

    }

    @Override
    public void EmptyDates() {

    }


    @Override
    public void methoderror(String msg, String tag) {
        // PlJxPresenter.onCatch calls this for any failed request, so a failed like request also
        // ends up here.
        hideProgress();
    }

    @Override
    protected void onItemClick(View view, int i) {
        super.onItemClick(view, i);

    }


    @Override
    public void showFirstDates(List<CommentModel> dates) {

    }


    /**
     * Binds one CommentModel to a possibly recycled row. Every view is set on each call because a
     * row can be reused for a different comment.
     */
    @Override
    protected void fitDates(BaseViewHolder holder, final CommentModel dataBean, final int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView user_nick = holder.getView(R.id.user_nick);
        TextView comment_time = holder.getView(R.id.comment_time);
        TextView content = holder.getView(R.id.content);
        RatingBar ratingbar = holder.getView(R.id.ratingbar);
        RecyclerView recycler = holder.getView(R.id.recycler);
        LinearLayout ll_z = holder.getView(R.id.ll_z);
        View line = holder.getView(R.id.line);
        final TextView z_text = holder.getView(R.id.z_text);
        final ImageView z_image = holder.getView(R.id.z_image);
        CommonTools.loadImage(image, dataBean.user_icon);
        user_nick.setText(dataBean.user_nick);
        comment_time.setText(dataBean.comment_time);
        content.setText(dataBean.content);
        // comment_grade arrives as a string and is converted to a number for the rating bar.
        ratingbar.setRating((float) MyUtils.toDouble(dataBean.comment_grade));
        // The inner list does not scroll on its own, so flings go to the outer comment list.
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        final ArrayList<BannerModel> picList = dataBean.comment_image_list;

        // Worked sizes, with ScreenWidth 1080 and the two paddings converting to 12 and 96 pixels:
        // one image is 1080-96 = 984 tall. Two or four images are (1080-96-12)/2 = 486 each. Any
        // other count gives (1080-96-24)/3 = 320 each.
        int padingshi = MyUtils.dip2px(getActivity(), 4);
        int pading = MyUtils.dip2px(getActivity(), 32);
        // The layout depends on the picture count. One picture gets a full-width column, two or
        // four get a 2-column grid, and every other count, including zero, gets 3 columns.
        if (picList.size() == 1) {
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, picList) {
                @Override
                protected void convert(BaseViewHolder viewHolder, BannerModel o, int position) {
                    SimpleDraweeView draweeView = viewHolder.getView(R.id.image);
                    CommonTools.loadImage(draweeView, o.content_image_url);
                    draweeView.getLayoutParams().height = MyDefault.ScreenWidth - pading;
                }
            });
        } else if (picList.size() == 2 || picList.size() == 4) {
            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // The recycled row may already hold the divider from an earlier bind. Adding it only
            // when none exists keeps dividers from stacking up.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, picList) {
                @Override
                protected void convert(BaseViewHolder viewHolder, BannerModel o, int position) {
                    SimpleDraweeView draweeView = viewHolder.getView(R.id.image);
                    CommonTools.loadImage(draweeView, o.content_image_url);
                    draweeView.getLayoutParams().height = (MyDefault.ScreenWidth - pading - padingshi) / 2;
                }
            });
        } else {
            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Same guard as the 2-column case, so a row switching between grid sizes still has
            // only one divider.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, picList) {
                @Override
                protected void convert(BaseViewHolder viewHolder, BannerModel o, int position) {
                    SimpleDraweeView draweeView = viewHolder.getView(R.id.image);
                    CommonTools.loadImage(draweeView, o.content_image_url);
                    draweeView.getLayoutParams().height = (MyDefault.ScreenWidth - pading - padingshi * 2) / 3;
                }
            });
        }

        // Only the exact string "false" means not liked. Any other value shows the liked icon.
        if (dataBean.like_status.equals("false")) {
            z_image.setImageResource(R.mipmap.ic_zlike);
        } else {
            z_image.setImageResource(R.mipmap.ic_zlike_true);
        }
        z_text.setText(dataBean.like_count);
        // A click toggles the like. It sends the request and changes the icon, status and count on
        // the model at once, without waiting for the reply, so a rebound row keeps the new state.
        ll_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dataBean.like_status.equals("false")) {
                    // The comment id is sent in the commodity_id field, and UC_LIKE selects the
                    // like endpoint in the presenter. The count string goes up by one, for example
                    // "5" becomes "6".
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{dataBean.comment_id}), PlJxPresenter.UC_LIKE);//点赞
                    z_image.setImageResource(R.mipmap.ic_zlike_true);
                    dataBean.like_status = "true";
                    dataBean.like_count = (MyUtils.toInt(dataBean.like_count) + 1) + "";
                    z_text.setText(dataBean.like_count);
                } else {
                    // U_CC_LIKE selects the cancel endpoint. The count goes down by one, for
                    // example "6" becomes "5".
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{dataBean.comment_id}), PlJxPresenter.U_CC_LIKE);//取消点赞
                    z_image.setImageResource(R.mipmap.ic_zlike);
                    dataBean.like_status = "false";
                    dataBean.like_count = (MyUtils.toInt(dataBean.like_count) - 1) + "";
                    z_text.setText(dataBean.like_count);
                }
            }
        });
        // Hides the separator on the row whose position equals the adapter's last index, so the
        // final comment has no line under it.
        if (mAdapter.getItemCount() - 1 == position) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected RequestBody getRequestParams() {
        // params is reused between calls, so each put overwrites the previous value. A page_size
        // of 12 matches the presenter's check for a short page.
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        params.put("type", "FINE");
        params.put("shop_id", id);
        params.put("type_id", "-1");
        return CommonTools.generateRequestParams(params);
    }

    /**
     * Reloads from page 1. It calls mPresenter directly, so it relies on getChildPresenter having
     * created it, as baseInit does.
     */
    public void onFrist() {
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    public void methodSucc(Object data, String tag) {

    }

    @Override
    public void showToastF(String msg) {

    }

    /**
     * Creates the presenter once and reuses it, passing this fragment as the view that receives
     * results and errors.
     */
    @Override
    protected PlJxPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new PlJxPresenter(this);
        }
        return mPresenter;
    }

}
