package com.draledex.dottreasure.spage.myorderform.accomplish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.OrderListModel;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.OrderFormListPresenter;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Lists orders paged twelve at a time by request status "3", and every row is drawn with the "已完成"
 * status label. Tapping a row asks OrderFormListPresenter for that order's detail with the flag
 * "s_order_detail". The detail arrives in methodSucc and opens AccompDetailsActivity, while
 * methoderror shows a toast for the same flag. Each onResume requests the list again from
 * getRequestParams.
 */
public class AccomplishListFragment extends BaseListFragment<OrderFormListPresenter,OrderListModel> {
    @Override
    public void methodSucc(Object list, String flag) {
        // Only the detail reply is handled here, and it closes the progress shown in onItemClick.
        if (flag.equals("s_order_detail")){
            hideProgress();
            OrderDetailModel orderDetailModel= (OrderDetailModel) list;
            AccompDetailsActivity.openPage(getActivity(),orderDetailModel);
        }
    }
    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter's current items, and only order_id is sent in the
        // request.
        OrderListModel orderListModel=mAdapter.getItem(position);
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"},new String[]{orderListModel.order_id}),"s_order_detail");
    }

    @Override
    protected void fitDates(BaseViewHolder holder, OrderListModel entity, int flag) {
        SimpleDraweeView imageView = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView statu = holder.getView(R.id.status);
        TextView price = holder.getView(R.id.price);
        TextView btn = holder.getView(R.id.btn);
        LinearLayout belowlayout = holder.getView(R.id.belowlayout);
        TextView model_num=holder.getView(R.id.model_num);
        // Rows are reused by the RecyclerView, so visibility is set in both branches to keep an
        // earlier row's model_num from staying visible.
        if (MyUtils.isNull(entity.model_num)) {
            model_num.setVisibility(View.GONE);
        } else {
            model_num.setVisibility(View.VISIBLE);
            model_num.setText("型号：" + entity.model_num);
        }
        // Every row hides the bottom action area and gets the same status colour and text.
        belowlayout.setVisibility(View.GONE);
        statu.setTextColor(getResources().getColor(R.color.white9));
        CommonTools.loadImage(imageView,entity.commodity_image);
        name.setText("收货人："+entity.recipients);
        time.setText("支付时间："+entity.time);
        price.setText("本单金额：¥ "+entity.amount);
        statu.setText("已完成");
    }

    @Override
    protected OrderFormListPresenter getChildPresenter() {
        if (mPresenter==null){
            mPresenter=new OrderFormListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mRecyclerView.setBackgroundResource(R.color.hui);
    }


    @Override
    protected RequestBody getRequestParams() {
        // params is a map from the base class, and put replaces the same keys on each call instead
        // of adding duplicates; PAGE supplies the current page number.
        params.put("status","3");
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_orderform;
    }

    @Override
    public void showFirstDates(List<OrderListModel> models) {
    }

    @Override
    public void methodErr(ErrResponseEntity msg) {
    }

    @Override
    public void methoderror(String msg, String flag) {
        if ("s_order_detail".equals(flag)) {
            hideProgress();
            // getActivity can be null once the fragment is detached, and the toast needs a
            // context.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void showToastF(String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, using the current PAGE value through
        // getRequestParams.
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
    }
}
