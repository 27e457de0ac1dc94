/*
 * Hosts four order-list pages in a ViewPager under a MagicIndicator tab strip, and keeps the tab
 * titles showing order counts for each status. baseInit builds the pages and the adapter, wires
 * the indicator and the page listener, then requests the counts under the tag
 * "s_order_count_list". getDataSucces answers that tag by writing the counts into mTitleList.
 * mTitleList is the shared title state: the navigator adapter reads it for every tab, while
 * getDataSucces, setPageTitle and setTitleNum rewrite entries and then call notifyDataSetChanged
 * to redraw. mViewPager and mMagicIndicator must be bound before baseInit runs, because it uses
 * them directly.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.OrderFormListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.refund.RefundListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.ShippedListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.staypayment.StayPaymentListFragment;
import com.draledex.dottreasure.utils.CommonTools;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShelloppingFragment extends BaseFragment<MyOrderFormPresenter> implements MyView {

    /**
     * Page fragments, added in the same order as the titles in mTitleArray.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Base tab titles. The count logic writes entries 0 to 3 by fixed index, so reordering this
     * array also means changing the index mapping in getDataSucces and setTitleNum.
     */
    private String[] mTitleArray = new String[]{"待发货", "待付款", "已发货", "退款/售后"};

    /**
     * Fixed-size view over mTitleArray made by Arrays.asList. set() writes through to the array,
     * and add or remove would throw UnsupportedOperationException.
     */
    private List<String> mTitleList;
    CommonNavigator mCommonNavigator;

    CommonNavigatorAdapter commonNavigatorAdapter;

    ViewPager mViewPager;

    MagicIndicator mMagicIndicator;

    /**
     * 当前页
     */
    private int mCurrentPosition = 0;

    protected ViewPageFragmentAdapter mTabsAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shellopping;
    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected void baseInit() {
        super.baseInit();

        fragmentList.add(new OrderFormListFragment());
        fragmentList.add(new StayPaymentListFragment());
        fragmentList.add(new ShippedListFragment());
        fragmentList.add(new RefundListFragment());


        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(),
                fragmentList,
                mTitleArray
        );

        // With four pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not recreate the lists.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mTabsAdapter);

        // Must be assigned before initMagicIndicator, because its adapter reads this list in
        // getCount and getTitleView.
        mTitleList = Arrays.asList(mTitleArray);

        initMagicIndicator();
        mViewPagerListener();
        // The progress stays up until getDataSucces answers the "s_order_count_list" tag and hides
        // it.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_order_count_list");
    }

    /**
     * @param position 修改哪页的标题
     * @param newTitle 把修改的标题给传过来
     *                 用于修改tab的标题
     */
    public void setPageTitle(int position, String newTitle) {
        // Positions out of range are ignored, so set() never throws IndexOutOfBoundsException
        // here.
        if (position < 0 || position >= mTitleList.size()) {
            return;
        }
        mTitleList.set(position, newTitle);
        // Makes the navigator rebuild its title views from the edited mTitleList.
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    /**
     * 为viewPager添加切换监听
     */
    private void mViewPagerListener() {
        // Only onPageSelected acts: it records the selected index in mCurrentPosition.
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
        mCommonNavigator = new CommonNavigator(getActivity());



        // Draws one title per mTitleList entry plus a shared line indicator. The list is read
        // again on each rebuild, which is what lets title edits appear.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs while the list is not yet built.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses white9 when not selected and black3 when selected, at 13 size
                // with 15dp padding on each side.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black3));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(13);
                int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                // index is final so the click handler can capture it and move the pager to that
                // tab.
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
                // MODE_EXACTLY draws the line at the fixed 25dp width set below, not at the
                // title's width. The accelerate and decelerate interpolators shape how the line's
                // ends slide between tabs.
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
        // Feeds the pager's scroll and selection events to the indicator, so the line and the
        // title colors follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        // Creates the presenter on first use and returns the same one afterwards.
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showRefreshFinish(List listDatas) {

    }

    @Override
    public void loadMoreFinish(List listDatas) {

    }

    @Override
    public void getDataSucces(Object data, String Tag) {
        // Only the count request is handled here; other tags are ignored.
        if (Tag.equals("s_order_count_list")) {
            hideProgress();
            // Expects a list of RecType for this tag. A null or empty list leaves the titles
            // unchanged and skips the redraw.
            ArrayList<RecType> allData = (ArrayList<RecType>) data;
            if (allData != null && allData.size() > 0) {
                // 0待付款 1待发货 2已发货 4退货（售后/退款）
                for (int i = 0; i < allData.size(); i++) {
                    // Status codes map to tabs by fixed index, not in code order: "1" to 0, "0" to
                    // 1, "2" to 2, "4" to 3; any other status is skipped. For example, status "0"
                    // with count 5 makes tab 1 read "待付款(5)". Unlike setTitleNum, a count of 0
                    // here still shows "(0)".
                    if (allData.get(i).status.equals("1")) {
                        mTitleList.set(0, "待发货" + "(" + allData.get(i).count + ")");
                    } else if (allData.get(i).status.equals("0")) {
                        mTitleList.set(1, "待付款" + "(" + allData.get(i).count + ")");
                    } else if (allData.get(i).status.equals("2")) {
                        mTitleList.set(2, "已发货" + "(" + allData.get(i).count + ")");
                    } else if (allData.get(i).status.equals("4")) {
                        mTitleList.set(3, "退款/售后" + "(" + allData.get(i).count + ")");
                    }
                }

                // One redraw after all statuses are applied.
                commonNavigatorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void dataError(ResultException ex, String Tag) {

    }

    @Override
    public void dataError(String message) {

    }

    @Override
    public void getDataSucces(String data) {

    }

    /**
     * Updates one tab's count after the first load, using the same status-to-index mapping as
     * getDataSucces. For example, ("2","3") gives "已发货(3)", while ("2","0") restores the plain
     * "已发货" with no brackets.
     */
    public void setTitleNum(String type, String num) {
        // Returns without effect if called before baseInit has built the list and the adapter.
        if (mTitleList == null || commonNavigatorAdapter == null) {
            return;
        }
        LogUtils.Log("zqk", "mTitleList.size()==" + mTitleList.size());
        if (type.equals("1")) {
            if (num.equals("0")) {
                mTitleList.set(0, "待发货");
            } else {
                mTitleList.set(0, "待发货" + "(" + num + ")");
            }
        } else if (type.equals("0")) {
            if (num.equals("0")) {
                mTitleList.set(1, "待付款");
            } else {
                mTitleList.set(1, "待付款" + "(" + num + ")");
            }
        } else if (type.equals("2")) {
            if (num.equals("0")) {
                mTitleList.set(2, "已发货");
            } else {
                mTitleList.set(2, "已发货" + "(" + num + ")");
            }
        } else if (type.equals("4")) {
            if (num.equals("0")) {
                mTitleList.set(3, "退款/售后");
            } else {
                mTitleList.set(3, "退款/售后" + "(" + num + ")");
            }
        }
        // Redraws even when type matched no tab.
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

}
