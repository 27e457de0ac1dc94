/*
 * Hosts the footprint screen as two ViewPager tabs, commodities first and shops second, with a
 * MagicIndicator strip as the tab bar. baseInit hides the title view and creates both child
 * fragments. It passes them and the tab labels to a ViewPageFragmentAdapter, then builds the
 * indicator from the same labels so that tab order and page order match. Swipes on the pager move
 * the indicator, and a tap on a title moves the pager. The child fragments call setPage from their
 * reGetData to leave this screen.
 */
package com.draledex.dottreasure.page.mypage.footprint;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.page.main.MainFragmentActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.widget.tabstrip.ViewPageFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *   我的足迹
 */

public class FootPrintFragment extends BaseFragment<BasePresenter> implements BaseView {


    @BindView(R.id.title)
    View title;

    @Override
    protected void baseInit() {
        super.baseInit();
        // baseInit dereferences the bound views, so the ButterKnife binding must have run before
        // it.
        title.setVisibility(View.GONE);

        collectArticleFragment = new FootPrintArticleFragment();
        collectShopFragment = new FootPrintShopFragment();

        fragmentList.add(collectArticleFragment);
        fragmentList.add(collectShopFragment);
        // This array drives both the adapter and mTitleList, so its order must match fragmentList:
        // index 0 is the commodity tab and index 1 is the shop tab.
        String [] tabStrs = new String[]{"商品","店铺"};
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(),fragmentList,tabStrs);
        // With only two pages, a limit of 1 keeps the other page alive, so neither child is
        // destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);

        // Arrays.asList returns a fixed-size view of the array, so nothing can be added to
        // mTitleList after this point.
        mTitleList = Arrays.asList(tabStrs);
        initMagicIndicator();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void reGetData() {

    }


    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }


    protected ViewPageFragmentAdapter mTabsAdapter;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    FootPrintArticleFragment collectArticleFragment;
    FootPrintShopFragment collectShopFragment;

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against a null list; with the labels set in baseInit the count is 2.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls.
                SimplePagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
                simpleTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simpleTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                simpleTitleView.setText(mTitleList.get(index));
                simpleTitleView.setTextSize(16);
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title switches the pager to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simpleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the 2dp line to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                return indicator;
            }


        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Without this binding the indicator would not follow swipes on the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * The host is TemplateActivity: it closes, and the main screen beneath switches to page.
     */
    public void setPage(int page){
        // The current activity is closed first, so the next lookup returns whatever AppManager
        // reports on top after that. setPage is applied only when that activity is a
        // MainFragmentActivity; otherwise nothing switches.
        AppManager.getInstance().killActivity(getActivity());
        Activity main = AppManager.getInstance().getTopActivity();
        if (main instanceof MainFragmentActivity) ((MainFragmentActivity) main).setPage(page);
    }
}
