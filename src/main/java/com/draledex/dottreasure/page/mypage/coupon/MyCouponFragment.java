/*
 * Hosts two CouponFragment tabs, unused coupons and then used coupons, in a ViewPager with a
 * MagicIndicator tab strip above it. baseInit creates both children, sets their status flags,
 * hands them to the pager adapter and then builds the indicator from the same titles. It uses
 * title, mViewPager and mMagicIndicator, so these views must already be bound by
 * MyCouponFragment_ViewBinding when it runs. The list callbacks from BaseView are left empty
 * because each child fragment loads and shows its own data. setPage closes the host screen and
 * switches the main screen to another page.
 */
package com.draledex.dottreasure.page.mypage.coupon;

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

public class MyCouponFragment extends BaseFragment<BasePresenter> implements BaseView {

    /**
     * Bound from R.id.magic_indicator, with the pager and title, by MyCouponFragment_ViewBinding.
     */
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    View title;

    private List<String> mTitleList = new ArrayList<String>();
    protected com.draledex.dottreasure.widget.tabstrip.ViewPageFragmentAdapter mTabsAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonNavigator mCommonNavigator;
    /**
     * Kept as fields so both children can be referenced after they are added to fragmentList.
     */
    CouponFragment UnCouponFragment;
    CouponFragment CouponedFragment;

    @Override
    protected int getContentLayout() {
        // Reuses fragment_collect, whose title view baseInit hides.
        return R.layout.fragment_collect;
    }


    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void loadMoreFinish(List result) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void showRefreshFinish(List result) {

    }

    @Override
    protected void baseInit() {
        super.baseInit();
        title.setVisibility(View.GONE);
        UnCouponFragment = new CouponFragment();
        CouponedFragment = new CouponFragment();
        // The flags are set before the adapter shows the fragments, because each child reads its
        // flag on resume to choose its request type.
        UnCouponFragment.setStatus(false);
        CouponedFragment.setStatus(true);
        fragmentList.add(UnCouponFragment);
        fragmentList.add(CouponedFragment);

        // Order matches fragmentList: index 0 is the unused tab and index 1 is the used tab.
        String[] titles = {"未使用", "已使用"};
        mTabsAdapter = new com.draledex.dottreasure.widget.tabstrip.ViewPageFragmentAdapter(getChildFragmentManager(),
                fragmentList,
                titles);
        // With only two pages, a limit of 1 keeps both pages alive, so switching tabs does not
        // recreate the other list.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // Fixed-size view of the titles array; the indicator reads its tab count and labels from
        // it.
        mTitleList = Arrays.asList(titles);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(getActivity());
        // Adjust mode shares the navigator's width evenly between the titles.
        mCommonNavigator.setAdjustMode(true);

        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives no tabs.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles move between the grey normal colour and the black selected colour as the
                // pager scrolls.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.hui7));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.black3));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                // index is captured as final, so each title moves the pager to its own tab.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Height and corner radius are converted from dp, but the Y offset below is passed
                // as a raw 16.
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                indicator.setYOffset(16);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Keeps the indicator in step with swipes and page changes of the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * The host is TemplateActivity: it closes, and the main screen beneath switches to page i.
     */
    public void setPage(int i) {
        AppManager.getInstance().killActivity(getActivity());
        Activity main = AppManager.getInstance().getTopActivity();
        // If the activity now on top is not the main screen, the host still closes and no page
        // changes.
        if (main instanceof MainFragmentActivity) ((MainFragmentActivity) main).setPage(i);
    }

}
