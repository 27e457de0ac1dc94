/*
 * Lists the users who liked one item, in pages of 12, with MoreLikePresenter doing the requests.
 * newInstance puts the id in the arguments, and baseInit reads it and requests the first page as
 * FRIST_f. methodSucc then shows the total like count through the activity's setZNUM. Each row
 * shows the avatar, nickname and create_time.
 */
package com.draledex.dottreasure.page.articledetails.morecommen;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

public class MoreLikeFragment extends  BaseListFragment<MoreLikePresenter,CommentModel>  {

    /**
     * Set in baseInit from the arguments and sent as commodity_id with each page request.
     */
    String id ;

    public static MoreLikeFragment newInstance(String i) {

        MoreLikeFragment fragment = new MoreLikeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id",i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void fitDates(BaseViewHolder holder, CommentModel item, int position) {
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        TextView user_nick = (TextView) holder.getView(R.id.user_nick);
        TextView time = (TextView) holder.getView(R.id.time);

        CommonTools.loadImage(image,item.user_icon);
        user_nick.setText(item.user_nick);
        time.setText(item.create_time);

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_like_more;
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
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
    }

    @Override
    protected MoreLikePresenter getChildPresenter() {
        // Built once on first use, so all requests share one presenter tied to this fragment.
        if (mPresenter == null) {
            mPresenter = new MoreLikePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no, PAGE + "");
        // The page size of 12 matches the presenter's short-page check for the last page.
        params.put(page_size, "12");
        params.put("commodity_id", id);
        params.put("type", "COMMODITY");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object o, String Action) {
        // Only the first page sets the header, e.g. a count of 8 gives 共8人点赞; the activity must be
        // a TemplateActivity for the cast.
        if (Action.equals("FRIST_f")) {
            RecType recType = (RecType) o;
            ((TemplateActivity)getActivity()).setZNUM("共"+recType.count+"人点赞");

        }
    }

    @Override
    public void methodErr(ErrResponseEntity errResponse) {

    }

    @Override
    public void showToastF(String msg) {

    }
}
