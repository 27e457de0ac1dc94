/*
 * Shows one list of the user's coupons, either unused or used, chosen by the flag passed to
 * setStatus. On every resume it refreshes login data and asks the presenter for page 1 with a type
 * of UNUSED or USED. Results return through the base list fragment and are drawn by fitDates.
 * Tapping an unused coupon opens CouponPopwindow, which gets myhandler so it can post message
 * 1001, and that message reloads page 1. Taps on used coupons only log.
 */
package com.draledex.dottreasure.page.mypage.coupon;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.CouponPopwindow;

import java.util.List;

import okhttp3.RequestBody;

public class CouponFragment extends BaseListFragment<MyCouponPresenter, CouponModel> {
    /**
     * Read by the request type, the row images and the click handling, so it must be set before
     * the first onResume sends a request.
     */
    private boolean used = false;
    // Reloads the list when the coupon popup reports a change (what == 1001)
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the host is closing or gone, so the reload is skipped then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1001:
                    onFrist();
                    break;
            }
        }
    };

    @Override
    public void showToastF(String result) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    protected void fitDates(BaseViewHolder holder, CouponModel bean, int position) {
        LinearLayout layout_layout = holder.getView(R.id.layout);
        // Card height keeps a 686:200 ratio to screen width, with integer division: a width of
        // 1080 gives 216000 / 686 = 314.
        layout_layout.getLayoutParams().height = MyDefault.ScreenWidth * 200 / 686;

        TextView txt_info = holder.getView(R.id.info);
        TextView title = holder.getView(R.id.title);
        txt_info.setText(bean.intro);
        // Shows the title, then an X, then the count: "Gift" with count "3" gives "GiftX3".
        title.setText(bean.title + "X" + bean
                .ticket_count);
        SimpleDraweeView img_bg = holder.getView(R.id.icon);
        SimpleDraweeView used_btn = holder.getView(R.id.used_btn);
        // Images follow the fragment's flag, not the item, so every row in one list has the same
        // button state.
        if (used) {
            CommonTools.loadImage(img_bg, bean.image_used);
            CommonTools.loadImage(used_btn, R.mipmap.coupon_btn_unclick);
        } else {
            CommonTools.loadImage(img_bg, bean.image_unused);
            CommonTools.loadImage(used_btn, R.mipmap.coupon_btn);
        }


    }

    @Override
    protected void onItemClick(View parentView, int position) {
        super.onItemClick(parentView, position);
        if (used) {
            LogUtils.Log("yzs", "---used");
        } else {
            LogUtils.Log("yzs", "---unused");
            CouponModel bean = mAdapter.getItem(position);
            (new CouponPopwindow(getActivity(), bean, myhandler)).showAtLocation(getActivity().getWindow().getDecorView
                    (), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_coupon;
    }

    @Override
    public void methoderror(String errorCode, String errorMessage) {
        hideProgress();

    }

    @Override
    public void methodErr(ErrResponseEntity err) {


    }

    @Override
    public void methodSucc(Object response, String action) {

    }

    @Override
    public void showFirstDates(List<CouponModel> list) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // getChildPresenter creates the presenter if needed, so this call comes before onFrist,
        // which reads mPresenter directly.
        getChildPresenter().getUserLoginData(getContext());
        onFrist();
        this.mRecyclerView.refreshComplete();
        // Adds 8 dp of space above the first card.
        mRecyclerView.setPadding(0, MyUtils.dip2px(getContext(), 8), 0, 0);
    }

    public void setStatus(boolean status) {
        used = status;
    }

    @Override
    protected void baseInit() {
        super.baseInit();

    }

    @Override
    protected RequestBody getRequestParams() {
        // Writes the type into the shared params map on each request, replacing the value from the
        // previous request.
        if (used) {
            params.put("type", "USED");
        } else {
            params.put("type", "UNUSED");
        }
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected MyCouponPresenter getChildPresenter() {
        // Created on first use and reused after that, with this fragment as its view.
        if (mPresenter == null) {
            mPresenter = new MyCouponPresenter(this);
        }


        return mPresenter;


    }

    public void onFrist() {
        // Resets paging to the first page. The "FRIST_f" tag makes the presenter deliver through
        // showFinishDates and show the empty image when nothing comes back.
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "FRIST_f");
    }

    @Override
    protected void reGetData() {
        // Only refreshes login data and does not reload the list itself.
        getChildPresenter().getUserLoginData(getContext());
    }
}
