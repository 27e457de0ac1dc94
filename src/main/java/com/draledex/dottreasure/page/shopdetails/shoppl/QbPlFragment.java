/*
 * Shows a paged list of comments for one shop, each row with avatar, nickname, time, text, star
 * rating, a grid of attached images and a like toggle. newInstance stores the shop id in the
 * arguments, and baseInit reads it back and sends the first request. getRequestParams builds each
 * page request from the PAGE counter and params map inherited from the base list fragment.
 * fitDates binds each row, choosing the image grid shape from the image count and sending like or
 * unlike requests through the same PlJxPresenter that loads the list.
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

public class QbPlFragment extends BaseListFragment<PlJxPresenter, CommentModel> {


    /**
     * Shop id sent as shop_id in every list request; it stays empty until baseInit copies it from
     * the arguments.
     */
    private String id = "";


    public static QbPlFragment newInstance(String activityId) {
        QbPlFragment fragment = new QbPlFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_more;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, final CommentModel item, int position) {
        final SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.image);
        final TextView userNick = (TextView) holder.getView(R.id.user_nick);
        TextView commentTime = (TextView) holder.getView(R.id.comment_time);
        TextView content = (TextView) holder.getView(R.id.content);
        final RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingbar);
        final RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
        final LinearLayout llZ = (LinearLayout) holder.getView(R.id.ll_z);
        final View line = holder.getView(R.id.line);
        final TextView z_text = (TextView) holder.getView(R.id.z_text);
        final ImageView z_image = (ImageView) holder.getView(R.id.z_image);


        CommonTools.loadImage(icon, item.user_icon);
        userNick.setText(item.user_nick);
        commentTime.setText(item.comment_time);
        content.setText(item.content);
        ratingBar.setRating((float) MyUtils.toDouble(item.comment_grade));
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        ArrayList<BannerModel> comment_image_list = item.comment_image_list;
        // Pixel sizes for 4 and 32 units, used to take the gaps and side margins out of the screen
        // width when sizing image cells.
        final int pading4 = MyUtils.dip2px(getActivity(), 4);
        final int pading32 = MyUtils.dip2px(getActivity(), 32);

        // The image count picks the layout: one image gets a single column, two or four a
        // two-column grid, and any other count, including zero or three, a three-column grid. The
        // list must be non-null because size() is called on it.
        if (comment_image_list.size() == 1) {
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, comment_image_list) {
                @Override
                protected void convert(BaseViewHolder holder, BannerModel entity, int position) {

                    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
                    CommonTools.loadImage(imageView, entity.content_image_url);
                    // Full-width image less the margins: with ScreenWidth 1080 and pading32 at 96
                    // the height is 984.
                    imageView.getLayoutParams().height = MyDefault.ScreenWidth - pading32;

                }
            });

        } else if (comment_image_list.size() == 2 || comment_image_list.size() == 4) {


            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // A reused RecyclerView keeps its decorations, so the divider is added only when none
            // is present; adding it on every bind would stack dividers.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, comment_image_list) {
                @Override
                protected void convert(BaseViewHolder holder, BannerModel entity, int position) {
                    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
                    CommonTools.loadImage(imageView, entity.content_image_url);
                    // Two cells share the width less the margins and one gap: (1080 - 96 - 12) / 2
                    // = 486 when the paddings are 96 and 12.
                    imageView.getLayoutParams().height = (MyDefault.ScreenWidth - pading32 - pading4) / 2;

                }
            });
        } else {

            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, comment_image_list) {
                @Override
                protected void convert(BaseViewHolder holder, BannerModel entity, int position) {
                    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
                    CommonTools.loadImage(imageView, entity.content_image_url);
                    // Three cells share the width less the margins and two gaps: (1080 - 96 - 24)
                    // / 3 = 320 with the same paddings.
                    imageView.getLayoutParams().height = (MyDefault.ScreenWidth - pading32 - pading4 * 2) / 3;

                }
            });

        }

        // Only the exact string "false" counts as not liked; any other value shows the liked icon.
        // like_status must be non-null.
        if (item.like_status.equals("false")) {
            z_image.setImageResource(R.mipmap.ic_zlike);
        } else {
            z_image.setImageResource(R.mipmap.ic_zlike_true);
        }
        z_text.setText(item.like_count);

        // The toggle changes like_status and like_count on the item itself and updates the icon
        // and text at once, without waiting for the presenter's reply, so a later rebind of this
        // row shows the new state.
        llZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.like_status.equals("false")) {
                    RequestBody body = CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{item.comment_id});
                    getChildPresenter().requestDate(body, "u_commodity_like");
                    z_image.setImageResource(R.mipmap.ic_zlike_true);
                    item.like_status = "true";
                    // The count is parsed, raised by one and stored back as text, so "7" becomes
                    // "8"; the unlike branch below subtracts one the same way.
                    item.like_count = "" + (MyUtils.toInt(item.like_count) + 1);
                    z_text.setText(item.like_count);
                } else {
                    RequestBody body = CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{item.comment_id});
                    getChildPresenter().requestDate(body, "u_commodity_cancel_like");
                    z_image.setImageResource(R.mipmap.ic_zlike);
                    item.like_status = "false";
                    item.like_count = "" + (MyUtils.toInt(item.like_count) - 1);
                    z_text.setText(item.like_count);
                }
            }
        });

        // Only the last row hides its separator. Both branches set the visibility so that a reused
        // holder does not keep the previous row's state.
        if (mAdapter.getItemCount() - 1 == position) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts paging at page 1 and reloads. It uses mPresenter directly, so getChildPresenter
     * must already have created it, as baseInit does.
     */
    public void onFrist() {
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // The id has to be set before getRequestParams runs on the next line, because that method
        // puts it as shop_id.
        id = getArguments().getString("id");
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");

    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);

    }

    @Override
    protected RequestBody getRequestParams() {
        // Writes into the inherited params map, so each call overwrites the previous page_no and
        // the other keys. Pages hold 12 comments and type is always ALL.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "" + 12);
        params.put("type", "ALL");

        params.put("shop_id", id);
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected PlJxPresenter getChildPresenter() {
        // Creates the presenter on first use and reuses it afterwards, so the list loads and the
        // like requests share one instance.
        if (mPresenter == null) {
            mPresenter = new PlJxPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showToastF(String text) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showFirstDates(List<CommentModel> list) {
    }

    /**
     * A failed request only hides the progress indicator; no message is shown.
     */
    @Override
    public void methoderror(String method_name, String error) {
        hideProgress();
    }


    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void methodSucc(Object o, String interface_name) {

    }
}
