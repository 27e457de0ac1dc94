/*
 * Hosts two tabs, collected goods and collected shops, in a ViewPager, with a MagicIndicator tab
 * strip above it. The views are injected by CollectFragment_ViewBinding and must be bound before
 * baseInit uses them. baseInit creates the child fragments, the pager adapter and the title list,
 * then builds the navigator, which reads that title list. The children call setPage, which passes
 * the page number to the hosting MainFragmentActivity.
 */
package com.draledex.dottreasure.page.main.collect;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.page.main.MainFragmentActivity;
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

public class CollectFragment extends BaseFragment<BasePresenter> implements BaseView {
    /**
     * The child tabs are created in baseInit, so these fields are null until it runs.
     */
    CollectArticleFragment collectArticleFragment;
    CollectShopFragment collectShopFragment;
    CollectArticleFragmentNew collectArticleFragmentNew;


    /**
     * These fields are package-visible so that the generated CollectFragment_ViewBinding in the
     * same package can assign and clear them.
     */
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * baseInit replaces this list with a fixed-size view of the tab titles.
     */
    private List<String> mTitleList = new ArrayList<>();

    /**
     * Positions in this list are the pager indices: 0 is goods and 1 is shops.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    protected ViewPageFragmentAdapter mTabsAdapter;

    private CommonNavigator mCommonNavigator;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void baseInit() {
        super.baseInit();

        collectArticleFragment = new CollectArticleFragment();
        collectShopFragment = new CollectShopFragment();

        collectArticleFragmentNew = new CollectArticleFragmentNew();

        fragmentList.add(collectArticleFragment);
        fragmentList.add(collectShopFragment);

        // The titles mean "Goods" and "Shops". They are in the same order as fragmentList, and the
        // adapter pairs them by index.
        String[] tabTitles = {"商品","店铺"};
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(),fragmentList,tabTitles);

        // With a limit of 1 and only two pages, both child fragments stay created while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);

        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing titles
        // later would throw UnsupportedOperationException.
        mTitleList = Arrays.asList(tabTitles);
        initMagicIndicator();
    }

    /**
     * This must run after mTitleList is assigned, because the navigator adapter reads it for the
     * tab count and the title texts.
     */
    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the available width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs at all, rather than a crash.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title, so tapping a title jumps the
                        // pager to that title's page.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                // The line height and the corner radius are both 2dp, converted to pixels for the
                // current display.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(getResources().getColor(R.color.main_yellow10));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

    /**
     * The host activity must be a MainFragmentActivity, or this cast throws ClassCastException.
     * Both child tabs call this with 0.
     */
    public void setPage(int num){
        ((MainFragmentActivity)getActivity()).setPage(num);
    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collect;
    }


    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void showToastError() {

    }
}
