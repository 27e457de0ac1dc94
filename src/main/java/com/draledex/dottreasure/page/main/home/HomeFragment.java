/*
 * Builds the home screen once in baseInit from locally stored tables, then starts one location
 * fix. The location listener, city picker and permission flow share the flags isPickerLocation,
 * firstPermissions, firstGPS and clickGPS. These flags decide whether a fix only updates the
 * picker or also sets MyDefault.myCity and reloads the shown page. Every reload, whether from a
 * pull or from a fix, goes through refreshPage. The banner carousel runs on carouselHandler; it is
 * stopped in onDestroy, and the location client is destroyed there too.
 */
package com.draledex.dottreasure.page.main.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.base.fragment.BaseStaggeredGridFragment;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableBanner;
import com.draledex.dottreasure.db.TableExhibition;
import com.draledex.dottreasure.db.TableJewelry;
import com.draledex.dottreasure.db.TableTexture;
import com.draledex.dottreasure.page.main.home.livelist.LiveListFragment;
import com.draledex.dottreasure.page.main.home.recommend.all.RecommendAllActivity;
import com.draledex.dottreasure.page.main.home.shop.RecommendFragmentNew;
import com.draledex.dottreasure.page.main.home.shop.ShopFragmentNew;
import com.draledex.dottreasure.page.search.SearchActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.MeetChatGridView;
import com.draledex.dottreasure.widget.citypicker.CityPicker;
import com.draledex.dottreasure.widget.citypicker.adapter.OnPickListener;
import com.draledex.dottreasure.widget.citypicker.model.City;
import com.draledex.dottreasure.widget.citypicker.model.HotCity;
import com.draledex.dottreasure.widget.citypicker.model.LocatedCity;
import com.draledex.dottreasure.widget.dialog.CommonDialog;
import com.draledex.dottreasure.widget.magicIndititle.ScaleTransitionPagerTitleView;
import com.draledex.dottreasure.widget.tabstrip.ViewPageFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页: city and search bar, banner carousel, texture and exhibition grids over a pager of
 * "推荐", "直播" and one tab per jewelry type. Gathers HomeFragment_old, RecommendHeadView and
 * RecommendFragment. Pulling down reloads the shown page with the current city.
 */
public class HomeFragment extends BaseFragment<BasePresenter> implements BaseView, EasyPermissions.PermissionCallbacks {

    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    ViewPager mBannerViewPager;
    LinearLayout head_layout;
    MeetChatGridView texture_grid;
    MeetChatGridView exhibition_grid;
    SmartRefreshLayout mRefreshLayout;
    TextView city_name;

    /**
     * Replaced in initInfoPage by a fixed-size list over the title array; the navigator reads its
     * size and entries.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Index i is the page at pager position i; refreshPage depends on this.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<BannerModel> mBanner = new ArrayList<>();
    /**
     * One dot per banner, and only filled when there is more than one banner.
     */
    private ArrayList<ImageView> pointList = new ArrayList<>();
    /**
     * Posts the carousel ticks; onDestroy removes them.
     */
    private Handler carouselHandler = new Handler();

    private boolean firstPermissions = true; //是否第一次获取权限
    private boolean firstGPS = true; //是否第一次获取GPS并开启服务
    private boolean clickGPS = false; //点击了GPS开启服务
    /**
     * True only from the picker's locate request until the next fix arrives; that fix then updates
     * the picker alone.
     */
    private boolean isPickerLocation = false;
    /**
     * Created in hotCity; onResume, noLocationPermission and onPermissionsGranted start fixes with
     * it.
     */
    private AMapLocationClient mLocationClient;
    private List<HotCity> hotCities;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Order matters: initInfoPage fills fragmentList and the pager before hotCity starts a
        // fix, because a successful fix calls refreshPage, which reads both.
        initBanner();
        initGrids();
        initInfoPage();
        // Only pull-down is wired here.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
                // The spinner closes at once and does not wait for the page's data to arrive.
                refreshLayout.finishRefresh();
            }
        });
        //定位城市
        hotCity();
    }

    void clickll_search(View view) {
        SearchActivity.openPage(mContext);
    }

    /**
     * The picker only gets a located city for a real result; an empty or failed location passes
     * null. A picked city is sent with the next request (pull to refresh), not reloaded at once.
     */
    void clickll_city(View view) {
        LocatedCity locatedCity = null;
        if (!TextUtils.isEmpty(MyDefault.LocationCity) && !MyDefault.LocationCity.equals("定位失败")) {
            locatedCity = new LocatedCity(MyDefault.LocationCity, "", "");
        }
        CityPicker.from(getActivity())
                .enableAnimation(true)
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        city_name.setText(data.getName());
                        // Only the label and MyDefault.myCity change here.
                        MyDefault.myCity = data.getName();
                    }

                    @Override
                    public void onLocate() {
                        // After one second, the next fix is marked as the picker's, so the
                        // listener stops after calling locateComplete. A fix that lands before
                        // then is handled as a normal one.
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
    }

    /**
     * Reloads the shown page from page 1, once its first page has arrived (before that it has no
     * adapter to refresh).
     */
    private void refreshPage() {
        // The pager position indexes fragmentList directly, because both were built in the same
        // order.
        Fragment page = fragmentList.get(mViewPager.getCurrentItem());
        // Pages of any other type are left alone.
        if (page instanceof BaseStaggeredGridFragment) {
            BaseStaggeredGridFragment grid = (BaseStaggeredGridFragment) page;
            if (grid.mRecyclerView != null && grid.mRecyclerView.getAdapter() != null) {
                grid.onRefresh();
            }
        }
    }

    /**
     * Banners from the local table; with more than one, the pager pages endlessly, shows dots and
     * moves on every 4s. A banner with a url opens it when tapped.
     */
    private void initBanner() {
        mBanner.addAll(TableBanner.getNetInstance(mContext).getBanner());
        // If dip2px(31) gives 93, a 1080-pixel screen gets (1080-93)/5*3 = 197*3 = 591, with
        // integer division first.
        mBannerViewPager.getLayoutParams().height = (MyDefault.ScreenWidth - MyUtils.dip2px(mContext, 31)) / 5 * 3;
        // Clears any old dots before adding new ones.
        head_layout.removeAllViews();
        // One banner gets no dots and no timer, and none gets an empty pager.
        if (mBanner.size() > 1) {
            for (int j = 0; j < mBanner.size(); j++) {
                ImageView point = new ImageView(mContext);
                point.setImageResource(R.mipmap.radio);
                point.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MyUtils.dip2px(mContext, 8), MyUtils.dip2px(mContext, 8));
                // These margins are plain pixels, unlike the 8dp size.
                lp.setMargins(6, 0, 6, 0);
                head_layout.addView(point, lp);
                pointList.add(point);
            }
            // The first move comes 4s after setup; each tick then posts the next one.
            carouselHandler.postDelayed(carousel, 4000);
        }
        mBannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int j = 0; j < pointList.size(); j++) {
                    // The endless position maps back to a dot: with 3 banners, position 7 lights
                    // dot 7 % 3 = 1. With one banner or none, pointList is empty, so the modulo is
                    // never reached.
                    pointList.get(j).setImageResource(j == position % mBanner.size() ? R.mipmap.radio_sell : R.mipmap.radio);
                }
            }
        });
        mBannerViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With several banners, the count is effectively unbounded. The pager starts at
                // item 0, so it only scrolls forward, and swiping left stops at the first banner.
                return mBanner.size() > 1 ? Integer.MAX_VALUE : mBanner.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same modulo picks the banner, so position 4 of 3 banners shows banner 1.
                final BannerModel banner = mBanner.get(position % mBanner.size());
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_header, container, false);
                SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.item_lv_header_img);
                CommonTools.loadImage(image, banner.image);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Banners without a url ignore taps.
                        if (!MyUtils.isNull(banner.url)) {
                            WebActivity.openPage(mContext, banner.title, banner.url, "banner");
                        }
                    }
                });
                // The view itself is returned as the key, which matches isViewFromObject's
                // identity check.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected does not fire for the initial item, so the first dot is lit here.
        if (!pointList.isEmpty()) pointList.get(0).setImageResource(R.mipmap.radio_sell);
    }

    private Runnable carousel = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward and posts itself again; this stops only when onDestroy
            // removes it.
            mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
            carouselHandler.postDelayed(this, 4000);
        }
    };

    /**
     * Textures: at most the first 8; "全部" opens the full list, the others their texture shop.
     * Exhibitions: all of them; one with a url opens it.
     */
    private void initGrids() {
        ArrayList<JewelryModel> textures = TableTexture.getNetInstance(mContext).getJewelryModel();
        // For example, 11 textures show only the first 8, so a "全部" entry placed later is not
        // shown.
        texture_grid.setAdapter(new GridAdapter<JewelryModel>(textures.size() > 8 ? textures.subList(0, 8) : textures) {
            @Override
            void bind(TextView name, SimpleDraweeView image, JewelryModel item) {
                name.setText(item.name);
                CommonTools.loadImage(image, item.image);
            }

            @Override
            void onClick(JewelryModel item) {
                if (item.name.equals("全部")) {
                    // Opened for a result with request code 998.
                    RecommendAllActivity.openPageResult(getActivity(), 998);
                } else {
                    // The texture model itself is handed to the textureshop template page.
                    TemplateActivity.openPage(getActivity(), "textureshop", item);
                }
            }
        });
        // Exhibitions are not capped, so every row from the table is shown.
        exhibition_grid.setAdapter(new GridAdapter<BannerModel>(TableExhibition.getNetInstance(mContext).getExhibition()) {
            @Override
            void bind(TextView name, SimpleDraweeView image, BannerModel item) {
                name.setText(item.title);
                CommonTools.loadImage(image, item.image);
            }

            @Override
            void onClick(BannerModel item) {
                if (!MyUtils.isNull(item.url)) {
                    WebActivity.openPage(mContext, item.title, item.url, "banner");
                }
            }
        });
    }

    /**
     * Shared by both grids: each subclass fills the name and image and decides what a tap does.
     * The list is kept as given.
     */
    private abstract class GridAdapter<T> extends BaseAdapter {
        private final List<T> items;

        GridAdapter(List<T> items) {
            this.items = items;
        }

        abstract void bind(TextView name, SimpleDraweeView image, T item);

        abstract void onClick(T item);

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, and only a new one is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_recommend, parent, false);
            }
            final T item = items.get(position);
            SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            bind((TextView) convertView.findViewById(R.id.name), image, item);
            // Only the image takes taps. The listener is set again on every bind, so a recycled
            // cell always opens its current item.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GridAdapter.this.onClick(item);
                }
            });
            return convertView;
        }
    }

    /**
     * "推荐" and "直播" come first, then one tab per JewelryModel in the local table; titles and
     * pages share one order.
     */
    private void initInfoPage() {
        // Titles grow in step with fragmentList: two fixed tabs, then one per jewelry type.
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("直播");
        fragmentList.add(new RecommendFragmentNew());
        fragmentList.add(new LiveListFragment());
        for (JewelryModel model : TableJewelry.getNetInstance(mContext).getJewelryModel()) {
            titles.add(model.name);
            fragmentList.add(ShopFragmentNew.newInstance(model));
        }
        String[] stringTypes = titles.toArray(new String[titles.size()]);
        // Keeps one page on each side of the shown page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new ViewPageFragmentAdapter(getChildFragmentManager(), fragmentList, stringTypes));
        // A fixed-size view over the title array, read by the navigator adapter.
        mTitleList = Arrays.asList(stringTypes);
        // Must run after mTitleList is set, because the navigator counts its titles from it.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.white9));
                titleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(19);
                int padding = UIUtil.dip2px(context, 16);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page; ViewPagerHelper keeps the indicator
                        // in step.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * A picker-triggered fix (isPickerLocation) only updates the picker's located city. Any other
     * fix also sets MyDefault.myCity and reloads the shown page; a failed one leaves "定位失败",
     * which requests then leave out.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes that come with no result, or after the fragment has left its activity, are
            // ignored.
            if (amapLocation == null || getActivity() == null) return;
            // Only error code 0 counts as a real fix.
            boolean located = amapLocation.getErrorCode() == 0;
            // On failure, LocationCity keeps its previous value.
            if (located) MyDefault.LocationCity = amapLocation.getCity();
            // The picker's located entry is updated on every fix, success or not.
            CityPicker.from(getActivity()).locateComplete(new LocatedCity(located ? MyDefault.LocationCity : "定位失败", "", ""), 132);
            if (isPickerLocation) {
                // The flag is cleared so that later fixes update the city and the page again.
                isPickerLocation = false;
                return;
            }
            LogUtils.Log("zqk", "amapLocation===" + amapLocation.getErrorCode() + " " + amapLocation.getCity());
            MyDefault.myCity = located ? amapLocation.getCity() : "定位失败";
            city_name.setText(MyDefault.myCity);
            if (located) {
                refreshPage();
            } else if (amapLocation.getErrorCode() == 12) {
                noLocationPermission();
            }
        }
    };

    /**
     * Error 12: with the permission recorded, ask once to open location settings; otherwise check
     * or request the permission, once per fragment.
     */
    private void noLocationPermission() {
        // This flag lives in MyDefault, so it is shared beyond this fragment.
        if (MyDefault.hasLocationPermissions) {
            // The GPS dialog is shown at most once per fragment.
            if (!firstGPS) return;
            firstGPS = false;
            final CommonDialog dialog = new CommonDialog(getActivity(), R.style.dialog_commonTwo, false);
            dialog.setWidth(dialog);
            // Not cancelable, so one of the two buttons must close it.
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
                    // Set before leaving, so onResume knows to locate again on return.
                    clickGPS = true;
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        } else if (firstPermissions) {
            // The permission path also runs only once per fragment.
            firstPermissions = false;
            // Already granted: the grant is recorded and a fresh fix is tried right away.
            if (EasyPermissions.hasPermissions(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                MyDefault.hasLocationPermissions = true;
                isPickerLocation = false;
                mLocationClient.startLocation();
            } else {
                // The answer comes back through onRequestPermissionsResult to onPermissionsGranted
                // or onPermissionsDenied.
                EasyPermissions.requestPermissions(this, " 应用需要定位权限，确定将继续请求权限", 0, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    /**
     * Starts a single fresh fix with a new client and builds the picker's five hot cities.
     */
    private void hotCity() {
        // Called only from baseInit, so the fragment has a single client.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call, and with the cache off, each fix is fresh.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
        isPickerLocation = false;
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the location settings opened by "去设置": locate again once.
        if (clickGPS) {
            // Cleared first, so returning from settings locates only once.
            clickGPS = false;
            isPickerLocation = false;
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onDestroy() {
        carouselHandler.removeCallbacks(carousel);
        // Null-checked, since the client only exists once hotCity has run.
        if (mLocationClient != null) mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        MyDefault.hasLocationPermissions = true;
        // Marks the fix as a normal one, so it updates myCity and reloads the shown page.
        isPickerLocation = false;
        mLocationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Home holds no list of its own, so this and the BaseView callbacks below stay empty.
     */
    @Override
    protected void reGetData() {
    }

    @Override
    public void showRefreshFinish(List entities) {
    }

    @Override
    public void loadMoreFinish(List entities) {
    }

    @Override
    public void hasNoMoreDate() {
    }

    @Override
    public void showToastError() {
    }
}
