/*
 * Lists the comments on one item in pages of 12, with MoreCommentPresenter doing the requests.
 * newInstance stores the id in the arguments, and baseInit reads it back and asks for the first
 * page under the action FRIST_f. The presenter answers through showFinishDates and methodSucc, and
 * methodSucc puts the total count in the activity title. Each row binds the commenter, the rating,
 * a nested image grid sized by image count, and a like toggle. The toggle sends a like or unlike
 * request and updates the row at once, without waiting for the reply.
 */
package com.draledex.dottreasure.page.articledetails.morecommen;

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
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 全部评论
 */

public class MoreCommentFragment extends BaseListFragment<MoreCommentPresenter,CommentModel> {

    /**
     * Set in baseInit from the arguments and sent as commodity_id with every page request, so it
     * must be set before getRequestParams runs.
     */
    String id ;

    public static MoreCommentFragment newInstance(String i) {

        MoreCommentFragment fragment = new MoreCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id",i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void fitDates(BaseViewHolder holder, final CommentModel item, final int position) {

        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        TextView user_nick = (TextView) holder.getView(R.id.user_nick);
        TextView comment_time = (TextView) holder.getView(R.id.comment_time);
        TextView content = (TextView) holder.getView(R.id.content);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingbar);
        final RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
        LinearLayout ll_z = (LinearLayout) holder.getView(R.id.ll_z);
        View line = (View) holder.getView(R.id.line);
        final TextView z_text = (TextView) holder.getView(R.id.z_text);
        final ImageView z_image = (ImageView) holder.getView(R.id.z_image);

        CommonTools.loadImage(image,item.user_icon);
        user_nick.setText(item.user_nick);
        comment_time.setText(item.comment_time);
        content.setText(item.content);
        ratingBar.setRating((float) MyUtils.toDouble(item.comment_grade));

        // Nested scrolling is off, so drags inside the image grid scroll the outer comment list.
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        ArrayList<BannerModel>  comment_image_list = item.comment_image_list;

        final int pading4 = MyUtils.dip2px(getActivity(), 4);
        final int pading32 = (MyUtils.dip2px(getActivity(), 32));

        // The image count picks the layout: 1 gives one full-width image, 2 or 4 a two-column
        // grid, and any other count, 0, 3 and 5 or more included, a three-column grid;
        // comment_image_list must be non-null.
        if (comment_image_list.size() == 1){
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, comment_image_list) {
                @Override
                protected void convert(BaseViewHolder holder, BannerModel model, int position) {
                    SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
                    CommonTools.loadImage(image,model.content_image_url);
                    // The single image is as tall as the screen width minus the 32 padding, e.g.
                    // 1080 - 96 = 984 when pading32 is 96.
                    image.getLayoutParams().height = MyDefault.ScreenWidth- pading32;
                }
            });
        }else if (comment_image_list.size() ==2 ||comment_image_list.size() == 4){
            recycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
            // Rows are recycled, so the divider is added only when the nested list has no
            // decoration yet; adding it on each bind would stack dividers.
            if (recycler.getItemDecorationCount() == 0){
                recycler.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, comment_image_list) {
                @Override
                protected void convert(BaseViewHolder holder, BannerModel model, int position) {
                    SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
                    CommonTools.loadImage(image,model.content_image_url);
                    // Two per row share the width minus one 4 gap: with 1080, 96 and 12 that is
                    // (1080 - 96 - 12) / 2 = 486.
                    image.getLayoutParams().height = (MyDefault.ScreenWidth- pading32-pading4 )/2;
                }
            });
        }else {
            recycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        if (recycler.getItemDecorationCount() == 0){
            recycler.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
        }
        recycler.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, comment_image_list) {
            @Override
            protected void convert(BaseViewHolder holder, BannerModel model, int position) {
                SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
                CommonTools.loadImage(image,model.content_image_url);
                // Three per row leave two gaps: (1080 - 96 - 24) / 3 = 320 with the same numbers.
                image.getLayoutParams().height = (MyDefault.ScreenWidth- pading32-pading4*2)/3;
            }
        });
    }
        // Only the exact string false counts as not liked; any other value, empty included, shows
        // the liked icon, and a null like_status would throw here.
        if (item.like_status.equals("false")){
            z_image.setImageResource(R.mipmap.ic_zlike);
        }else {
            z_image.setImageResource(R.mipmap.ic_zlike_true);
        }
        z_text.setText(item.like_count);
        // The listener captures this row's item, so the toggle changes that model and a later
        // rebind shows the new state.
        ll_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.like_status.equals("false")){
                    // The comment_id is sent under the key commodity_id with the UC_LIKE action,
                    // which the presenter maps to the like call.
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{item.comment_id}), MoreCommentPresenter.UC_LIKE);
                    // Icon, status and count change right away, before any reply arrives; e.g. a
                    // count of 5 becomes 6 and is stored back as a string.
                    z_image.setImageResource(R.mipmap.ic_zlike_true);
                    item.like_status = "true";
                    item.like_count=(MyUtils.toInt(item.like_count)+1)+"";
                    z_text.setText(item.like_count);
                }else {
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{item.comment_id}), MoreCommentPresenter.U_CC_LIKE);
                    z_image.setImageResource(R.mipmap.ic_zlike);
                    item.like_status = "false";
                    // Unliking lowers the parsed count by one, e.g. 6 back to 5.
                    item.like_count=(MyUtils.toInt(item.like_count)-1)+"";
                    z_text.setText(item.like_count);
                }
            }
        });

        // The line under a row is hidden only for the last row in the adapter.
        if (mAdapter.getItemCount()-1 == position){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_more;
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void methoderror(String message, String Action) {

    }

    @Override
    public void showFirstDates(List<CommentModel> models) {

    }

    @Override
    protected void baseInit() {
        super.baseInit();
        id=getArguments().getString("id");
        // FRIST_f marks the first page; the presenter uses this action string to call
        // showFinishDates and methodSucc.
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
    }

    /**
     * Created lazily and cached in mPresenter, so every call shares one presenter bound to this
     * fragment.
     */
    @Override
    protected MoreCommentPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MoreCommentPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // params, PAGE and the key names are inherited. The page size of 12 matches the
        // presenter's check that fewer than 12 results means the last page.
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        params.put("commodity_id", id);
        params.put("type", "COMMODITY");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object o, String Action) {
 // Only the first page sets the title, e.g. a count of 25 gives 25条评论; getActivity() must be a
 // TemplateActivity for the cast.
 if (Action.equals("FRIST_f")) {
            RecType recType = (RecType) o;
            ((TemplateActivity)getActivity()).setTitleMsg(recType.count+"条评论");

        }
    }

    @Override
    public void methodErr(ErrResponseEntity errResponse) {

    }

    @Override
    public void showToastF(String msg) {

    }
}
