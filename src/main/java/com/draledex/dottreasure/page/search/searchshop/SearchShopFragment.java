/*
 * Shows shop search results in a vertical list and opens the shop details screen for a tapped row.
 * Unlike the product grid, it sends a first request as soon as baseInit runs, before any query
 * text is set. It sends another request each time setEtContent supplies new text.
 * SearchShopPresenter replies through showFinishDates, which builds the adapter once and later
 * only replaces its data, and fitDates fills each row.
 */
package com.draledex.dottreasure.page.search.searchshop;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import okhttp3.RequestBody;

public class SearchShopFragment extends BaseListFragment<SearchShopPresenter,CollectBean> {
    /**
     * Query text for the content parameter; the request made in baseInit goes out before
     * setEtContent has set it.
     */
    String content ="";
    @Override
    protected void fitDates(BaseViewHolder helper, final CollectBean item, int pos) {
        SimpleDraweeView image = helper.getView(R.id.image);
        TextView name = helper.getView(R.id.name);
        TextView hours = helper.getView(R.id.hours);
        TextView site = helper.getView(R.id.site);

        CommonTools.loadImage(image,item.shop_image);

        name.setText(item.shop_title);
        // Opening times are joined as start~end after a fixed label. Through string concatenation,
        // a null time would appear as the text null.
        hours.setText("营业时间 " + item.start_time+"~" + item.end_time);
        site.setText(item.address);

    }
    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // Uses shop_id, not commodity_id, from the shared CollectBean type.
        CollectBean item = mAdapter.getItem(position);
        ShopDetailsActivity.openPage( getActivity(), item.shop_id);
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        // Requesting during init fills the list before any search text arrives, using the FRIST_f
        // action so the reply reaches showFinishDates.
        getChildPresenter().requestDate( getRequestParams() , "FRIST_f" );

    }
    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no,PAGE+"");
        // Page size 12 matches the threshold in SearchShopPresenter, where fewer than 12 returned
        // shops end paging. City is always sent empty.
        params.put(page_size,"12");
        params.put("content",content);
        params.put("city","");
        return CommonTools.generateRequestParams( params );
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_collectshop;
    }

    @Override
    protected SearchShopPresenter getChildPresenter() {
        // The presenter is created on first use and reused, so init and later searches share one
        // instance.
        if ( mPresenter == null )
        {
            mPresenter = new SearchShopPresenter( this );
        }
        return mPresenter;
    }

    @Override
    public void methoderror(String msg, String tag){
        // Only hides the progress indicator; the message and tag are not shown to the user.
        hideProgress();
    }

    @Override
    public void methodErr(ErrResponseEntity msg) {

    }

    @Override
    public void methodSucc(Object object, String tag) {

    }
    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void EmptyDates() {

    }

    public void setEtContent(String s) {
        content  = s;
        // Content and PAGE are set before getRequestParams builds the body, so each new search
        // asks for page 1 with the new text.
        PAGE = 1;
        getChildPresenter().requestDate( getRequestParams() , "FRIST_f" );
    }

    @Override
    public void showFinishDates(List<CollectBean>  list){
        refreshView();
        // The first reply installs a plain LinearLayoutManager, the loading listener and row click
        // forwarding. Later replies end the refresh state and swap in the new list.
        if ( mAdapter == null )
        {
            mAdapter = new RecycleViewAdapter<CollectBean>( getItemLayout(), list) {
                @Override
                protected void convert(BaseViewHolder helper, CollectBean item, int pos) {
                    fitDates( helper, item, pos );
                }
            };
            mRecyclerView.setLayoutManager( new LinearLayoutManager(mContext));
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
            mRecyclerView.setLoadingListener( this );
            mRecyclerView.setAdapter( mAdapter );
            mAdapter.setOnRecyclerViewItemChildClickListener( new RecycleViewAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(RecycleViewAdapter adapter, View view, int position) {
                    onItemClick( view, position );
                }

            });
        }
        else
        {
            mRecyclerView.refreshComplete();
            mAdapter.setNewData( list );
        }
    }

    @Override
    public void showFirstDates(List<CollectBean>  list) {

    }
    @Override
    protected void reGetData(){

    }
}
