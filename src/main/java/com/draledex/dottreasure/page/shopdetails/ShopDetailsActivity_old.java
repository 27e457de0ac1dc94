/*
 * Shows one shop's details. openPage starts the screen with a shop id in the intent; baseInit
 * registers for app-bar scrolling and asks the presenter for that shop; getDataSucces fills the
 * header, the collect state and the tab pages once the reply tagged u_shop_detail arrives. The
 * resulting ShopDetaModel is the shared state that the click handlers read and, for collecting,
 * change. The tabs are one leading tab plus one per shop type, shared by a ViewPager and a
 * MagicIndicator that are kept in step, and collapsing the app bar fades the toolbar title in.
 */
package com.draledex.dottreasure.page.shopdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.db.TableFootS;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.main.map.CustomLocationModeActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.widget.magicIndititle.ScaleTransitionPagerTitleView;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShopDetailsActivity_old extends BaseMVPActivity<ShopDetailsPresenter> implements ArticleDetailsView, AppBarLayout.OnOffsetChangedListener {
    /**
     * Null until the u_shop_detail reply arrives; clickphone checks for that before using it.
     */
    ShopDetaModel shopDetaModel;
    String shopid;

    AppBarLayout mAppbarLayout;
    Toolbar mToolbar1;
    TextView toolbar_username;
    ImageView collect_imag;
    SimpleDraweeView image;
    TextView name;
    TextView shop_time;
    TextView shop_site;
    LinearLayout ll_collect;
    TextView collect_text;

    /**
     * Replaced in initInfoPage by a fixed-size list from Arrays.asList; the navigator adapter
     * reads its size and its entries.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Appended to in initInfoPage, one fragment per title, in the same order as the titles.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    protected ViewPageFragmentAdapter mTabsAdapter;
    public ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;
    ImageView feelshop;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopdetails_old;
    }

    @Override
    protected void initCreate() {
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(ShopDetailsActivity_old.this);
    }

    void clickAddr(View view){
        Intent intent = new Intent(this, CustomLocationModeActivity.class);
        intent.putExtra("shopDetailsModel", shopDetaModel);
        startActivity(intent);
    }


    /**
     * Shows a confirm popup with the shop's first service number. Only the confirm button is wired
     * here: it opens the dialer via ACTION_DIAL with a tel: URI, which lets the user place the
     * call rather than calling at once, and then dismisses the popup.
     */
    void clickphone(View view){
        if (shopDetaModel == null) return;
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro(shopDetaModel.service_tel_1);
        templatePopWindow.setNo("取消");
        templatePopWindow.setOk("呼叫");
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + shopDetaModel.service_tel_1);
                intent.setData(data);
                startActivity(intent);
                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * Toggles whether the shop is collected. Any collect_status other than the exact string false
     * counts as collected. The request is sent, and the icon, text, color and background switch at
     * once while collect_status flips locally, without waiting for the result.
     */
    void clickll_collect(View view){
        if(shopDetaModel.collect_status.equals("false")){
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{
                    "element_id", "type"}, new String[]{shopDetaModel.shop_id, "SHOP"}), "u_collect");
            collect_imag.setVisibility(View.GONE);
            collect_text.setText("已收藏");
            collect_text.setTextColor(getResources().getColor(R.color.main_yellow10));
            ll_collect.setBackgroundResource(R.drawable.bg_collect_true);
            shopDetaModel.collect_status = "true";
        }else{
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{
                    "element_id", "type"}, new String[]{shopDetaModel.id, "SHOP"}), "u_cancel_collect");
            collect_imag.setVisibility(View.VISIBLE);
            collect_text.setText("收藏");
            collect_text.setTextColor(getResources().getColor(R.color.black3));
            ll_collect.setBackgroundResource(R.drawable.bg_collect);
            shopDetaModel.collect_status = "false";
        }
    }

    /**
     * Entry point for other screens; baseInit reads the id back under the same shopid key.
     */
    public static void openPage(Context context,String shopid) {
        Intent intent = new Intent(context, ShopDetailsActivity_old.class);
        intent.putExtra("shopid",shopid);
        context.startActivity(intent);
    }

    @Override
    protected void baseInit() {
        // Registered before the request so title fading works from the first scroll, whenever the
        // detail reply arrives.
        mAppbarLayout.addOnOffsetChangedListener(this);
        shopid = getIntent().getStringExtra("shopid");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{
                "shop_id"}, new String[]{shopid}), "u_shop_detail");

    }


    @Override
    protected ShopDetailsPresenter getChildPresenter() {
        // Created lazily on first use and reused after that, so every call site gets the same
        // presenter.
        if (mPresenter == null) {
            mPresenter = new ShopDetailsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showRefreshFinish(List articles) {

    }

    @Override
    public void loadMoreFinish(List articles) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // Only the detail reply is handled here; replies with any other tag are ignored.
        if(tag.equals("u_shop_detail")){
            shopDetaModel=(ShopDetaModel)data;

            // The model is handed to TableFootS to be saved before any view is touched.
            TableFootS.getNetInstance(getApplication()).save(shopDetaModel);

            if(shopDetaModel.collect_status.equals("false")){
                collect_imag.setVisibility(View.VISIBLE);
                collect_text.setText("收藏");
                collect_text.setTextColor(getResources().getColor(R.color.black3));
                ll_collect.setBackgroundResource(R.drawable.bg_collect);
            }else{
                collect_imag.setVisibility(View.GONE);
                collect_text.setText("已收藏");
                collect_text.setTextColor(getResources().getColor(R.color.main_yellow10));
                ll_collect.setBackgroundResource(R.drawable.bg_collect_true);
            }
            CommonTools.loadImage(image,shopDetaModel.image);
            name.setText(shopDetaModel.name);
            // Joins start_time and end_time with a tilde after a fixed prefix.
            shop_time.setText("营业时间 "+shopDetaModel.start_time+"~"+shopDetaModel.end_time);
            shop_site.setText(shopDetaModel.address);
            toolbar_username.setText(shopDetaModel.name);
            // Only the exact string 0 hides the badge; any other value shows it.
            if(shopDetaModel.excellent.equals("0")){
                feelshop.setVisibility(View.GONE);
            }else{
                feelshop.setVisibility(View.VISIBLE);
            }

            initInfoPage();

        }
    }

    /**
     * Builds the tabs in matching order: index 0 is the leading tab with an empty type id,
     * followed by one tab per entry of type_list. For example, a type_list with two types gives
     * three titles and three ShopDetailsFragments, each scoped to shopDetaModel.id.
     */
    private void initInfoPage() {
        List<String> mTitles = new ArrayList<>();//初始化标题栏内容
        mTitles.add("全部");
        fragmentList.add(ShopDetailsFragment.newInstance("",shopDetaModel.id));
        for (JewelryModel jewelryModel:shopDetaModel.type_list){
            mTitles.add(jewelryModel.type_name);
            fragmentList.add(ShopDetailsFragment.newInstance(jewelryModel.type_id,shopDetaModel.id));
        }
        String[] mTitleArray = (String[]) mTitles.toArray(new String[mTitles.size()]);

        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),
                fragmentList,
                mTitleArray);

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);

        // Assigned before initMagicIndicator because the navigator adapter's getCount and
        // getTitleView read mTitleList.
        mTitleList= Arrays.asList(mTitleArray);

        initMagicIndicator();
    }

    /**
     * Connects a CommonNavigator of scaling title views to the pager. ViewPagerHelper.bind
     * forwards page scrolling and selection to the indicator, and each title's click sets the
     * pager item, so the two stay in step in both directions.
     */
    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.my_black6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black3));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(17);
                // Sixteen dp of horizontal padding, converted to pixels for the screen density.
                int padding = UIUtil.dip2px(context, 16);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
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
                // Returning null means no indicator shape is drawn under the titles.
                return null;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }




    /**
     * The offset i runs from 0 when the bar is fully expanded down to minus the total scroll range
     * when it is collapsed, so alpha rises from 0 to 255. For example, with a range of 300 and i
     * of -150: 255/300 is 0.85, times -150 is -127.5, the absolute value is 127.5, and the cast
     * gives 127, about half opaque black.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Fade the toolbar title in as the app bar collapses
        int maxScroll = appBarLayout.getTotalScrollRange();
        int alpha = (int) Math.abs(255.0F / maxScroll * i);
        toolbar_username.setTextColor(Color.argb(alpha,0,0,0));
    }

    /**
     * The remaining view callbacks are empty, so presenter errors and tag-only successes cause no
     * visible change on this screen.
     */
    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void dataError(ResultException mResultException, String tag) {

    }

    @Override
    public void dataError(String tag) {

    }
}
