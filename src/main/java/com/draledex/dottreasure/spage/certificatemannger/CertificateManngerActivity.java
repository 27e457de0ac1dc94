/*
 * Hosts the two certificate tabs for one shop, whose id arrives through `openPage`. Index 0 is the
 * type "2" list and index 1 is the type "1" list, and the title strings use the same order. A
 * magic indicator tab strip is bound to the ViewPager. Each fragment reports its total through
 * `setTitleNum`, which rewrites one title and redraws the strip. The `MyView` callbacks at the end
 * have empty bodies.
 */
package com.draledex.dottreasure.spage.certificatemannger;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.widget.magicIndititle.ColorFlipPagerTitleView;
import com.draledex.dottreasure.widget.tabstrip.ViewPageFragmentAdapter;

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

public class CertificateManngerActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @OnClick(R.id.iv_back)
    void clickback(View view) {
        // Closes this screen through `AppManager` instead of calling `finish()` directly.
        AppManager.getInstance().killActivity(CertificateManngerActivity.this);
    }

    /**
     * The "id" extra set here is the one `baseInit` reads and hands to both fragments as the shop
     * id.
     */
    public static void openPage(Context context, String id) {
        Intent intent = new Intent(context, CertificateManngerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    CommonNavigator mCommonNavigator;
    protected ViewPageFragmentAdapter mTabsAdapter;
    private List<String> mTitleList;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index 0 ("已售", sold) and index 1 ("未售", unsold) must stay in the same order as
     * `fragmentList`, because `setTitleNum` writes counts by index.
     */
    private String[] mTitleArray = {"已售(0)","未售(0)"};
    CommonNavigatorAdapter commonNavigatorAdapter;
    String id = "";
    /**
     * Updated by the page change listener whenever a page is selected.
     */
    private int mCurrentPosition = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_certificatemannger;
    }


    @Override
    protected void initCreate() {


    }

    @Override
    protected void baseInit() {
        // If the extra is missing this is null; each fragment's `getString("id", "")` then turns
        // it into "".
        id =  getIntent().getStringExtra("id");
        // The order of the two `add` calls fixes which tab shows which type and must match
        // `mTitleArray`.
        fragmentList.add(CertificateListFragment.newInstance("2",id));
        fragmentList.add(CertificateListFragment.newInstance("1",id));
        //换上自定义的Adapter
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitleArray);
        // With only two pages, a limit of 1 keeps both fragments alive, so both load at start and
        // fill in their counts without being visited.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // `Arrays.asList` gives a fixed-size list that writes through to `mTitleArray`, so `set`
        // in `setTitleNum` works but `add` or `remove` would throw.
        mTitleList = Arrays.asList(mTitleArray);
        // Must run after `mTitleList` is assigned, or `getCount` would report 0 tabs.
        initMagicIndicator();
        mViewPagerListener();
    }

    // 设置ViewPager切换监听
    private void mViewPagerListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the navigator from failing if it lays out before the title
                // list exists.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.black3));
                colorFlipPagerTitleView.setText(mTitleList.get(index));
                colorFlipPagerTitleView.setTextSize(15);
                // Each title gets 60dp of padding on the left and right.
                int padding = UIUtil.dip2px(context, 60);
             colorFlipPagerTitleView.setPadding(padding, 0, padding, 0);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches pages; `ViewPagerHelper.bind` below keeps the
                        // indicator in step when the user swipes instead.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // `MODE_EXACTLY` draws the line at the fixed 25dp width set below, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.black3));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }

        };
        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Returns silently if called before `baseInit` has built the titles and adapter. For example,
     * type "2" with num "5" sets index 0 to "已售(5)"; any type other than "1" or "2" changes
     * nothing but still redraws.
     */
    public void setTitleNum(String type, String num) {
        if (mTitleList == null)
            return;
        if (commonNavigatorAdapter == null)
            return;
        LogUtils.Log("zqk", "mTitleList.size()==" + mTitleList.size());
        //1未售  2 已售
        if (type.equals("2")) {
            if (num.equals("0")) {
                mTitleList.set(0, "已售" + "(0)");
            } else {
                mTitleList.set(0, "已售" + "(" + num + ")");
            }
        } else if (type.equals("1")) {
            if (num.equals("0")) {
                mTitleList.set(1, "未售" + "(0)");
            } else {
                mTitleList.set(1, "未售" + "(" + num + ")");
            }
        }
        // Makes the navigator rebuild its title views through `getTitleView`, which reads the
        // updated `mTitleList`.
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void dataError(ResultException resultException, String s) {

    }

    @Override
    public void dataError(String s) {

    }

    @Override
    public void getDataSucces(Object o, String s) {

    }

    @Override
    public void getDataSucces(String s) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
