/*
 * Reuses the TXPlayerActivityTwo player with a replay layout that adds a shop name. Tapping the
 * name opens that shop's details. openPage passes both the video URL and the whole LiveModel.
 */
package com.draledex.dottreasure.page.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;

/**
 * 直播回放：和 TXPlayerActivityTwo 是同一个播放界面，播放 LiveModel 的 video_url，
 * 另外显示店铺名，点店铺名进店铺详情。
 */
public class TXPlayerActivity extends TXPlayerActivityTwo {

    @BindView(R.id.name)
    TextView name;

    private LiveModel liveModel;

    public static void openPage(Context context, LiveModel model) {
        Intent intent = new Intent(context, TXPlayerActivity.class);
        // Sends the URL under "url" separately from the model, so the parent's setup does not need
        // the LiveModel type.
        intent.putExtra("url", model.video_url);
        intent.putExtra("live_model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_txplayer_replay;
    }

    @Override
    protected void baseInit() {
        // liveModel is set here, before the parent's setup runs; clickname later reads shop_id
        // from it.
        liveModel = (LiveModel) getIntent().getSerializableExtra("live_model");
        name.setText(liveModel.shop_title);
        super.baseInit();
    }

    @OnClick(R.id.name)
    void clickname(View view) {
        ShopDetailsActivity.openPage(this, liveModel.shop_id);
    }
}
