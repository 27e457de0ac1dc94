/*
 * Shows account records in three swipeable tabs. Each tab is a PropertyListFragment, created with
 * the type argument "", "1" or "-1", and sits in a ViewPager under a MagicIndicator tab strip
 * labelled from mTitleArray in the same order. baseInit first builds the fragment list and pager
 * adapter, then initMagicIndicator builds the tab navigator and binds it to the pager, and last a
 * page-change listener records the selected index. baseInit dereferences mViewPager and
 * mMagicIndicator, so the binding class must have assigned them first. Of the MyView callbacks,
 * only getDataSucces(Object, String) and dataError(String) do anything.
 */
package com.draledex.dottreasure.spage.property;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PropertyActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
    private List<Fragment> fragmentList = new ArrayList<>();
    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    /**
     * Tab labels for all, income and expense; entry i labels fragmentList entry i, so both must
     * keep the same length and order.
     */
    private String[] mTitleArray = {"全部", "收入", "支出"};
    CommonNavigator mCommonNavigator;
    CommonNavigatorAdapter commonNavigatorAdapter;
    private List<String> mTitleList;
    protected ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Index reported by the last onPageSelected call; starts at 0, the first tab.
     */
    private int mCurrentPosition = 0;

    public static void openPage(Context context) {
        Intent starter = new Intent(context, PropertyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Called by the binding class for iv_back clicks; package-private so that class can reach it.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_property;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Each argument becomes the fragment's "type" request parameter: "" for the first tab,
        // then "1" and "-1".
        fragmentList.add(PropertyListFragment.newInstance(""));
        fragmentList.add(PropertyListFragment.newInstance("1"));
        fragmentList.add(PropertyListFragment.newInstance("-1"));

        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitleArray);
        // Keeps one page alive on each side of the current one, so from the middle tab all three
        // fragments stay alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // Must be set before initMagicIndicator, because the navigator adapter's getCount and
        // getTitleView read mTitleList.
        mTitleList = Arrays.asList(mTitleArray);
        initMagicIndicator();
        mViewPagerListener();
    }

    private void mViewPagerListener() {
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


    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of throwing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow8));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(15);
                // 50dp of horizontal padding on each side of every title.
                int padding = UIUtil.dip2px(context, 50);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title selects the page at the same index, captured when the
                        // view was built.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 35dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_yellow8));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Links pager scrolling to the indicator so the tab highlight follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        // Creates the presenter lazily on first request and reuses it afterwards.
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(String message) {

    }

    @Override
    public void getDataSucces(Object data, String method) {
        // Only an s_order_amount_edit result is handled: hide progress, toast that the price was
        // changed, and close the screen. Other methods are ignored.
        if (method.equals("s_order_amount_edit")) {
            hideProgress();
            showToast("修改价格成功");
            finish();
        }

    }

    @Override
    public void dataError(String error) {
        // Hides the progress indicator and shows the error text as a toast.
        hideProgress();
        showToast(error);
    }

    @Override
    public void dataError(ResultException e, String data) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showRefreshFinish(List mdatas) {

    }

    @Override
    public void loadMoreFinish(List mdatas) {

    }

}
