/*
 * Shows a three-tab screen of fund detail lists. baseInit creates three FundDetailFragment pages,
 * places them in a ViewPager through a fragment adapter, and builds a MagicIndicator tab strip
 * from the same title array. The navigator adapter reads mTitleList each time it needs the tab
 * count or a title, and setPageTitle edits that list and asks the navigator to redraw.
 * ViewPagerHelper keeps the strip in step with the pager, and a page-change listener records the
 * selected index. The presenter view callbacks have no bodies.
 */
package com.draledex.dottreasure.spage.funddetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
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

public class FundDetailActivity extends BaseMVPActivity<FundDetailPresenter> implements BaseTview {

    /*选项卡*/
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    CommonNavigator mCommonNavigator;
    CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * After baseInit this is a fixed-size list backed by mTitleArray. Calling set changes the
     * array as well, and add or remove throw UnsupportedOperationException.
     */
    private List<String> mTitleList = new ArrayList<>();
    /*选项卡*/

    protected ViewPageFragmentAdapter mTabsAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Three titles whose order matches the three fragments added in baseInit.
     */
    private String[] mTitleArray = {"全部", "收入", "支出"};
    /**
     * Index of the last selected page, set by the page-change listener; it is 0 until the first
     * change.
     */
    private int mCurrentPosition = 0;



    public static void openPage(Context context) {
        Intent intent = new Intent(context, FundDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected FundDetailPresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new FundDetailPresenter(this);
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        // The pages are built without arguments, so each fragment keeps its default id.
        fragmentList.add(new FundDetailFragment());
        fragmentList.add(new FundDetailFragment());
        fragmentList.add(new FundDetailFragment());

        mTabsAdapter = new ViewPageFragmentAdapter(
                getSupportFragmentManager(),
                fragmentList,
                mTitleArray
        );
        // A limit of 1 keeps one page on each side of the current page alive. With three pages,
        // while the middle tab is shown, all three stay created.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);

        // This must run before initMagicIndicator, because the navigator adapter reads mTitleList
        // for its count and titles.
        mTitleList = Arrays.asList(mTitleArray);
        initMagicIndicator();
        mViewPagerListener();
    }

    /**
     * 设置选项卡标题
     *
     * @param position
     * @param title
     */
    public void setPageTitle(int position, String title) {
        // Positions outside the list are ignored; with three titles, position 3 or -1 does
        // nothing. commonNavigatorAdapter is assigned only in initMagicIndicator, so this call
        // needs baseInit to have run first.
        if (position >= 0 && position < mTitleList.size()) {
            mTitleList.set(position, title);
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    private void mViewPagerListener(){
        // setOnPageChangeListener holds a single listener, so a later call to it would replace
        // this one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 初始化 MagicIndicator 并绑定到 ViewPager
     */
    private void initMagicIndicator() {

        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setScrollPivotX(0.8f);

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Builds a new title view for each index. The final index captured in the click
                // listener makes a tap switch the pager to that same page.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(19);
                // Converts 16 dp to pixels for the left and right padding, leaving the top and
                // bottom at zero.
                int padding = UIUtil.dip2px(context, 16);
                simplePagerTitleView.setPadding(padding,0,padding,0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);/*切换ViewPager显示哪个页面*/
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator= new LinePagerIndicator(context);
                indicator.setMode(1);
                // The line height, corner radius and vertical offset are given in dp and converted
                // to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Bound after setNavigator so that the strip follows the pager's scrolling and page
        // selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);/*绑定到ViewPager*/
    }




    @Override
    protected int getContentLayout() {
        return R.layout.activity_funddetail;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    public void methodSucc(Object obj, String methodCode) {

    }

    @Override
    public void methoderror(String errCode,String methodCode) {

    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {

    }

    @Override
    public void setFooterVisibility(int visibility) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void loadMoreFinish(List result) {

    }

    @Override
    public void showRefreshFinish(List result) {

    }

    @Override
    public void showFirstDates(List result) {

    }

    @Override
    public void showFinishDates(List result) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String errCode) {

    }
}
