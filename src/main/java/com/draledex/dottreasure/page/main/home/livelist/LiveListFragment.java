/*
 * Shows live and replay entries in a staggered grid and routes taps on them. Replays open a video
 * player directly, while live entries first ask LiveListPresenter to enter the room and open the
 * audience screen only when methodSucc receives the room details. List pages are requested with
 * the "FRIST_f" action both in baseInit and on every resume, and the resume path also resets PAGE
 * to 1. The error, toast and empty-state callbacks have empty bodies.
 */
package com.draledex.dottreasure.page.main.home.livelist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseStaggeredGridFragment;
import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.live.audience.TCAudienceActivity;
import com.draledex.dottreasure.page.video.TXPlayerActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;

import java.util.List;

import okhttp3.RequestBody;

public class LiveListFragment extends BaseStaggeredGridFragment<LiveListPresenter, LiveModel> {


    @Override
    public void showFirstDates(List<LiveModel> projectModels) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_livelist;
    }

    @Override
    protected void fitDates(BaseViewHolder holder, final LiveModel item, int position) {
        final SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
        // Sets the image height to half of the screen width left after 40dp; on a 1080px screen at
        // density 3, 40dp is 120px, giving (1080 - 120) / 2 = 480px with integer division.
        int padding = MyUtils.dip2px(getActivity(), 40);
        imageView.getLayoutParams().height = (MyDefault.ScreenWidth - padding) / 2;

        TextView title = (TextView) holder.getView(R.id.title);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView state_text = (TextView) holder.getView(R.id.state_text);
        ImageView state_image = (ImageView) holder.getView(R.id.state_image);
        LinearLayout ll_state = (LinearLayout) holder.getView(R.id.ll_state);

        CommonTools.loadImage(imageView, item.image);
        name.setText(item.shop_title);
        title.setText(item.title);
        // A type of "VIDEO" marks a replay and any other value is treated as live; equals is
        // called on item.type, so it must not be null.
        if (item.type.equals("VIDEO")){
            state_text.setText("精彩回放");
            ll_state.setBackgroundResource(R.drawable.bg_liveitem_white);
            state_image.setVisibility(View.GONE);
        }else {
            state_text.setText("热播中");
            ll_state.setBackgroundResource(R.drawable.bg_liveitem_red);
            state_image.setVisibility(View.VISIBLE);
        }
        // The listener captures this row's item, so each rebinding of a recycled holder replaces
        // it with one for the current row.
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.Log("yzs", "---->click");
                if (item.type.equals("VIDEO")){
                    TXPlayerActivity.openPage(getActivity(), item);
                }else {
                    enterRoom(item);
                }
            }
        });
    }
    /**
     * 进入直播间
     */
    private void enterRoom(final LiveModel item) {
        // room_user_id is the only request parameter; the reply comes back through methodSucc
        // under ROOM_ENTER.
        String[] keys = {"room_user_id"};
        String[] values = {item.room_user_id};
        RequestBody body = CommonTools.generateRequestParams(keys, values);
        getChildPresenter().requestDate(body, LiveListPresenter.ROOM_ENTER);
    }

    @Override
    protected LiveListPresenter getChildPresenter() {
        // Lazily creates the presenter so baseInit, enterRoom and later calls share one instance.
        if (mPresenter == null)
            mPresenter = new LiveListPresenter(this);
        return mPresenter;
    }

    @Override
    public void onResume() {
        // Each resume reloads the first page, then ends any refresh indicator still showing.
        super.onResume();
        onFrist();
        mRecyclerView.refreshComplete();
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Pull-to-refresh is turned off, so reloads here come from onResume and reGetData instead.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.hui));
        int padding = MyUtils.dip2px(mContext, 16);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));

        // First load; for "FRIST_f" the presenter reports the items through showFinishDates.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }


    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void methoderror(String methodName, String message) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponse) {

    }

    @Override
    public void EmptyDates() {

    }


    @Override
    public void methodSucc(Object model, String methodName) {

        // Only the room-entry reply is handled; model is the LiveModel the presenter takes from
        // the response's result_json.
        if (methodName.equals(LiveListPresenter.ROOM_ENTER)) {
            LiveModel liveModel = (LiveModel) model;
            Intent intent = new Intent(getActivity(), TCAudienceActivity.class);
            intent.putExtra("play_url", liveModel.play_url);
            intent.putExtra("pusher_id", liveModel.room_cloud_user_id);
            intent.putExtra("pusher_name", liveModel.nick);
            intent.putExtra("pusher_avatar", liveModel.icon);
            // view_count is concatenated with an empty string so it is passed as a String extra.
            intent.putExtra("member_count", liveModel.view_count+"");
            intent.putExtra("group_id", liveModel.im_id);
            intent.putExtra("room_title", liveModel.shop_title);
            // The whole model is also passed; putExtra only accepts it because LiveModel is
            // Serializable or Parcelable.
            intent.putExtra("live_model", liveModel);
            startActivity(intent);
        }
    }

    @Override
    protected void reGetData() {
        onRefresh();
    }

    public void onFrist() {
        // Resetting PAGE restarts the list from the first page; mPresenter is used directly, so it
        // relies on getChildPresenter having created it earlier.
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "FRIST_f");
    }
}
