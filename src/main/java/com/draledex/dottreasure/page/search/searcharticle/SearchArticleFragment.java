/*
 * Shows product search results in a staggered grid and opens the product details screen for a
 * tapped cell. Nothing is fetched until setEtContent supplies a query. It then resets the page
 * counter and asks SearchArticlePresenter for the first page, whose parameters come from
 * getRequestParams. The presenter answers through showFinishDates: its first call builds the
 * adapter and grid, and later calls swap in the new list. fitDates fills each cell, and errors
 * reach methoderror, which only hides the progress indicator.
 */
package com.draledex.dottreasure.page.search.searcharticle;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseStaggeredGridFragment;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;
import com.draledex.dottreasure.widget.StaggeredDividerItemDecoration;

import java.util.List;

import okhttp3.RequestBody;

public class SearchArticleFragment extends BaseStaggeredGridFragment<SearchArticlePresenter,CollectBean> {
    /**
     * Search text sent as the content parameter; it stays empty until setEtContent is called.
     */
    String content ="";
    @Override
    protected void fitDates(BaseViewHolder helper, final CollectBean item, int pos) {
        RelativeLayout layout = helper.getView(R.id.layout);
        SimpleDraweeView image = helper.getView(R.id.image);
        TextView name = helper.getView(R.id.name);
        TextView price = helper.getView(R.id.price);
        ImageView hyj_image = helper.getView(R.id.hyj_image);
        TextView saleprice = helper.getView(R.id.saleprice);
        ImageView gif = helper.getView(R.id.gif);
        ImageView feelShop = helper.getView(R.id.feelshop);

        name.setText(item.commodity_title);

        // An empty or null discount price shows a fixed prompt text instead of a price. Both
        // branches hide the hyj_image and saleprice views, so only the price text differs.
        if(TextUtils.isEmpty(item.commodity_discount_price)){
            price.setText("联系商家询价");
            hyj_image.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }else {
            price.setText("¥ " + item.commodity_discount_price);
            hyj_image.setVisibility(View.GONE);
            saleprice.setVisibility(View.GONE);
        }


        // A present size value other than "X" gives a taller cell. The division runs before the
        // multiply, so on a 1080 pixel wide screen this is 1080/5 = 216, times 3 = 648, against
        // 1080/2 = 540 for the other branch.
        if(!MyUtils.isNull(item.commodity_image_size) && !item.commodity_image_size.equals("X")){
            image.getLayoutParams().height = MyDefault.ScreenWidth/5*3;
        }else {
            image.getLayoutParams().height = MyDefault.ScreenWidth/2;
        }



        // Any present image type other than "IMAGE" is loaded as an animated GIF and shows the gif
        // badge. A missing type falls back to the static loader with the badge hidden.
        if(!MyUtils.isNull(item.commodity_image_type) && !item.commodity_image_type.equals("IMAGE")){
            CommonTools.loadImageGIF(image, item.commodity_image);
            gif.setVisibility(View.VISIBLE);
        }else {
            CommonTools.loadImage(image,item.commodity_image);
            gif.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // The position indexes the adapter's current list, so after setNewData it refers to the
        // latest search results.
        CollectBean item = mAdapter.getItem(position);
        ArticleDetailsActivityNew.openPage(getActivity(),item.commodity_id);
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // With pull to refresh off, new data comes only through setEtContent. The 16 dp side
        // padding is converted to pixels for the screen density.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.hui));
        int padding = MyUtils.dip2px(mContext,16);
        mRecyclerView.setPadding(padding,0,padding,0);
        mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));

    }
    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no,PAGE+"");
        // Page size 12 matches the threshold in SearchArticlePresenter, where a reply with fewer
        // than 12 items ends paging. City is always sent empty.
        params.put(page_size,"12");
        params.put("content",content);
        params.put("city","");
        return CommonTools.generateRequestParams( params );
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_shop;
    }

    @Override
    protected SearchArticlePresenter getChildPresenter() {
        // The presenter is created on first use and reused afterwards, so every request shares one
        // instance bound to this view.
        if ( mPresenter == null )
        {
            mPresenter = new SearchArticlePresenter( this );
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
        // Content and PAGE are set before getRequestParams runs as the call's argument, so the
        // request carries the new text and page 1. The FRIST_f action sends the reply to
        // showFinishDates.
        content  = s;
        PAGE = 1;
        getChildPresenter().requestDate( getRequestParams() , "FRIST_f" );
    }

    @Override
    public void showFinishDates(List<CollectBean>  list){
        refreshView();
        // The first reply builds the adapter, a vertical staggered layout with spanCount columns
        // and no gap handling, and the loading listener. Later replies, such as each new search,
        // only end the refresh state and replace the list.
        if ( mAdapter == null )
        {
            mAdapter = new RecycleViewAdapter<CollectBean>( getItemLayout(), list) {
                @Override
                protected void convert(BaseViewHolder helper, CollectBean item, int pos) {
                    fitDates( helper, item, pos );
                }
            };
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount,
                    StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(
                    StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            mRecyclerView.setHasFixedSize( false );
            mRecyclerView.setAnimation(null);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
            mRecyclerView.setLoadingListener( this );
            // This decoration is added once here, in addition to the DividerGridItem added in
            // baseInit.
            mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(),5));
            mRecyclerView.setAdapter( mAdapter );
            // Taps on a cell's child views are forwarded to onItemClick with that cell's position.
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
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void showFirstDates(List<CollectBean>  list) {

    }
    @Override
    protected void reGetData(){

    }
}
