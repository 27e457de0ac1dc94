/*
 * Builds a tabbed pager screen: two fixed tabs come first, followed by one shop tab for each
 * jewelry model loaded from TableJewelry, with a scrolling title strip that both follows and
 * drives the pager. baseInit loads the models and calls initInfoPage, which fills the
 * index-matched title and fragment lists, sets the adapter and then calls initMagicIndicator, so
 * the titles exist before the navigator asks for its count. setTypeId forwards to the first tab's
 * fragment, which is created only in initInfoPage. The BaseView callbacks have empty bodies.
 */
package com.draledex.dottreasure.page.main.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.db.TableJewelry;
import com.draledex.dottreasure.page.main.home.livelist.LiveListFragment;
import com.draledex.dottreasure.page.main.home.recommend.RecommendFragment;
import com.draledex.dottreasure.page.main.home.shop.ShopFragment;
import com.draledex.dottreasure.widget.magicIndititle.ScaleTransitionPagerTitleView;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment_old extends BaseFragment<BasePresenter> implements BaseView {

    /**
     * mMagicIndicator and mViewPager are assigned by HomeFragment_old_ViewBinding; nothing in this
     * class sets them.
     */
    MagicIndicator mMagicIndicator;
    public ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Titles shown by the navigator, index-matched to fragmentList; initInfoPage replaces this
     * list with one backed by the adapter's title array.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Pages in tab order; position i here is the page shown for title i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<JewelryModel> jewelryModels;
    private CommonNavigator mCommonNavigator;
    RecommendFragment recommendFragment ;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_old;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        jewelryModels = TableJewelry.getNetInstance(getContext()).getJewelryModel();
        initInfoPage();
    }

    private void initInfoPage() {
        // Titles and fragments are appended in step, so the same index refers to the same tab in
        // both; with three jewelry models the pager gets 2 + 3 = 5 pages and five titles.
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("直播");
         recommendFragment = new RecommendFragment();
        fragmentList.add(recommendFragment); // 推荐
        fragmentList.add(new LiveListFragment()); // 直播
        for (JewelryModel model : jewelryModels) {
            titles.add(model.name);
            fragmentList.add(ShopFragment.newInstance(model));
        }
        String[] stringTypes = titles.toArray(new String[titles.size()]);
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), fragmentList, stringTypes);
        // Keeps one page on each side of the current one alive; pages farther away may be
        // destroyed and rebuilt by the adapter when revisited.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // Arrays.asList gives a fixed-size list backed by the same array handed to the adapter, so
        // the strip and the adapter show identical titles.
        mTitleList = Arrays.asList(stringTypes);
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        mCommonNavigator = new CommonNavigator(getActivity());
        mCommonNavigator.setScrollPivotX(0.8f);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a NullPointerException.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(19);
                // 16dp of horizontal padding on each side, converted to pixels for the current
                // screen density.
                int padding = UIUtil.dip2px(context, 16);
                simplePagerTitleView.setPadding(padding,0,padding,0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than the whole
                // tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Different start and end interpolators make the line's leading and trailing edges
                // move at different speeds during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                indicator.setYOffset(UIUtil.dip2px(context,3));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding makes swipes move the indicator, while the title click listeners move the pager,
        // so the two stay in step in both directions.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Must be called after baseInit, because recommendFragment is only created in initInfoPage.
     */
    public void setTypeId(String typeId) {
        recommendFragment.setTypeId(typeId);
    }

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
