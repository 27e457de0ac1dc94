/*
 * A list fragment for one shop's distributors, showing each PusherModel as a row with join time,
 * phone and three totals. baseInit reads the shop from the arguments and asks
 * DistributionPushersPresenter for the first page. Results come back in methodSucc, keyed by
 * method name. A "s_distributor_info_list" result switches between the empty-state midLayout and
 * the activity's add-pusher button. Tapping either of them requests "shop_distribution_code",
 * whose image bytes fill a ShareDistributionPopwindow that is handed this fragment's handler; a
 * message with what 2001 opens a share menu that sends a snapshot of that popup to WeChat.
 */
package com.draledex.dottreasure.spage.distribution;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.PusherModel;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.popwindow.ShareDistributionPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class DistributionScaleFragment extends BaseListFragment<DistributionPushersPresenter, PusherModel> {

    SshopModel shopModel;
    ShareDistributionPopwindow sharePop;

    /**
     * Stores the shop under the "model" key. baseInit reads the same key, so the two must stay in
     * step.
     */
    public static DistributionScaleFragment newInstance(SshopModel shopModel) {
        DistributionScaleFragment fragment = new DistributionScaleFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", shopModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds one row. The join time gets the suffix "加入" ("joined"); the other four fields are
     * shown as they come from the model.
     */
    @Override
    protected void fitDates(BaseViewHolder holder, PusherModel o, int pos) {
        TextView time = (TextView) holder.getView(R.id.time);
        TextView no = (TextView) holder.getView(R.id.no);
        TextView pusher_count = (TextView) holder.getView(R.id.pusher_count);
        TextView price_count = (TextView) holder.getView(R.id.price_count);
        TextView order_count = (TextView) holder.getView(R.id.order_count);

        time.setText(o.create_time + "加入");
        no.setText(o.phone);
        pusher_count.setText(o.user_count);
        price_count.setText(o.total_amount);
        order_count.setText(o.order_count);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_pusher;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // This must run before either click listener fires, because both read shopModel.id. A
        // fragment built without newInstance has no arguments, so getArguments() returns null
        // here.
        shopModel = (SshopModel) getArguments().getSerializable("model");
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.hui));
        // The "FRIST_f" tag marks this as the first-page load, built from the paging params in
        // getRequestParams.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");//网络请求设置第一页数据

        ((TemplateActivity) getActivity()).add_pusher_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress("");
                // Both this button and midLayout send the same request. The progress shown here is
                // hidden only in the "shop_distribution_code" success branch, and the host
                // activity must be a TemplateActivity or the cast throws.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shopModel.id}), "shop_distribution_code");
            }
        });

        midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress("");
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shopModel.id}), "shop_distribution_code");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showFirstDates(List<PusherModel> recordDate) {

    }

    @Override
    protected void reGetData() {
    }

    @Override
    public void showToastF(String msg) {
    }

    @Override
    protected DistributionPushersPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new DistributionPushersPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // PAGE and the key names come from the base class. A page size of 1000 lets one request
        // return up to 1000 distributors.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "1000");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object obj, String method) {
        // One callback serves every presenter request, so the method name picks how obj is cast.
        if (method.equals("s_distributor_info_list")) {
            ArrayList<PusherModel> list = (ArrayList<PusherModel>) obj;
            // For example, an empty list shows midLayout and hides the add button; three entries
            // hide midLayout and show the button.
            if (list.size() > 0) {
                midLayout.setVisibility(View.GONE);
                ((TemplateActivity) getActivity()).add_pusher_layout.setVisibility(View.VISIBLE);
            } else {
                midLayout.setVisibility(View.VISIBLE);
                ((TemplateActivity) getActivity()).add_pusher_layout.setVisibility(View.GONE);
            }
        } else if (method.equals("shop_distribution_code")) {
            hideProgress();
            // A new popup is built on each success and kept in sharePop, so the share buttons
            // snapshot the most recently shown one.
            sharePop = new ShareDistributionPopwindow(getActivity(), shopModel, handler, shopModel.brokerage_ratio);
            byte[] bytes = (byte[]) obj;
            // obj holds raw image bytes. BitmapFactory.decodeByteArray returns null if they are
            // not a decodable image.
            CommonTools.loadImage(sharePop.mpo_img, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            sharePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void methodErr(ErrResponseEntity error) {

    }

    @Override
    public void methoderror(String method, String error) {

    }

    /**
     * The Handler is built on the thread that creates the fragment, and it drops any message once
     * the activity is finishing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (getActivity().isFinishing()) {
                System.out.println("finish-------");
                return;
            }
            switch (msg.what) {
                // 2001 is the only message code acted on; others are ignored.
                case 2001:
                    Share();
                    break;
            }
        }
    };

    private void Share() {
        final SharePopwindow sharePopwindow = new SharePopwindow(getActivity());
        sharePopwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup layout is captured as a bitmap before that popup is dismissed.
                Bitmap mpo = MyUtils.createViewBitmap(sharePop.layout);
                sharePop.dismiss();
                // "Wechat" sends to a chat, while the second button uses "WechatMoments"; both
                // pass an empty string as the last argument.
                ShareUtil.ArticleShareMPO("Wechat", mpo, "");
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap mpo = MyUtils.createViewBitmap(sharePop.layout);
                sharePop.dismiss();
                ShareUtil.ArticleShareMPO("WechatMoments", mpo, "");
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only closes the menu; the distribution popup stays open.
                sharePopwindow.dismiss();
            }
        });
    }

}
