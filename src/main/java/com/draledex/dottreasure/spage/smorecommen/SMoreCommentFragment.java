/*
 * Shows the full comment list for one commodity as a paged list built on BaseListFragment.
 * newInstance stores the ArticleDetailsModel in the fragment arguments. baseInit reads it back and
 * fires the first request. getRequestParams turns the inherited page state and the commodity id
 * into a JSON body. SMoreCommentPresenter sends that body and pushes each page of CommentModel
 * rows back through the list callbacks. fitDates then binds each row.
 */
package com.draledex.dottreasure.spage.smorecommen;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

public class SMoreCommentFragment extends BaseListFragment<SMoreCommentPresenter,CommentModel> {

    ArticleDetailsModel articleDetailsModel;

    /**
     * Create the fragment through this method, because baseInit reads the model back from the
     * arguments under the same key.
     */
    public static SMoreCommentFragment newInstance(ArticleDetailsModel articleDetailsModel) {
        SMoreCommentFragment fragment = new SMoreCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("articleDetailsModel",articleDetailsModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fitDates(BaseViewHolder viewHolder, CommentModel data, int position) {
        SimpleDraweeView imageView =  (SimpleDraweeView) viewHolder.getView(R.id.image);
        TextView nick = (TextView) viewHolder.getView(R.id.user_nick);
        TextView comment_time =  (TextView) viewHolder.getView(R.id.comment_time);
        TextView content = (TextView) viewHolder.getView(R.id.content);
        RatingBar ratingbar = (RatingBar) viewHolder.getView(R.id.ratingbar);

        CommonTools.loadImage(imageView,data.user_icon);
        nick.setText(data.user_nick);
        comment_time.setText(data.comment_time);
        content.setText(data.content);

        ratingbar.setRating((float) MyUtils.toDouble(data.comment_grade));

    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_more;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        articleDetailsModel = (ArticleDetailsModel) getArguments().getSerializable("articleDetailsModel");

        // The presenter treats FRIST_f as the first-page action and routes its result to
        // showFinishDates.
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");

    }

    @Override
    protected SMoreCommentPresenter getChildPresenter() {
        // The presenter is created on first use and cached in the inherited mPresenter. Every call
        // therefore shares one presenter bound to this fragment as its view.
        if (mPresenter == null) {
            mPresenter = new SMoreCommentPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // params, page_no, PAGE and page_size come from the base list fragment. Each call rewrites
        // these keys in the shared map, so the body carries the current page.
        params.put(page_no, PAGE+"");
        // A page size of 12 matches the presenter's rule that a page of fewer than 12 items means
        // there is no more data.
        params.put(page_size, "12");
        params.put("commodity_id", articleDetailsModel.id);
        params.put("type", "COMMODITY");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object result, String action) {

    }

    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void methoderror(String errString, String action) {

    }

    @Override
    public void showFirstDates(List<CommentModel> list) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String mesage) {

    }
}
