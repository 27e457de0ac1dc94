/*
 * Shows a paged grid of listings fetched through RecommendPresenter and filtered by the current
 * city, under a RecommendHeadView with a city selector, a banner and a category grid. Setup sends
 * a first request and starts a one-shot AMap location fix. The location listener writes the city
 * into the shared MyDefault fields, updates the header label and reloads the list. On failure it
 * may show a GPS prompt or a permission request. The header reports taps back through this
 * fragment's handler as message codes 999, 888 and 777. isPickerLocation separates fixes started
 * from the city picker, which only update the picker, from normal fixes that change the chosen
 * city.
 */
package com.draledex.dottreasure.page.main.home.recommend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseGridFragment;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivity;
import com.draledex.dottreasure.page.main.home.recommend.all.RecommendAllActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.DividerGridItem;
import com.draledex.dottreasure.widget.citypicker.CityPicker;
import com.draledex.dottreasure.widget.citypicker.adapter.OnPickListener;
import com.draledex.dottreasure.widget.citypicker.model.City;
import com.draledex.dottreasure.widget.citypicker.model.HotCity;
import com.draledex.dottreasure.widget.citypicker.model.LocatedCity;
import com.draledex.dottreasure.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

public class RecommendFragment extends BaseGridFragment<RecommendPresenter,UhcListBean> implements EasyPermissions.PermissionCallbacks {

    private RecommendHeadView headView;

    /**
     * Together these flags let the GPS dialog and the permission request each appear at most once
     * per fragment instance. clickGPS tells onResume to restart location after the user comes back
     * from the settings screen.
     */
    private boolean firstPermissions = true; //是否第一次获取权限
    private boolean firstGPS = true; //是否第一次获取GPS并开启服务
    private boolean clickGPS = false; //点击了GPS开启服务

    /**
     * Stores the filter that getRequestParams sends as "type_id", then reloads from the start
     * through onRefresh. Requests made before any call send the empty string.
     */
    public void setTypeId(String type_id) {
        this.type_id = type_id;
        onRefresh();
    }

    private String type_id = "";

    @Override
    public void EmptyDates() {
    }

    @Override
    protected void fitDates(BaseViewHolder holder, UhcListBean note, int position) {

        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
        // Image height is half the screen width minus 20dp. For example, a 1080px screen at
        // density 3 gives 540 - 60 = 480px.
        int cc = MyUtils.dip2px(mContext, 20);
        imageView.getLayoutParams().height = MyDefault.ScreenWidth / 2 - cc;
        TextView name = (TextView) holder.getView(R.id.name);
        TextView price = (TextView) holder.getView(R.id.price);
        ImageView feelshop = (ImageView) holder.getView(R.id.feelshop);
        // The shop badge is shown for every excellent value other than "0".
        if (note.excellent.equals("0")) {
            feelshop.setVisibility(View.GONE);
        } else {
            feelshop.setVisibility(View.VISIBLE);
        }
        CommonTools.loadImage(imageView, note.image);
        name.setText(note.title);
        // Only the exact string "-1.00" gets the in-store inquiry label. Every other value is
        // shown after a yuan sign as received.
        if (note.price.equals("-1.00")) {
            price.setText("到店询价");
        } else {
            price.setText("¥ " + note.price);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        UhcListBean note = mAdapter.getItem(position);
        ArticleDetailsActivity.openPage(getActivity(), note.id);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_shop;
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        mRecyclerView.addItemDecoration(new DividerGridItem(getActivity()));

        // The header gets this fragment's handler, so taps on its city row, categories and "all"
        // item arrive in handleMessage below as messages 999, 888 and 777.
        headView = new RecommendHeadView(mContext, handler, "5");
        mRecyclerView.addHeaderView(headView.toView());

        // This first request is sent before location starts, so it uses whatever MyDefault.myCity
        // holds right now. A later successful fix calls onRefresh to reload with the located city.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");

        //定位城市
        hotCity();
    }

    @Override
    public void showFirstDates(List<UhcListBean> mlist) {
    }

    @Override
    protected void reGetData() {
    }

    public AMapLocationClient mLocationClient = null;
    /**
     * On success the listener keeps the fix and puts the city into the picker's located entry.
     * Unless the picker asked for the fix, it also makes that city the chosen one, updates the
     * header and reloads. On failure the picker shows the failure label. For non-picker requests,
     * MyDefault.myCity is also set to that label, which makes getRequestParams leave out the city
     * filter.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    myAmapLocation = amapLocation;
                    MyDefault.LocationCity = myAmapLocation.getCity();
                    CityPicker
                            .from(getActivity())
                            .locateComplete(new LocatedCity(MyDefault.LocationCity, "", ""), 132);
                    // The flag is reset here, so only the single fix requested from the picker
                    // skips changing the chosen city.
                    if (isPickerLocation) {
                        isPickerLocation = false;
                    } else {
                        MyDefault.myCity = myAmapLocation.getCity();
                        headView.city_name.setText(MyDefault.myCity);
                        onRefresh();
                        LogUtils.Log("zqk", "amapLocation===" + amapLocation.getCity());
                    }
                } else {
                    LogUtils.Log("zqk", "amapLocation===" + amapLocation.getErrorCode());

                    CityPicker
                            .from(getActivity())
                            .locateComplete(new LocatedCity("定位失败", "", ""), 132);

                    if (isPickerLocation) {
                        isPickerLocation = false;
                    } else {
                        MyDefault.myCity = "定位失败";
                        headView.city_name.setText(MyDefault.myCity);
                        // Error code 12 takes one of two branches based on
                        // MyDefault.hasLocationPermissions. With permission recorded, a one-time
                        // dialog offers the system location settings. Without it, a one-time check
                        // either records the permission and restarts location through hotCity, or
                        // asks for both location permissions through EasyPermissions with request
                        // code 0.
                        if (amapLocation.getErrorCode() == 12) {
                            if (MyDefault.hasLocationPermissions) {
                                if (firstGPS) {
                                    firstGPS = false;
                                    final CommonDialog dialog = new CommonDialog(getActivity(), R.style.dialog_commonTwo, false);
                                    dialog.setWidth(dialog);
                                    dialog.setCancelable(false);
                                    dialog.setTitle("定位失败");
                                    dialog.setMessage("请开启GPS服务");
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Set before leaving so that onResume starts a new fix
                                            // when the user returns from settings.
                                            clickGPS = true;
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                if (firstPermissions) {
                                    firstPermissions = false;
                                    if (EasyPermissions.hasPermissions(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                                        MyDefault.hasLocationPermissions = true;
                                        // Permission is already granted, so hotCity rebuilds the
                                        // client and starts a fresh fix.
                                        hotCity();
                                    } else {
                                        EasyPermissions.requestPermissions(RecommendFragment.this, " 应用需要定位权限，确定将继续请求权限", 0, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
                                    }
                                }

                            }
                        }
                    }


                }
            }
        }
    };
    /**
     * The last successful fix; only the listener above writes it.
     */
    AMapLocation myAmapLocation;

    public AMapLocationClientOption mLocationOption = null;

    private List<HotCity> hotCities;

    private boolean isPickerLocation = false;

    /**
     * Stops and destroys any earlier client before building a new one, so repeated calls from
     * baseInit and the permission path leave one client attached to the listener. The fix is
     * configured as a single high-accuracy result with address data requested and caching off; the
     * listener reads the city from that address data. The method also clears the picker flag and
     * rebuilds the fixed five-entry hot city list that the picker shows.
     */
    private void hotCity() {
        try {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置高精度定位模式
        mLocationOption.setOnceLocation(true);//获取一次定位结果：
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        isPickerLocation = false;
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
    }

    /**
     * Handles header messages on the main thread and ignores them once the activity is finishing.
     * 999 opens the city picker. The picker is offered the last located city unless that value is
     * empty or the failure label, in which case it gets null. 888 opens a template page for the
     * JewelryModel carried in msg.obj. 777 opens the full category page with request code 998.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 999: {
                    LocatedCity locatedCity = null;
                    if (!TextUtils.isEmpty(MyDefault.LocationCity) && !MyDefault.LocationCity.equals("定位失败")) {
                        locatedCity = new LocatedCity(MyDefault.LocationCity, "", "");
                    }
                    CityPicker.from(getActivity())
                            .enableAnimation(true)	//开启动画效果
                            .setLocatedCity(locatedCity)
                            .setHotCities(hotCities)	//指定热门城市
                            .setOnPickListener(new OnPickListener() {
                                @Override
                                public void onPick(int position, City data) {
                                    // Picking a city changes the header label and MyDefault.myCity
                                    // but does not reload. The next request built by
                                    // getRequestParams picks up the new city.
                                    headView.city_name.setText(data.getName());
                                    MyDefault.myCity = data.getName();
                                }

                                @Override
                                public void onLocate() {
                                    //开始定位
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isPickerLocation = true;
                                            mLocationClient.startLocation();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onCancel() {

                                }
                            })
                            .show();
                    break;
                }
                case 888: {
                    JewelryModel jewelry = (JewelryModel) msg.obj;
                    TemplateActivity.openPage(getActivity(), "textureshop", jewelry);
                    break;
                }
                case 777:
                    RecommendAllActivity.openPageResult(getActivity(), 998);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the GPS dialog sent the user to settings. It starts a normal, non-picker
        // fix, so a success changes the city and reloads.
        if (clickGPS) {
            clickGPS = false;
            mLocationClient.startLocation();
            isPickerLocation = false;
        }
        LogUtils.Log("yzs", "----resume");
    }

    @Override
    public void onDestroy() {
        // Releases the location client before teardown, so no fix callback arrives after the
        // fragment is gone.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Fills the shared params map with the current page number, a fixed page size of 12 and
     * type_id. The city is added only when MyDefault.myCity is not the failure label.
     */
    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        params.put("type_id", type_id);
        if (!MyDefault.myCity.equals("定位失败")) {
            params.put("city", "" + MyDefault.myCity);
        }
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected RecommendPresenter getChildPresenter() {
        // Creates the presenter lazily on first use and returns the same instance afterwards.
        if (mPresenter == null) {
            mPresenter = new RecommendPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);// Forward results to EasyPermissions
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.Log("yzs", "-----------relocation");
        MyDefault.hasLocationPermissions = true;
        isPickerLocation = false;
        mLocationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void methodErr(ErrResponseEntity entity) {
    }

    @Override
    public void methodSucc(Object o, String s) {
    }

    @Override
    public void methoderror(String s, String s1) {
    }

    @Override
    public void showToastF(String s) {
    }

}
