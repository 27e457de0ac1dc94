/*
 * Shows a list of goods images, each in a square cell as wide as the screen, using the
 * BaseListFragment list machinery. newInstance packs the list into the arguments bundle under
 * "list". baseInit reads it back and passes it straight to the presenter's view through
 * showFinishDates, so the rows come from the caller rather than from a request. Pull-to-refresh is
 * turned off right after the data is shown.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.business.shopmanage.juan.JuanPresenter;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class GoodsImagePreviewFragment extends BaseListFragment<JuanPresenter,EditGoodsBean> {



    ArrayList<EditGoodsBean> list;


    /**
     * The list travels in a Bundle as a Serializable; ArrayList qualifies, and its EditGoodsBean
     * items must be serializable too.
     */
    public static GoodsImagePreviewFragment newInstance(ArrayList<EditGoodsBean> list) {
        GoodsImagePreviewFragment newFragment = new GoodsImagePreviewFragment();

        Bundle args = new Bundle();
        args.putSerializable("list", list);

        newFragment.setArguments(args);


        return newFragment;

    }


    @Override
    protected void fitDates(BaseViewHolder baseViewHolder, EditGoodsBean myjuan, int position) {
        SimpleDraweeView image = (SimpleDraweeView) baseViewHolder.getView(R.id.image);


        // Both sides are set from MyDefault.ScreenWidth, so on a 1080-wide screen every cell is
        // 1080 by 1080, whatever the image's own shape.
        image.getLayoutParams().width = MyDefault.ScreenWidth;
        image.getLayoutParams().height = MyDefault.ScreenWidth;

        // Each row shows the item's content_image_url.
        CommonTools.loadImage(image, myjuan.content_image_url);

    }

    @Override
    protected void baseInit() {
        super.baseInit();

        // This cast is unchecked, and the key must match the one written in newInstance.
        list = (ArrayList<EditGoodsBean>) getArguments().getSerializable("list");

        // getChildPresenter creates the presenter on first use, so this call does not depend on a
        // presenter made earlier.
        getChildPresenter().baseTview.showFinishDates(list);
        // Disabled after the data is shown, so the user cannot pull to reload the list.
        mRecyclerView.setPullRefreshEnabled(false);

    }



    @Override
    protected int getItemLayout() {
        return R.layout.item_preview_image;
    }

    @Override
    protected RequestBody getRequestParams() {
        // Asks for page PAGE with a fixed page size of 12, encoded into a RequestBody by
        // CommonTools.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "" + 12);


        return CommonTools.generateRequestParams(params);

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showFirstDates(List<EditGoodsBean> data) {

    }





    @Override
    protected void reGetData() {

    }




    @Override
    protected JuanPresenter getChildPresenter() {
        // Creates one JuanPresenter bound to this fragment on the first call and returns that same
        // presenter on later calls.
        if (mPresenter == null) {
            mPresenter = new JuanPresenter(this);
        }
        return (JuanPresenter) mPresenter;
    }


    @Override
    public void showToastF(String t) {

    }

    @Override
    public void methodSucc(Object obj, String method_name) {


    }

    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void methoderror(String error_type, String message) {

    }


}
