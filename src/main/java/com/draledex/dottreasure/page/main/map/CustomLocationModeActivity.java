package com.draledex.dottreasure.page.main.map;

import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.MyUtils;

/**
 * Desc:店铺位置
 * Shows the place (longitude, latitude) and address of the shop passed by ShopDetailsActivity
 * under the "shopDetailsModel" extra.
 */
public class CustomLocationModeActivity extends BaseMVPActivity<BasePresenter> {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_custom_location_mode;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(CustomLocationModeActivity.this);
            }
        });
        ShopDetaModel model = (ShopDetaModel) getIntent().getSerializableExtra("shopDetailsModel");
        if (model == null) {
            return;
        }
        ((TextView) findViewById(R.id.name)).setText(model.name);
        ((TextView) findViewById(R.id.shop_site)).setText(model.address);
        TextView place = (TextView) findViewById(R.id.place);
        // A shop saved without a picked point has no coordinates to show.
        if (MyUtils.isNull(model.longitude) || MyUtils.isNull(model.latitude)) {
            place.setText("暂无位置信息");
        } else {
            place.setText("经度 " + model.longitude + "  纬度 " + model.latitude);
        }
    }
}
