/*
 * Paged list of the user's own comments. Each row shows the commodity image and title, the comment
 * time, the text, and a star rating. baseInit requests the first page under the action "FRIST_f".
 * Every request body carries the current page number, a page size of 12 and type USER. The
 * presenter delivers each page to the list, and uses a short page to end paging or to show the
 * empty image.
 */
package com.draledex.dottreasure.page.mypage.mycomment;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

public class MyCommentFragment extends BaseListFragment<MyCommentPresenter,CommentModel> {

    /**
     * The bean is stored under "uhcListBean" as a Serializable argument.
     */
    public static MyCommentFragment newInstance(UhcListBean bean){
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("uhcListBean",bean);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        getArguments();
        // The action spelling "FRIST_f" must match what MyCommentPresenter compares against.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected MyCommentPresenter getChildPresenter() {
        if(mPresenter==null)
            mPresenter=new MyCommentPresenter(this);
        return mPresenter;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_my;
    }

    @Override
    protected void fitDates(BaseViewHolder baseViewHolder, CommentModel item, int position) {
        // The row views come from item_comment_my, which getItemLayout supplies.
        SimpleDraweeView image=(SimpleDraweeView) baseViewHolder.getView(R.id.image);
        TextView time=(TextView) baseViewHolder.getView(R.id.time);
        TextView content=(TextView) baseViewHolder.getView(R.id.content);
        TextView article=(TextView) baseViewHolder.getView(R.id.article);
        RatingBar ratingbar=(RatingBar) baseViewHolder.getView(R.id.ratingbar);
        CommonTools.loadImage(image,item.commodity_image);
        time.setText(item.comment_time);
        content.setText(item.content);
        article.setText(item.commodity_title);
        ratingbar.setRating((float) MyUtils.toDouble(item.comment_grade));
    }

    @Override
    protected RequestBody getRequestParams() {

        // The size "12" matches the presenter's short-page check. A page with fewer than 12 items
        // is treated as the last one.
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        // The "USER" type is sent on every page request.
        params.put("type","USER");

        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void EmptyDates() {
    }

    @Override
    public void showFirstDates(List<CommentModel> list) {

    }

    @Override
    public void methodSucc(Object entity, String msg) {

    }

    @Override
    public void methoderror(String msg, String msg1) {

    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void methodErr(ErrResponseEntity entity) {

    }
}
