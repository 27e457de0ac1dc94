/*
 * Lists information articles, showing each row's title, intro and image. Tapping the image opens
 * DetailActivity with a shared-element transition on that image. The static isrefresh flag, which
 * DetailActivity sets when its return transition ends, makes onResume notify the adapter once.
 * baseInit asks the presenter for the first page, and reGetData reruns the list refresh.
 */
package com.draledex.dottreasure.page.main.information;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.InformationBean;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.List;

public class InformationFragment extends BaseListFragment<InformationPresenter,InformationBean> {



    @Override
    protected int getItemLayout() {
        return R.layout.item_information;
    }
    /**
     * isrefresh is shared with DetailActivity through this static field and is cleared the first
     * time onResume sees it set.
     */
    public  static  boolean isrefresh;

    int current;
    SimpleDraweeView coverImage;
    @Override
    protected void fitDates(BaseViewHolder holder, final InformationBean data,final int position) {
        holder.setText(R.id.community_title, data.title);
        holder.setText(R.id.community_intro, data.intro);
        CommonTools.loadImage((SimpleDraweeView)holder.getView(R.id.community_image), data.image);
        // The listener captures this row's position and data. The transition name "cover"+position
        // must match the one DetailActivity builds from the "position" extra.
        holder.getView(R.id.community_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.Log("yzs","----->viewclick");
                Intent it=new Intent(getActivity(),DetailActivity .class);
                it.putExtra("position",position);
                it.putExtra("model",data);
                current=position;
                coverImage= (SimpleDraweeView) view;
                ActivityOptionsCompat option= ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),coverImage,"cover"+position);
                // The detail page is started for a result with request code 0, and the options
                // bundle carries the shared-element transition.
                startActivityForResult(it,0,option.toBundle());
            }
        });
        refreshView();
    }



    @Override
    public void onResume() {
        super.onResume();
        LogUtils.Log("yzs","----current--->"+current);

        if (isrefresh)
        {
            // The flag is cleared before the version check, so below API 24 it is consumed without
            // the adapter being notified.
            isrefresh=false;
            if (Build.VERSION.SDK_INT>=24)
            mAdapter.notifyDataSetChanged();
            LogUtils.Log("yzs","------》定位失败");
        }

    }
    @Override
    public void showFirstDates(List<InformationBean> date) {

    }

    @Override
    public void showToastF(String error) {

    }

    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void methodSucc(Object object, String tag) {

    }

    @Override
    public void methoderror(String errorcode, String tag) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void baseInit() {
        super.baseInit();
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
    }

    @Override
    protected InformationPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new InformationPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void reGetData() {
        onRefresh();
    }
}
