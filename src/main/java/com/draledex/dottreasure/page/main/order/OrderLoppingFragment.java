/*
 * Shows a four-tab order list in a ViewPager, with one OrderAllListFragment per status ("-1", "0",
 * "1", "2") and a MagicIndicator tab strip whose titles can carry counts. baseInit builds the
 * pages and the adapter, sets up the strip, then opens the tab index taken from the fragment
 * arguments. The tab titles live in mTitleList. setPageTitle, setTitleNum and the count response
 * rewrite its entries and call notifyDataSetChanged so the strip redraws. mViewPager and
 * mMagicIndicator must be bound before baseInit runs, because it uses both.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.Context;
import android.os.Bundle;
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

public class OrderLoppingFragment extends BaseFragment<MyOrderFormPresenter> implements MyView {

    protected ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Holds the pages in tab order; baseInit appends the four of them.
     */
    private List<Fragment> fragmentList = new ArrayList();
    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    /**
     * Labels in page order: all, awaiting payment, awaiting shipment, awaiting receipt. Their
     * positions match the status mapping in getDataSucces and setTitleNum.
     */
    private String[] mTitleArray = new String[]{ "全部", "待付款", "待发货", "待收货"};

    /**
     * Fixed-size list backed by mTitleArray, assigned in baseInit and null before that, which
     * setTitleNum checks for. Because the list is backed by mTitleArray, each set also writes into
     * the array that was handed to the pager adapter.
     */
    private List<String> mTitleList;

    CommonNavigator mCommonNavigator;
    CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Index of the last selected page, kept by the page change listener.
     */
    private int mCurrentPosition = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shellopping;
    }



    /**
     * baseInit reads the index as the tab to open first, and uses 0 when it is absent.
     */
    public static OrderLoppingFragment newInstance(int index) {
        OrderLoppingFragment newFragment = new OrderLoppingFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Each tab's status code follows mTitleArray's order: "-1" for all, then "0", "1" and "2".
        fragmentList.add(OrderAllListFragment.newInstance("-1"));
        fragmentList.add(OrderAllListFragment.newInstance("0"));
        fragmentList.add(OrderAllListFragment.newInstance("1"));
        fragmentList.add(OrderAllListFragment.newInstance("2"));
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), fragmentList, mTitleArray);
        // Keeps one page on each side of the current one alive, so neighbouring list fragments are
        // not recreated on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // Must be assigned before initMagicIndicator, whose adapter reads mTitleList for the tab
        // count and the labels.
        mTitleList = Arrays.asList(mTitleArray);
        initMagicIndicator();
        mViewPagerListener();

        // getArguments() is null for a fragment built without newInstance, and getInt would then
        // throw.
        int index = getArguments().getInt("index", 0);
        if (mViewPager != null) {
            // false skips the scroll animation; for example, index 2 opens the awaiting-shipment
            // tab directly, and ViewPager clamps an index outside 0 to 3.
            mViewPager.setCurrentItem(index,false);
        }
    }

    /**
     * 设置指定item标题
     */
    public void setPageTitle(int index, String title) {
        // Out-of-range indices are ignored; mTitleList is fixed-size, so titles can be replaced
        // but never added.
        if (index < 0 || index >= mTitleList.size()) {
            return;
        }
        mTitleList.set(index, title);
        // Makes the strip rebuild its title views so the new text is shown.
        commonNavigatorAdapter.notifyDataSetChanged();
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
        mCommonNavigator = new CommonNavigator(getActivity());
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs until baseInit assigns mTitleList.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Called for each tab whenever the strip builds or rebuilds. The label is read
                // from mTitleList at that moment, which is how count updates appear.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black3));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(13);
                // 15dp of side padding, converted to pixels for this display.
                int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title switches the pager to that title's tab; index is
                        // captured separately for each title.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 25dp width set below.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start and a decelerating end make the line stretch, then catch
                // up, while swiping.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.black3));
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                return linePagerIndicator;
            }
        };

        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the strip so the underline follows
        // swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void dataError(String method) {

    }

    @Override
    public void getDataSucces(String method) {

    }

    @Override
    public void getDataSucces(Object o, String method) {
        // Statuses "-1", "0", "1" and "2" write tabs 0, 1, 2 and 3. Other statuses are skipped.
        if (method.equals("s_order_count_list")){
            // The progress indicator is hidden for this key even when the list is empty.
            hideProgress();
            // The cast relies on this key's result being an ArrayList of RecType.
            ArrayList<RecType> rec = (ArrayList<RecType>) o;
            if (rec != null && rec.size() > 0){
                for (int i = 0; i < rec.size(); i++) {
                    if (rec.get(i).status.equals("-1")){
                        // Unlike setTitleNum, a zero count still shows, for example as 全部(0).
                        mTitleList.set(0, "全部(" + rec.get(i).count + ")");
                    }else if (rec.get(i).status.equals("0")){
                        mTitleList.set(1, "待付款(" + rec.get(i).count + ")");
                    }else if (rec.get(i).status.equals("1")){
                        mTitleList.set(2, "待发货(" + rec.get(i).count + ")");
                    }else if (rec.get(i).status.equals("2")){
                        mTitleList.set(3, "待收货(" + rec.get(i).count + ")");
                    }
                }
                // The strip is redrawn only when at least one row arrived.
                commonNavigatorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void dataError(ResultException e, String method) {

    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        // Created on first request and reused after that.
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void showRefreshFinish(List recomendListBaseEntity) {

    }

    @Override
    public void loadMoreFinish(List recomendListBaseEntity) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    /**
     * Does nothing until baseInit has set the titles and the adapter. state uses the tab
     * fragments' status codes, and a value of "0" restores the bare label. For example, ("1", "3")
     * sets tab 2 to 待发货(3), while ("1", "0") sets it back to 待发货.
     */
    public void setTitleNum(String state,String value){
        if(mTitleList != null && commonNavigatorAdapter != null){
            LogUtils.Log("zqk","mTitleList.size()=="+mTitleList.size());
            if(state.equals("-1")){
                if(value.equals("0")) {
                    mTitleList.set(0, "全部");
                }else {
                    mTitleList.set(0, "全部(" + value + ")");
                }
            }else if (state.equals("0")){
                if(value.equals("0")) {
                    mTitleList.set(1, "待付款");
                }else {
                    mTitleList.set(1, "待付款(" + value + ")");
                }

            }else if(state.equals("1")){
                if(value.equals("0")) {
                    mTitleList.set(2, "待发货");
                }else {
                    mTitleList.set(2, "待发货(" + value + ")");
                }
            }else if (state.equals("2")){
                if(value.equals("0")) {
                    mTitleList.set(3, "待收货");
                }else {
                    mTitleList.set(3, "待收货(" + value + ")");
                }
            }
            // Redraws even when state matched no tab.
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }
}
