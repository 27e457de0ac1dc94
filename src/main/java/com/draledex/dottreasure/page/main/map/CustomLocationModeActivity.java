package com.draledex.dottreasure.page.main.map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.utils.MyUtils;

/**
 * Desc:店铺位置
 * Shows the place (longitude, latitude) and address of the shop passed by ShopDetailsActivity
 * under the "shopDetailsModel" extra.
 */
public class CustomLocationModeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_location_mode);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
