/*
 * Shows the tracking history of an order passed in the intent under "model": the carrier with its
 * tracking number, the consignee name and phone, the delivery address, and a ListView of tracking
 * records. baseInit reads the OrderDetailModel, fills the header TextViews, reverses the record
 * list in place and hands it to the inner LogisticsAdapter. The adapter draws each record with a
 * split time and date, and styles the first row more strongly than the rest. The view fields and
 * the back-button handler are set by LogisticsActivity_ViewBinding, and baseInit relies on them
 * being bound before it runs. The MyView callbacks are empty because this page's code issues no
 * requests.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.RecordListBean;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

    OrderDetailModel orderDetailModel;
    ListView list;
    TextView com_2;
    TextView name;
    TextView address_content;

    /**
     * Puts the order into the intent extra "model". The key must match the getSerializableExtra
     * call in baseInit.
     */
    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    /**
     * Closes the page through AppManager. The view binding attaches this method to the back
     * button.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void baseInit() {
        // logistics_info and its record_list are used here without null checks.
        // ShippedDetailsActivity.clickll_logistics only calls openPage when both exist and the
        // list has at least one record.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        // A full-width colon joins the two parts, so carrier "A" with number "1" shows as "A：1".
        com_2.setText(orderDetailModel.logistics_info.com + "：" + orderDetailModel.logistics_info.number);
        name.setText(orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText(orderDetailModel.address_content);
        // Reverses the list in place. The record that ShippedDetailsActivity shows as its summary
        // (the last one) becomes row 0 here and gets the emphasized style in getView.
        Collections.reverse(orderDetailModel.logistics_info.record_list);
        LogisticsAdapter adapter = new LogisticsAdapter(this, orderDetailModel.logistics_info.record_list);
        list.setAdapter(adapter);
    }

    /**
     * Adapter over the record list. It recycles row views through a ViewHolder kept in each row's
     * tag.
     */
    class LogisticsAdapter extends BaseAdapter {

        private Context context;
        /**
         * The empty initial list is replaced by the constructor argument. The adapter holds that
         * same list object, not a copy.
         */
        ArrayList<RecordListBean> fightList = new ArrayList<>();

        public LogisticsAdapter(Context context, ArrayList<RecordListBean> fightList) {
            this.context = context;
            this.fightList = fightList;
        }

        @Override
        public int getCount() {
            return fightList.size();
        }

        @Override
        public Object getItem(int i) {
            return fightList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final RecordListBean logisticsMode = fightList.get(i);
            ViewHolder holder = null;
            // A fresh row is inflated with no parent and its child views are looked up once. A
            // recycled row gets them back from its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_logistics, null);
                holder.time = view.findViewById(R.id.time);
                holder.time2 = view.findViewById(R.id.time2);
                holder.desc = view.findViewById(R.id.desc);
                holder.line = view.findViewById(R.id.line);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Splits time on spaces: the first piece goes to time2 and the second to time, so "D
            // T" shows T in time and D in time2. The value needs at least one space for ss[1] to
            // exist.
            String[] ss = logisticsMode.time.split(" ");
            holder.time.setText(ss[1]);
            holder.time2.setText(ss[0]);
            holder.desc.setText(logisticsMode.desc);
            // Hides the connector line on the final row and shows it on the others. Both branches
            // set visibility because a recycled row keeps the previous row's state.
            if (fightList.size() == 0 || fightList.size() - 1 == i) {
                holder.line.setVisibility(View.GONE);

            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // Row 0 gets the black3 color at 15sp and every other row gets white9 at 14sp. Both
            // branches are needed for the same recycling reason as above.
            if (i == 0) {
                holder.desc.setTextColor(getResources().getColor(R.color.black3));
                holder.desc.setTextSize(15);
            } else {
                holder.desc.setTextColor(getResources().getColor(R.color.white9));
                holder.desc.setTextSize(14);
            }

            return view;
        }

        class ViewHolder {
            TextView time;
            TextView time2;
            TextView desc;
            View line;
        }
    }

    /**
     * Creates the presenter on first call and reuses mPresenter after that.
     */
    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    public void dataError(String message) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(ResultException ex, String tag) {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {

    }

    @Override
    public void loadMoreFinish(List listdata) {
    }

    @Override
    public void showRefreshFinish(List listdata) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * Layout inflated for this page. Its views must include the ids that
     * LogisticsActivity_ViewBinding looks up.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_logistics;
    }
}
