/*
 * Lets the user pick several commodities with status PUTAWAY and give them all one brokerage
 * ratio. Row taps toggle ids in selectId and update the count shown by the host
 * DistributionOtherScaleActivity. submit opens a RatioPopWindow, whose message to handler sends
 * one edit request covering every selected id. On success the fragment opens
 * DistributionOtherScale2Activity and finishes its host.
 */
package com.draledex.dottreasure.spage.distribution;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.mannger.http.GsonManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.widget.popwindow.RatioPopWindow;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 设置其他分销推广
 */
public class DistributionOtherFragment extends BaseListFragment<DistributionOtherPresenter, ArticleDetailsModel> {

    /**
     * Status filter sent with each list request.
     */
    private String status="PUTAWAY";
    /**
     * Ids of the checked commodities; as a set, it counts each commodity once. Created in
     * baseInit.
     */
    private HashSet<String> selectId;


    @Override
    protected void fitDates(BaseViewHolder helper, final ArticleDetailsModel item, int position) {
        SimpleDraweeView icon= (SimpleDraweeView) helper.getView(R.id.icon);
        final ImageView select_scale= (ImageView) helper.getView(R.id.select_scale);
        TextView title= (TextView) helper.getView(R.id.title);
        TextView inventory= (TextView) helper.getView(R.id.inventory);
        TextView price= (TextView) helper.getView(R.id.price);

        CommonTools.loadImage(icon,item.image);
        title.setText(item.title);
        inventory.setText("库存 "+item.inventory);
        price.setText("￥ "+item.discount_price);

        // The icon is set from selectId on every bind, so a recycled row shows its current item's
        // state and not the previous item's.
        if (selectId.contains(item.id)){
            select_scale.setImageResource(R.mipmap.ic_scale_select);
        }else {
            select_scale.setImageResource(R.mipmap.ic_scale_unselect);
        }
        select_scale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles membership, swaps the icon in place, then refreshes the count.
                if (selectId.contains(item.id)){
                    selectId.remove(item.id);
                    select_scale.setImageResource(R.mipmap.ic_scale_unselect);
                }else {
                    selectId.add(item.id);
                    select_scale.setImageResource(R.mipmap.ic_scale_select);
                }
                setSelectNum();
            }
        });

    }

    /**
     * Casts the host to DistributionOtherScaleActivity, so this fragment works only inside that
     * activity; e.g. two selected ids show "已选中（2）".
     */
    private void setSelectNum(){
        ((DistributionOtherScaleActivity)getActivity()).count.setText("已选中（"+selectId.size()+"）");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_scale_other;
    }

    /**
     * Refuses to open the popup when nothing is selected; otherwise the popup starts at "0.03".
     */
    public void submit(){
        if (selectId.size()==0){
            showToast("未选中商品");
            return;
        }
        new RatioPopWindow(getActivity(), handler,"0.03").showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    WheelData wheelData;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Ignores results that arrive while the host is finishing.
            if (getActivity().isFinishing()) {
                System.out.println("finish-------");
                return;
            }
            // Every selected id gets the same ratio, e.g. ids "a" and "b" with ratio 0.05 give a
            // two-object brokerage_ratio_list. HashSet iteration order decides the array order.
            if (msg.what == 999) {
                wheelData= (WheelData) msg.obj;
                showProgress("");

                List<Map<String,String>> list=new ArrayList<>();
                for (String id:selectId){
                    Map<String,String> map=new HashMap<>();
                    map.put("commodity_id",id);
                    map.put("brokerage_ratio",wheelData.ratio+"");
                    list.add(map);
                }

            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"brokerage_ratio_list"},new String[]{GsonManager.toJson(list)}), DistributionOtherPresenter.S_BROKERAGE_RATIO_EDIT_COMMODITY);
            }
        }
    };

    @Override
    protected void baseInit() {
        super.baseInit();
        // Created before the list loads because fitDates reads the set for each row it binds.
        selectId=new HashSet<>();

        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showFirstDates(List<ArticleDetailsModel> models) {

    }

    @Override
    protected DistributionOtherPresenter getChildPresenter() {
        if (null == mPresenter) {
            mPresenter = new DistributionOtherPresenter(this);
        }
        return mPresenter;
    }

    /**
     * Same parameters as the other list: up to 1000 rows and the status filter.
     */
    @Override
    protected RequestBody getRequestParams() {
        this.params.put(page_no, PAGE + "");
        this.params.put(page_size,1000 +"");
        this.params.put("status",status+"");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    protected void reGetData() {

    }

    /**
     * Once the ratios are saved, the user moves on to DistributionOtherScale2Activity and this
     * screen closes. Other tags, such as the list-load one, are ignored.
     */
    @Override
    public void methodSucc(Object o, String msg) {
        if (msg.equals(DistributionOtherPresenter.S_BROKERAGE_RATIO_EDIT_COMMODITY)){
            hideProgress();
            showToast("设置成功");
            DistributionOtherScale2Activity.openPage(getActivity());
            getActivity().finish();
        }

    }

    /**
     * Edit failures show the server message and leave selectId as it is, so the same selection can
     * be submitted again.
     */
    @Override
    public void methoderror(String message, String msg) {
        if (msg.equals(DistributionOtherPresenter.S_BROKERAGE_RATIO_EDIT_COMMODITY)){
            hideProgress();
            showToast(message);
        }
    }
}
