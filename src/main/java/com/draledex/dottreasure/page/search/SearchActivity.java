/*
 * Runs the search screen: an input box, a flow of past-search tags stored in TableSearchHistory,
 * and a two-tab pager whose fragments receive the query. Typing switches the right-hand button
 * from "取消" to "搜索". Pressing it with text passes the query to both fragments, shows the pager
 * layout rl_page, hides the history and saves the query. baseInit builds the pager, its tab
 * indicator and the history tags, and installs the text watcher; the views it uses are assigned by
 * SearchActivity_ViewBinding. The visibility of rl_page is shared state: history tags are only
 * built while rl_page is INVISIBLE, so code must hide the results before rebuilding the history.
 */
package com.draledex.dottreasure.page.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.db.TableSearchHistory;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.search.searcharticle.SearchArticleFragment;
import com.draledex.dottreasure.page.search.searchshop.SearchShopFragment;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.MyFlowLayout;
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

/**
 * 搜索
 */
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchView{


    MyFlowLayout fl_history;//历史记录标签

    LinearLayout ll_history;//包含搜索历史标签的总布局

    ImageView iv_delete;//删除图标

    TextView tv_cancel;//取消，搜索

    EditText et_content;//搜索内容

    RelativeLayout rl_page;

    MagicIndicator mMagicIndicator;

    ViewPager mViewPager;






    protected ViewPageFragmentAdapter mTabsAdapter;

    /**
     * The two result pages that receive each query; they are created in baseInit and reassigned
     * from the fragment manager on each button search.
     */
    SearchArticleFragment articleFragment;
    SearchShopFragment shopFragment;

    //导航数据
    private CommonNavigator mCommonNavigator;
    /**
     * Titles read by the navigator adapter; baseInit replaces this with a fixed-size list over the
     * title array, so nothing may be added to it afterward.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private DisplayMetrics dm;

    //存储历史记录
    TableSearchHistory tableSearchHistory;

    /**
     * Handles the right-hand button. With the cancel label it closes the activity through
     * AppManager, and with input that MyUtils.isNull rejects it shows a toast. Otherwise it runs
     * the search.
     */
    void clicktv_cancel(View view){
        if(tv_cancel.getText().equals("取消")){
            AppManager.getInstance().killActivity(this);
        }else if(MyUtils.isNull(et_content.getText().toString())){
            showToast("请输入搜索内容");
        }else {
            // Takes the first two fragments the manager holds and casts them to the article and
            // shop types, so the manager's list must keep them in the order they were added to the
            // pager.
            articleFragment = (SearchArticleFragment) getSupportFragmentManager().getFragments().get(0);
            shopFragment = (SearchShopFragment) getSupportFragmentManager().getFragments().get(1);
            articleFragment.setEtContent(et_content.getText().toString());
            shopFragment.setEtContent(et_content.getText().toString());
            if(rl_page.getVisibility()==View.INVISIBLE){
                rl_page.setVisibility(View.VISIBLE);
            }
            if(ll_history.getVisibility()==View.VISIBLE){
                ll_history.setVisibility(View.GONE);
            }
            //保存集合
            tableSearchHistory.save(et_content.getText() + "", et_content.getText() + "");
            // rl_page is visible by now, so this call only clears the tags and hides ll_history;
            // the tags come back when the input is emptied.
            initDBdata();
        }

    }
    /**
     * Clearing the text fires afterTextChanged with length 0, which restores cancel mode and the
     * history.
     */
    void clickiv_delete(View view){
        et_content.setText("");
    }
    /**
     * Clears every stored query and hides the history block; the old tag views stay in fl_history
     * until the next initDBdata call.
     */
    void clicksearch_delete(View view){
        tableSearchHistory.DeleteAll();
        ll_history.setVisibility(View.GONE);

    }



    /**
     * Starts the screen from any Context with a plain explicit Intent that carries no extras.
     */
    public static void openPage(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void baseInit() {
        // The history store is set first, since initDBdata below reads it.
        tableSearchHistory = TableSearchHistory.getNetInstance(this);
       articleFragment = new SearchArticleFragment();
       shopFragment = new SearchShopFragment();
       fragmentList.add(articleFragment);
       fragmentList.add(shopFragment);
       String stringArray[] = { "商品","店铺"};
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList,stringArray);
        // With two pages, a limit of 1 keeps both fragments alive while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);//为viewpager设置适配器
        mTitleList = Arrays.asList(stringArray);
       initMagicIndicator();//初始化indicator

       // Builds the tags now, but only if history exists and rl_page starts out INVISIBLE in the
       // layout.
       initDBdata();
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input brings back cancel mode, hides the results and rebuilds and shows the
                // history tags if history is not empty.
                if(s.length()==0){
                    iv_delete.setVisibility(View.GONE);
                    tv_cancel.setText("取消");
                    // The results must be hidden before initDBdata, which only builds tags while
                    // rl_page is INVISIBLE.
                    if(rl_page.getVisibility()==View.VISIBLE){
                        rl_page.setVisibility(View.INVISIBLE);
                    }
                    initDBdata();
                    if(tableSearchHistory.getKeyList().size()!=0){
                        ll_history.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Any non-empty text shows the clear icon and turns the button into a search
                    // trigger; nothing is searched until the button is pressed.
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_cancel.setText("搜索");

                }
            }
        });

    }


    /**
     * Rebuilds fl_history from scratch. It removes the old tags, and only when history is
     * non-empty and the results are hidden does it add one TextView per stored key, in getKeyList
     * order; otherwise it hides the history block. For example, three saved keys with rl_page
     * INVISIBLE give three tags, while the same keys with rl_page VISIBLE give none.
     */
    private void initDBdata(){
        fl_history.removeAllViews();
        System.out.print("tab------>"+tableSearchHistory.getKeyList().size());
        //填充标签
        if(tableSearchHistory.getKeyList().size()!=0&&rl_page.getVisibility()==View.INVISIBLE){
            ll_history.setVisibility(View.VISIBLE);
            for (int i=0;i<tableSearchHistory.getKeyList().size();i++){
                final TextView tv_history = new TextView(this);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins (20, 10) and padding (40, 10) are raw pixels, so tag spacing changes
                // with screen density; the text size of 13 is in sp.
                layoutParams.setMargins(20, 10, 20, 10);
                tv_history.setLayoutParams(layoutParams);
                tv_history.setBackground(getResources().getDrawable(R.drawable.bg_search));
                tv_history.setPadding(40, 10, 40, 10);
                tv_history.setText(tableSearchHistory.getKeyList().get(i));
                tv_history.setTextColor(getResources().getColor(R.color.my_black3));
                tv_history.setTextSize(13);
                tv_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text triggers the watcher, which switches the button to
                        // search mode. The tag then runs the search directly, without saving the
                        // query again.
                        et_content.setText(tv_history.getText()+"");
                        articleFragment.setEtContent(et_content.getText().toString());
                        shopFragment.setEtContent(et_content.getText().toString());
                        if(rl_page.getVisibility()==View.INVISIBLE){
                            rl_page.setVisibility(View.VISIBLE);
                        }
                        if(ll_history.getVisibility()==View.VISIBLE){
                            ll_history.setVisibility(View.GONE);
                        }
                    }
                });
                        fl_history.addView(tv_history);
                fl_history.requestLayout();

            }
        }else{
            ll_history.setVisibility(View.GONE);
        }

    }
    /**
     * 菜单切换初始化
     */
    private void initMagicIndicator() {
        // Builds the tab strip. Each title view switches the pager when clicked, and the line
        // under the selected title is 2dp high with 2dp rounded ends.
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(true);//设置mCommonNavigator的adjustMode
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 when there are no titles, which gives an empty strip.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_yellow10));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);//在title栏被点击的时候设置ViewPager的当前Item
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.main_yellow10));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);//为magicindicator设置commonNavigator
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);//使用ViewPagerHelper方法绑定magicindicator与viewpager
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected SearchPresenter getChildPresenter() {
        // Creates the presenter on the first call and returns that same instance afterward.
        if (mPresenter == null){
            mPresenter = new SearchPresenter(this);
        }
        return mPresenter;
    }

    /**
     * The SearchView callbacks below have empty bodies, so results and errors reported by the
     * presenter leave this screen unchanged.
     */
    @Override
    public void getDataSucces(Object object, String type) {

    }

    @Override
    public void getDataSucces(String success) {

    }

    @Override
    public void showRefreshFinish(List mList) {

    }

    @Override
    public void loadMoreFinish(List mList) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(String result) {

    }

    @Override
    public void dataError(ResultException resultException, String flag){

    }
}
