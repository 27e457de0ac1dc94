/*
 * Sets the shop's location. onCreate starts an AMap location request, and onLocationChanged copies
 * a successful result into both text fields and the coordinates of the shared model. confirm
 * requires both fields before sending the model back. The coordinates come only from a successful
 * fix. If the fix fails, or the user edits the text, this page leaves latitude and longitude as
 * they were.
 */
package com.draledex.dottreasure.page.business.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.utils.ToastUtil;

/**
 * 店铺位置: the shop's city and address, filled by one location fix or by hand; confirming returns
 * result 997 with "model", a ShopDetaModel holding address, city, longitude and latitude.
 */
public class BusinessLocationModeActivity extends AppCompatActivity implements AMapLocationListener {
    private EditText city, address;
    private TextView location;
    private AMapLocationClient locationClient;
    /**
     * One instance for the page's lifetime, so coordinates set by the fix are still there when
     * confirm sends it.
     */
    private final ShopDetaModel model = new ShopDetaModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_location);
        city = (EditText) findViewById(R.id.location_city);
        address = (EditText) findViewById(R.id.location_address);
        location = (TextView) findViewById(R.id.location_state);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.location_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix only, so the listener is expected once, whether the fix succeeds or fails.
        option.setOnceLocation(true);
        // Address lookup is needed for getCity and getAddress to return text.
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success in AMap, so a failed fix never writes coordinates.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Coordinates are stored as text; a latitude of 31.23 becomes "31.23".
            model.latitude = String.valueOf(aMapLocation.getLatitude());
            model.longitude = String.valueOf(aMapLocation.getLongitude());
            city.setText(aMapLocation.getCity());
            address.setText(aMapLocation.getAddress());
            location.setText("已定位");
        } else {
            location.setText("定位失败，请手动填写");
        }
    }

    private void confirm() {
        // Checks only for empty text, so a value of spaces passes.
        if (TextUtils.isEmpty(city.getText()) || TextUtils.isEmpty(address.getText())) {
            ToastUtil.showToast(this, "请填写所在城市和详细地址");
            return;
        }
        model.city = city.getText().toString();
        model.address = address.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("model", model);
        // The caller must test for result code 997, not RESULT_OK.
        setResult(997, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity is destroyed.
        locationClient.onDestroy();
        super.onDestroy();
    }
}
