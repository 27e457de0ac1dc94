/*
 * Shows a shop's comments in two swipeable tabs. openPage starts the activity with the shop id as
 * the "id" extra, and baseInit reads it and passes it to a JxPlFragment for the first tab and a
 * QbPlFragment for the second. Both fragments go into a ViewPager through ViewPageFragmentAdapter,
 * and initMagicIndicator builds a tab strip from the same title array, so list position, title
 * position and page index all line up. The strip and the pager are linked both ways: tapping a
 * title selects its page, and swiping moves the indicator. The MyView callbacks have empty bodies;
 * the first tab's loading happens inside JxPlFragment.
 */
package com.draledex.dottreasure.page.shopdetails.shoppl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopwdjPresenter;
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

public class DetailsPlActivity extends BaseMVPActivity<ShopwdjPresenter> implements MyView {

    QbPlFragment QbPlFragment_2;
    JxPlFragment jxPlFragment;
    private CommonNavigator mCommonNavigator;
    private List<String> mTitleList = new ArrayList<>();// 页面标题集合
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;

    private String id = "";

    /**
     * Builds the intent that baseInit reads. The shop id travels under the "id" key, so both sides
     * must use the same key.
     */
    public static void openPage(Context mContext, String id) {
        Intent intent = new Intent(mContext, DetailsPlActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * DetailsPlActivity_ViewBinding wires this method to the back icon through a debounced click
     * listener.
     */
    @OnClick({R.id.iv_back})
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void baseInit() {
        // getStringExtra returns null when the page was started without the "id" extra, and that
        // null then replaces the empty default.
        id = getIntent().getStringExtra("id");
        // newInstance is static, so the instance made with new is not used. The returned fragment
        // carries the id in its arguments.
        jxPlFragment = new JxPlFragment().newInstance(id);
        QbPlFragment_2 = new QbPlFragment().newInstance(id);
        // The add order fixes the page order: index 0 is the featured tab and index 1 the all tab,
        // matching the title array below.
        fragmentList.add(jxPlFragment);
        fragmentList.add(QbPlFragment_2);
        String[] title = new String[]{"精选", "全部"};
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList, title);
        // The pager keeps one page on each side of the current one, so with two pages both stay
        // created while either is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // The navigator adapter reads this list's size and entries, so it must be set before
        // initMagicIndicator runs. Arrays.asList gives a fixed-size view of the title array.
        mTitleList = Arrays.asList(title);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode splits the full width into equal shares for the titles instead of letting
        // them scroll.
        mCommonNavigator.setAdjustMode(true);//均分
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                // index is final, so the listener can jump to the page at the same position as
                // this title.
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
                // tab. Line height and corner radius are both 2dp converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));

                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // The binding sends the pager's scroll and selection events to the indicator. The title
        // click listeners handle the other direction.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void getDataSucces(Object object, String tag) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void dataError(String tag) {

    }

    @Override
    public void dataError(ResultException e, String tag) {

    }

    @Override
    protected void initCreate() {

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_detailspl;
    }
}
