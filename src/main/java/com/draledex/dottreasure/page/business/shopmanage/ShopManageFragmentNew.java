/*
 * Drives a shop-management screen. Each time it resumes, it reads the cached login data through
 * the presenter. If shop status is "PASS", it requests the shop's details; otherwise it fills a
 * not-yet-a-shop panel whose three-step progress depends on membership and review status. The
 * presenter answers in getDataSucces under the key "s_shop_detail", which fills the shop header,
 * picks a member-grade badge and may open a renewal popup. A banner ViewPager loaded from the
 * local banner table pages through an almost endless adapter, and a daemon Timer advances it
 * through a main-thread Handler. The scan entry runs a camera-permission flow that starts the QR
 * scanner, whose result opens the scan-result page.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableBanner;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.live.LiveActivity;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.page.business.shopmanage.juan.SmjgActivity;
import com.draledex.dottreasure.page.webview.MebWebActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.spage.approvename.ApproveActivity;
import com.draledex.dottreasure.spage.approvename.DrawMoneyActivity;
import com.draledex.dottreasure.spage.distribution.DistributionActivity;
import com.draledex.dottreasure.spage.feedback.FeedBackActivity;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormActivity;
import com.draledex.dottreasure.spage.openshop.EditShopActivity;
import com.draledex.dottreasure.spage.openshop.OpenShopActivity;
import com.draledex.dottreasure.spage.property.PropertyActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.popwindow.RenewPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 店铺管理
 */

public class ShopManageFragmentNew extends BaseFragment<ShopManagePresenter> implements MyView {
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.shop_fen)
    TextView shop_fen;
    @BindView(R.id.ll_haveshop)
    RelativeLayout ll_haveshop;
    @BindView(R.id.rl_notshop)
    RelativeLayout rl_notshop;
    @BindView(R.id.intro1)
    TextView intro1;
    @BindView(R.id.intro2)
    TextView intro2;
    /**
     * Banner list behind the pager, filled once in baseInit. When the cache holds exactly two
     * banners it is doubled, so its size becomes four (A, B, A, B).
     */
    public ArrayList<BannerModel> mBanner = new ArrayList<>();
    @BindView(R.id.banner)
    ViewPager mBannerViewPager;
    /**
     * Static, so the last loaded shop detail is shared by every instance of this class. It is null
     * until the first "s_shop_detail" answer, which is why clickll_approve checks it; other
     * handlers pass it on as it is.
     */
    public static SshopModel sshopModel;
    /**
     * Guards initCarousel so a given instance creates at most one Timer; it is never set back to
     * true.
     */
    private boolean bFirstRender = true;
    @BindView(R.id.shop_image)
    SimpleDraweeView shop_image;
    @BindView(R.id.feelshop)
    ImageView feelshop;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.moneynum)
    TextView moneynum;
    @BindView(R.id.business_rule)
    LinearLayout business_rule;
    @BindView(R.id.ll_notmember)
    LinearLayout ll_notmember;
    @BindView(R.id.ll_havemember)
    LinearLayout ll_havemember;
    @BindView(R.id.progress_iv1)
    ImageView progress_iv1;
    @BindView(R.id.progress_iv2)
    ImageView progress_iv2;
    @BindView(R.id.progress_iv3)
    ImageView progress_iv3;
    @BindView(R.id.progress_tv1)
    TextView progress_tv1;
    @BindView(R.id.progress_tv2)
    TextView progress_tv2;
    @BindView(R.id.progress_tv3)
    TextView progress_tv3;
    @BindView(R.id.state_iv)
    ImageView state_iv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.state_intro)
    TextView state_intro;
    @BindView(R.id.head_layout)
    LinearLayout head_layout;
    /**
     * True when the cache gave two banners: the list was doubled to four, but only two dots exist
     * and pointSelected maps pages onto them by parity.
     */
    private boolean isTwoSizeBanner = false;
    /**
     * Indicator dots in the order they sit in head_layout; initPointLayout rebuilds it and
     * pointSelected indexes into it.
     */
    private ArrayList<ImageView> pointList = new ArrayList<>();
    /**
     * Last selected banner index, already reduced modulo the banner count; written only by
     * onPageSelected.
     */
    private volatile Integer curIndex = 0;

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the fragment, so
     * timer ticks are handled on that thread, where the ViewPager can be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Once destory() has run, messages still queued from the timer are dropped instead of
            // moving the pager.
            if (ShopManageFragmentNew.this.isDestory) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // The timer only starts with two or more banners, so getCount is
                    // Integer.MAX_VALUE and there is always a next item; the modulo in
                    // instantiateItem wraps it back onto the first banner.
                    mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
                    break;
            }
        }
    };

    private Timer CarouselTimer;
    private CarouselTask mCarouselTask;

    boolean isDestory = false;

    /**
     * Raises the flag the handler checks and cancels the timer so no more ticks are posted.
     * bFirstRender stays false, so initCarousel will not start a new timer on this instance.
     */
    public void destory() {
        isDestory = true;
        if (CarouselTimer != null) {
            CarouselTimer.cancel();
            CarouselTimer = null;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            synchronized (curIndex) {
                // Guards the modulo below against a division by zero when no banners are loaded.
                if (mBanner.size() > 0) {
                    // Example: with three banners, pager position 7 gives index 1, so the second
                    // dot is highlighted.
                    int index = position % mBanner.size();
                    curIndex = index;
                    pointSelected(index);
                }
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // No banners shows no page, and one banner a single page that cannot scroll. From two
            // upward the count is Integer.MAX_VALUE, so swiping and the timer can keep moving
            // forward, with each position mapped onto a banner by modulo.
            if (mBanner == null || mBanner.size() <= 0) {
                return 0;
            }
            if (mBanner.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Example: with the doubled list of four, position 5 maps to index 1, the second
            // banner.
            final int newPosition = position % mBanner.size();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_header, null);
            SimpleDraweeView item_lv_header_img = (SimpleDraweeView) view.findViewById(R.id.item_lv_header_img);
            CommonTools.loadImage(item_lv_header_img, mBanner.get(newPosition).image);
            // The tag holds the banner index; destroyItem finds the view to remove by the same
            // value.
            view.setTag(newPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only banners with a non-empty url open a web page; the rest ignore clicks.
                    if (!MyUtils.isNull(mBanner.get(newPosition).url)) {
                        WebActivity.openPage(mContext, mBanner.get(newPosition).title, mBanner.get(newPosition).url, "banner");
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the child whose tag equals the same modulo index that instantiateItem
            // stored.
            container.removeView(container.findViewWithTag(position % mBanner.size()));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object returned by instantiateItem is the inflated view itself, so
            // identity is the match test.
            return arg0 == arg1;
        }


    };
    @BindView(R.id.ll_invitecode)
    LinearLayout ll_invitecode;

    @OnClick(R.id.ll_qxjl)
    void clickll_qxjl(View view) {
        TemplateActivity.openPage(getActivity(), "qxjl");
    }

    @OnClick(R.id.ll_feedback)
    void clickmll_feedback(View view) {
        FeedBackActivity.openPage(getActivity());
    }

    @BindView(R.id.ll_switchover)
    LinearLayout ll_switchover;

    @OnClick(R.id.ll_switchover)
    void clickll_switchover(View view) {
        // Reads the stored login data, puts its u_user_token into the application and closes the
        // host activity. ll_switchover2 and the renewal popup's back area run the same three
        // steps.
        MyUserInfo myUserInfo = getChildPresenter().getUserLoginData(mContext);
        BaseApplication.getmContext().setUserToken(myUserInfo.u_user_token);
        getActivity().finish();
    }

    @OnClick(R.id.ll_switchover2)
    void clickll_switchover2(View view) {
        MyUserInfo myUserInfo = getChildPresenter().getUserLoginData(mContext);
        BaseApplication.getmContext().setUserToken(myUserInfo.u_user_token);
        getActivity().finish();
    }

    @OnClick(R.id.ll_invitecode)
    void clickll_invitecode(View view) {
        // Passes the static shop model as last loaded by getDataSucces, or null if no detail
        // answer has arrived yet.
        SGatheringActivity.openPage(getActivity(), sshopModel);
    }

    @BindView(R.id.ll_distribution)
    LinearLayout ll_distribution;

    @OnClick(R.id.ll_shopcode)
    void clickll_shopcode(View view) {
        ShopCodeActivity.openPage(getActivity(), sshopModel);
    }

    @OnClick(R.id.ll_wddp)
    void clickll_wddp(View view) {
        MyShopActicity.openPage(getActivity());
    }

    @BindView(R.id.go_member)
    TextView go_member;
    @OnClick(R.id.go_member)
    void clickgo_member(View view) {
        // The button's label picks the action. onResume labels it "开通店铺" for members without shop
        // info, which opens the open-shop page; any other label, such as "开通会员" for non-members,
        // opens the member web page.
        if(go_member.getText().toString().equals("开通店铺")){
            OpenShopActivity.openPage(this, getActivity());
        }else{
            // Base address plus the member page path, with myInfo's s_user_token appended as a
            // query value. myInfo is set in onResume; member_grade and the renewal popup build the
            // same address.
            String url = MyDefault.GAME+"/hytxjewelrywebsitehx/member/shop_member_index?s_user_token="+myInfo.s_user_token;
            MebWebActivity.openPage(getActivity(),"加载中...", url, "s");
        }
    }

    @BindView(R.id.member_intro)
    TextView member_intro;

    @OnClick(R.id.ll_wykb)
    void clickll_wykb(View view) {
        LiveActivity.openPage(getActivity());
    }

    @BindView(R.id.member_grade)
    ImageView member_grade;

    @OnClick(R.id.member_grade)
    void clickmember_grade(View view) {
        String url = MyDefault.GAME+"/hytxjewelrywebsitehx/member/shop_member_index?s_user_token="+myInfo.s_user_token;
        MebWebActivity.openPage(getActivity(),"加载中...", url, "s");
    }

    @BindView(R.id.revamp_tv)
    TextView revamp_tv;

    @OnClick(R.id.revamp_tv)
    void clickrevamp_tv(View view) {
        EditShopActivity.openPage(getActivity());
    }

    @OnClick(R.id.ll_sys)
    void clickll_sys(View view) {
        // The type must be set before initPermissions, because allPermissionsGranted and
        // showMissingPermissionDialog both branch on it.
        PermissionType = "camera";
        initPermissions(PERMISSIONS_CAMERA);
    }

    @OnClick(R.id.ll_property)
    void clickll_property(View view) {
        PropertyActivity.openPage(getActivity());
    }

    @OnClick(R.id.bt_drawmoney)
    void clickbt_drawmoney(View view) {
        DrawMoneyActivity.openPage(getActivity());
    }

    @OnClick(R.id.ll_myorder)
    void clickll_myorder(View view) {
        MyOrderFormActivity.openPage(getActivity());
    }

    @OnClick(R.id.ll_distribution)
    void clickll_distribution(View view) {
        DistributionActivity.openPage(getActivity(), sshopModel);
    }

    @OnClick(R.id.ll_rule)
    void clickll_rule(View view) {
        WebActivity.openPage(getActivity(), "加载中...","http://shopweb.example/wap/dianbao/app/rule.html");
    }

    @OnClick(R.id.textxy)
    void clicktextxy(View view) {
        WebActivity.openPage(getActivity(), "加载中...","http://shopweb.example/wap/dianbao/app/page/agreement.html");
    }

    @OnClick(R.id.ll_approve)
    void clickll_approve(View view) {
        if (sshopModel == null) {
            return;
        }
        // Does nothing until shop details have loaded; it then passes the shop's is_card_verify
        // value to the verification page.
        ApproveActivity.openPage(getActivity(), sshopModel.is_card_verify);
    }

    @OnClick(R.id.ll_credentials)
    void clickll_credentiale(View view) {
        showToast("功能建设中...");
    }

    public void setdata(int position) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shopmanagenew;
    }

    // 下拉刷新View
    @Override
    public void showRefreshFinish(List mDatas) {
    }

    // 上拉加载更多
    @Override
    public void loadMoreFinish(List mDatas) {

    }

    @Override
    public void hasNoMoreDate() {
    }

    MyUserInfo myInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so later clicks that read s_user_token see the latest login
        // data.
        myInfo = getChildPresenter().getUserLoginData(getActivity());
        /** 是否为商铺 */
        if (myInfo.member_user_info != null && myInfo.shop_info!=null && !TextUtils.isEmpty(myInfo.shop_info.status)&& myInfo.shop_info.status.equals("PASS")) {
            // Shop branch: reached only when member info and shop info exist and the shop status
            // is exactly "PASS". It shows the shop panel and requests details, which arrive in
            // getDataSucces under the same "s_shop_detail" key.
            rl_notshop.setVisibility(View.GONE);
            ll_haveshop.setVisibility(View.VISIBLE);
            // This progress indicator is hidden again in getDataSucces or in dataError(String).
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_shop_detail");
        } else {
            // Every other case shows the not-yet-a-shop panel. A user counts as a member when
            // member_user_info exists and its member_id is not empty.
            rl_notshop.setVisibility(View.VISIBLE);
            ll_haveshop.setVisibility(View.GONE);
            if (myInfo.member_user_info != null && !MyUtils.isNull(myInfo.member_user_info.member_id)) {//会员
                // With a shop status present, only "INIT" and "NO_PASS" change the views; any
                // other status leaves them as the previous resume set them.
                if(myInfo.shop_info!=null && !TextUtils.isEmpty(myInfo.shop_info.status)){
                    if(myInfo.shop_info.status.equals("INIT")){//审核中
                        // Under review: the first two steps are marked done, the third shows the
                        // review icon, and the edit link is hidden.
                        intro1.setText("开商铺 · 就来点宝APP");
                        intro2.setText("服务于微小企业、大牌企业的珠宝平台产品");
                        progress_tv1.setText("已通过");progress_iv1.setImageResource(R.mipmap.ic_notmember_ok);
                        progress_tv2.setText("已填写");progress_iv2.setImageResource(R.mipmap.ic_notmember_ok);
                        progress_tv3.setText("信息审核");progress_iv3.setImageResource(R.mipmap.ic_notmember_three);
                        ll_notmember.setVisibility(View.GONE);
                        ll_havemember.setVisibility(View.VISIBLE);
                        state_iv.setImageResource(R.mipmap.ic_notmember_review);
                        state_tv.setText("审核中");
                        state_intro.setText("请耐心等待工作人员的审核结果~~");
                        revamp_tv.setVisibility(View.GONE);
                    }else if(myInfo.shop_info.status.equals("NO_PASS")){//审核失败
                        // Rejected: same progress as under review, but with the failure icon and
                        // message, and the edit link shown so revamp_tv can open EditShopActivity.
                        intro1.setText("开商铺 · 就来点宝APP");
                        intro2.setText("服务于微小企业、大牌企业的珠宝平台产品");
                        progress_tv1.setText("已通过");progress_iv1.setImageResource(R.mipmap.ic_notmember_ok);
                        progress_tv2.setText("已填写");progress_iv2.setImageResource(R.mipmap.ic_notmember_ok);
                        progress_tv3.setText("信息审核");progress_iv3.setImageResource(R.mipmap.ic_notmember_three);
                        ll_notmember.setVisibility(View.GONE);
                        ll_havemember.setVisibility(View.VISIBLE);
                        state_iv.setImageResource(R.mipmap.ic_notmember_fail);
                        state_tv.setText("审核失败");
                        state_intro.setText("很抱歉， 请核对信息后重新提交");
                        revamp_tv.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Member with no shop info: the first step is done and go_member gets the
                    // open-shop label, so its click opens OpenShopActivity; the business rules
                    // block is hidden.
                    intro1.setText("您还未开通店铺");
                    intro2.setText("您已具备开店的资格, 快去开店吧～");
                    progress_tv1.setText("已开通");progress_iv1.setImageResource(R.mipmap.ic_notmember_ok);
                    progress_tv2.setText("填写店铺信息");progress_iv2.setImageResource(R.mipmap.ic_notmember_two);
                    progress_tv3.setText("信息审核");progress_iv3.setImageResource(R.mipmap.ic_notmember_three);
                    ll_notmember.setVisibility(View.VISIBLE);
                    ll_havemember.setVisibility(View.GONE);
                    go_member.setText("开通店铺");
                    business_rule.setVisibility(View.GONE);
                    member_intro.setVisibility(View.VISIBLE);
                }
            }else{//非会员
                // Non-member: the first step asks for membership, and the button's label makes its
                // click open the member web page; the business rules block is shown.
                intro1.setText("开商铺 · 就来点宝APP");
                intro2.setText("服务于微小企业、大牌企业的珠宝平台产品");
                progress_tv1.setText("开通会员");progress_iv1.setImageResource(R.mipmap.ic_notmember_one);
                progress_tv2.setText("填写店铺信息");progress_iv2.setImageResource(R.mipmap.ic_notmember_two);
                progress_tv3.setText("信息审核");progress_iv3.setImageResource(R.mipmap.ic_notmember_three);
                ll_notmember.setVisibility(View.VISIBLE);
                ll_havemember.setVisibility(View.GONE);
                go_member.setText("开通会员");
                business_rule.setVisibility(View.VISIBLE);
                member_intro.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void reGetData() {

    }

    RenewPopWindow renewPopWindow;

    @Override
    protected void baseInit() {
        super.baseInit();
        // The distribution entry is made visible on every init, whatever the shop state.
        ll_distribution.setVisibility(View.VISIBLE);

        // Pager height is three fifths of (screen width minus 31dp). Integer division happens
        // before the multiply: 1080 px wide at density 3 gives 1080 - 93 = 987, 987 / 5 = 197, 197
        // * 3 = 591 px.
        int offDis = MyUtils.dip2px(mContext, 31);
        mBannerViewPager.getLayoutParams().height = (MyDefault.ScreenWidth - offDis) / 5 * 3;
        // Banners come only from the local table here; nothing in this file fetches them from the
        // network.
        mBanner.addAll(TableBanner.getNetInstance(getActivity()).getBanner());//本地缓存
        if (mBanner.size() == 2) {//2张图添加
            isTwoSizeBanner = true;
            // ArrayList.addAll copies the argument to an array before appending, so adding the
            // list to itself turns A, B into A, B, A, B.
            mBanner.addAll(mBanner);
        }

        // With zero or one banner, neither dots nor the carousel timer are created.
        if (mBanner.size() > 1) { //大于1张轮播
            if (isTwoSizeBanner) {
                // Two dots although the list holds four, matching the parity mapping in
                // pointSelected.
                initPointLayout(2);
            } else {
                initPointLayout(mBanner.size());
            }
            initCarousel();
        }
        System.out.println("mBanner.size()---->" + mBanner.size());
        // The listener is attached before the adapter so page selections from the start update the
        // dots.
        mBannerViewPager.addOnPageChangeListener(pageChangeListener);
        mBannerViewPager.setAdapter(mPagerAdapter);
        mBannerViewPager.setCurrentItem(0);
    }

    /**
     * Converts dp to pixels with rounding: 8dp at density 2.0 gives 16 + 0.5 = 16.5, truncated to
     * 16.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clears earlier dots first, so repeated calls never stack them. Each dot is an 8dp square in
     * the unselected image; its 6 side margins are raw pixels, not dp.
     */
    private void initPointLayout(int size) {
        head_layout.removeAllViews();
        pointList.clear();
        for (int i = 0; i < size; i++) {
            ImageView ivPoint = new ImageView(mContext);
            ivPoint.setImageResource(R.mipmap.radio);
            ivPoint.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dip2px(8), dip2px(8));
            params.setMargins(6, 0, 6, 0);
            head_layout.addView(ivPoint, params);
            pointList.add(ivPoint);
        }
    }

    private void pointSelected(int index) {
        // Two-banner mode: pages 0 and 2 of the doubled list light the first dot, and pages 1 and
        // 3 light the second.
        if (isTwoSizeBanner) {
            if (index % 2 == 0) {
                pointList.get(0).setImageResource(R.mipmap.radio_sell);
                pointList.get(1).setImageResource(R.mipmap.radio);
            } else {
                pointList.get(1).setImageResource(R.mipmap.radio_sell);
                pointList.get(0).setImageResource(R.mipmap.radio);
            }
        } else {
            // Otherwise exactly the dot whose position equals the index is highlighted and all
            // others are reset.
            for (int i = 0; i < pointList.size(); i++) {
                if (i == index) {
                    pointList.get(i).setImageResource(R.mipmap.radio_sell);
                } else {
                    pointList.get(i).setImageResource(R.mipmap.radio);
                }
            }
        }
    }

    private void initCarousel() {
        if (bFirstRender) {
            // The Timer is a daemon thread; its first tick comes after one second and then every
            // four seconds. Ticks run off the main thread, so they only post a message to the
            // handler.
            CarouselTimer = new Timer(true);
            mCarouselTask = new CarouselTask();
            CarouselTimer.schedule(mCarouselTask, 1000, 4000);
            bFirstRender = false;
        }
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        // Created lazily on first use and bound to this fragment as its view; onResume and the
        // click handlers all reach the presenter through here.
        if (mPresenter == null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(String mDatas) {

    }

    @Override
    public void getDataSucces(Object mDatas, String nameUrl) {
        // Only the shop-detail key is handled; answers under other keys are ignored.
        if (nameUrl.equals("s_shop_detail")) {
            hideProgress();
            // The result is stored in the static field so the click handlers can pass it to other
            // pages.
            sshopModel = (SshopModel) mDatas;
            CommonTools.loadImage(shop_image, sshopModel.image);
            shop_name.setText(sshopModel.title);
            shop_fen.setText("粉丝: " + sshopModel.fans);

            // An empty amount is shown as "0.00" instead of a blank.
            if(MyUtils.isNull(sshopModel.amount)){
                moneynum.setText("0.00");
            }else {
                moneynum.setText(sshopModel.amount);
            }

            // An excellent value of "0" hides the badge, and any other value shows it.
            if(sshopModel.excellent.equals("0")){//非优品店
                feelshop.setVisibility(View.GONE);
            }else{
                feelshop.setVisibility(View.VISIBLE);
            }
            // The grade badge follows an exact match on the membership name; any unmatched name
            // gets the default badge.
            if(sshopModel.member_user_info.name.equals("钻石会员")){
                member_grade.setImageResource(R.mipmap.ic_member_zs);
            }else if(sshopModel.member_user_info.name.equals("铂金会员")){
                member_grade.setImageResource(R.mipmap.ic_member_bj);
            }else if(sshopModel.member_user_info.name.equals("黄金会员")){
                member_grade.setImageResource(R.mipmap.ic_member_hj);
            }else{
                member_grade.setImageResource(R.mipmap.ic_member_by);
            }
            // is_expiration "1" opens the renewal popup; any other or empty value closes a popup
            // left open by an earlier answer.
            if (!MyUtils.isNull(sshopModel.member_user_info.is_expiration) && sshopModel.member_user_info.is_expiration.equals("1")) {
                if (renewPopWindow != null) {
                    renewPopWindow.dismiss();
                }
                // The previous popup is dismissed before a new one is built, so repeated answers
                // do not stack popups from here.
                renewPopWindow = new RenewPopWindow(getActivity());
                renewPopWindow.go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = MyDefault.GAME+"/hytxjewelrywebsitehx/member/shop_member_index?s_user_token="+myInfo.s_user_token;
                        MebWebActivity.openPage(getActivity(),"加载中...", url, "s");
                    }
                });
                renewPopWindow.ll_blck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUserInfo myUserInfo = getChildPresenter().getUserLoginData(mContext);
                        BaseApplication.getmContext().setUserToken(myUserInfo.u_user_token);
                        getActivity().finish();
                    }
                });
                // The popup image and text follow the same name matching as the badge, and
                // unmatched names fall to the default image and text.
                if (sshopModel.member_user_info.name.equals("钻石会员")) {
                    renewPopWindow.image.setImageResource(R.mipmap.ic_renew_zx);
                    renewPopWindow.intro.setText("您的钻石会员已到期");
                } else if (sshopModel.member_user_info.name.equals("铂金会员")) {
                    renewPopWindow.image.setImageResource(R.mipmap.ic_renew_bj);
                    renewPopWindow.intro.setText("您的铂金会员已到期");
                } else if (sshopModel.member_user_info.name.equals("黄金会员")) {
                    renewPopWindow.image.setImageResource(R.mipmap.ic_renew_hj);
                    renewPopWindow.intro.setText("您的黄金会员已到期");
                } else {
                    renewPopWindow.image.setImageResource(R.mipmap.ic_renew_by);
                    renewPopWindow.intro.setText("您的白金会员已到期");
                }

                // Shown centered over the activity's decor view.
                if (!renewPopWindow.isShowing()) {
                    renewPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            } else {
                if (renewPopWindow != null) {
                    renewPopWindow.dismiss();
                }
            }
        }
    }

    @Override
    public void dataError(ResultException resultException, String nameUrl) {

    }

    @Override
    public void dataError(String errorCode) {
        // Ends the progress started in onResume and shows the error code as a toast; the
        // two-argument dataError does nothing.
        hideProgress();
        showToast(errorCode);
    }

    @Override
    public void showToastError() {

    }
    // 更新轮播
    private class CarouselTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's thread. The what value 1 is the only case the handler acts on.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }


    /**
     * Set by the scan click; it decides what a grant does and which message the denial dialog
     * shows.
     */
    private String PermissionType;
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    public static final int PERMISSIONS_GRANTED = 0; // 权限授予
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Cleared after a denial and set again by the next grant or by the next initPermissions call.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测, 防止和系统提示框重叠

    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA};

    private void initPermissions(String[] permission) {

        // The first call creates the checker and arms the check.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(getActivity());
            isRequireCheck = true;
        }

        // After a denial isRequireCheck is false. The next call then re-arms the check and
        // checks again.
        if (isRequireCheck) {
            // Missing permissions go to the system request, whose answer comes back through
            // onRequestPermissionsResult; otherwise the grant path runs directly.
            if (mPermissionsChecker.lacksPermissions(permission)) {
                requestPermissions(permission);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            initPermissions(permission);
        }
    }


    private void requestPermissions(String... permissions) {
        // Asked through the fragment, so the host hands the answer to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {

        } else if (PermissionType.equals("camera")) {
            // The scanner is started for a result with request code 100; its answer arrives in
            // onActivityResult.
            Intent i = new Intent(getActivity(), QRCodeScanActivity.class);
            startActivityForResult(i, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An answer counts as a grant only if it carries request code 0 and every entry is
        // granted; anything else takes the denial branch and shows the dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // Cleared so the next initPermissions call re-arms the check before asking again.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * 含有全部的权限
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty grantResults array counts as not granted.
        for (int grantResult : grantResults) {
            // One denied entry is enough: [GRANTED, DENIED] returns false.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }


    /**
     * 显示提示信息
     *
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled, so the user must pick the quit button, which only closes
        // it, or the settings button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }

        // 拒绝
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI is "package:" plus this app's package name, so the settings screen opens on this
        // app's details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.Log("devlog","----->code---"+requestCode);
        String result;
        // Any non-null Intent is treated as a scan result, whatever the request or result code.
        // Its "result" extra opens the scan-result page and is also shown in a toast.
        if (data != null) {
            result = data.getStringExtra("result");
            SmjgActivity.openPage(getActivity(), result);
            ToastUtil.showToast(getActivity(), "二维码内容：" + result);
        }
    }

}
