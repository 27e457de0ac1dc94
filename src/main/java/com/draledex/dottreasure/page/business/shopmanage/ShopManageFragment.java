/*
 * Runs a shop-management screen that switches between an "apply for a shop" layout and a "have a
 * shop" layout, and also carries a looping image banner and a QR-scan entry. Each onResume reads
 * the login data from the presenter and picks the layout from the member info and
 * shop_info.status. Only an approved shop triggers the "s_shop_detail" request, whose result
 * arrives in getDataSucces and fills the shop header. It may also pop up a renewal window.
 * baseInit builds the banner from TableBanner, with a dot row, a Timer whose ticks go through the
 * handler to advance the pager, and an adapter whose page count looks endless because positions
 * are folded by modulo. The scan button passes through a camera-permission check before
 * QRCodeScanActivity is opened for a result.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import com.draledex.dottreasure.spage.openshop.EditShopActivity;
import com.draledex.dottreasure.spage.openshop.OpenShopActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.widget.popwindow.RenewPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The presenter reports back through the MyView callbacks below, tagging each success with the
 * method key it was asked for, so getDataSucces has to branch on that key.
 */
public class ShopManageFragment extends BaseFragment<ShopManagePresenter> implements MyView {

    @BindView(R.id.rl_notshop)//没有店铺
            RelativeLayout rl_notshop;
    @BindView(R.id.ll_haveshop)//有店铺
            LinearLayout ll_haveshop;
    @BindView(R.id.ll_switchover)//切换用户页面
            LinearLayout ll_switchover;
    @BindView(R.id.member_intro)//会员介绍
            TextView member_intro;
    @BindView(R.id.ll_notmember)//没开通会员
            LinearLayout ll_notmember;
    @BindView(R.id.ll_havemember)//开通会员
            LinearLayout ll_havemember;
    @BindView(R.id.member_grade)//会员等级
            ImageView member_grade;
    @BindView(R.id.go_member)//开通会员|开通店铺
            TextView go_member;
    @BindView(R.id.shop_name)//店铺名称
            TextView shop_name;
    @BindView(R.id.shop_fen)//店铺粉丝数
            TextView shop_fen;
    @BindView(R.id.setting)
            TextView setting;
    @BindView(R.id.intro1)
            TextView intro1;
    @BindView(R.id.intro2)
            TextView intro2;
    @BindView(R.id.progress_iv1)
            ImageView progress_iv1;
    @BindView(R.id.progress_tv1)
            TextView progress_tv1;
    @BindView(R.id.progress_iv2)
            ImageView progress_iv2;
    @BindView(R.id.progress_tv2)
            TextView progress_tv2;
    @BindView(R.id.progress_iv3)
            ImageView progress_iv3;
    @BindView(R.id.progress_tv3)
            TextView progress_tv3;
    @BindView(R.id.state_iv)
            ImageView state_iv;
    @BindView(R.id.state_tv)
            TextView state_tv;
    @BindView(R.id.state_intro)
            TextView state_intro;
    @BindView(R.id.revamp_tv)//重新编辑认证信息
            TextView revamp_tv;
    @BindView(R.id.ll_invitecode)//邀请码
            LinearLayout ll_invitecode;
    @BindView(R.id.shop_image)
    SimpleDraweeView shop_image;
    @BindView(R.id.feelshop)
    ImageView feelshop;
    @BindView(R.id.banner)
    ViewPager mBannerViewPager;
    @BindView(R.id.head_layout)
    LinearLayout head_layout;
    /**
     * Replaced on every onResume; the member-page click handlers read its s_user_token, so they
     * rely on onResume having run first.
     */
    MyUserInfo myInfo;
    /**
     * Stays null until an "s_shop_detail" request succeeds; the invite-code click handler reads
     * its code and code_url.
     */
    SshopModel sshopModel;
    //banner
    public ArrayList<BannerModel> mBanner = new ArrayList<>();
    //banner滚动
    private Timer CarouselTimer;
    /**
     * The task is scheduled on CarouselTimer; cancelling the timer in destory stops it from
     * running again.
     */
    private CarouselTask mCarouselTask;
    //banner渲染
    private boolean bFirstRender = true;
    //banner是否是两条信息
    private boolean isTwoSizeBanner = false;
    //banner的图片点点
    private ArrayList<ImageView> pointList = new ArrayList<ImageView>();
    //当前图标位置
    private volatile Integer curIndex = 0;

    final String[] PERMISSIONS_IMG = {"android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Passed to initPermissions by the scan click, after PermissionType has been set to "camera".
     */
    final String[] PERMISSIONS_CAMERA = {"android.permission.CAMERA"};

    /**
     * Cancelling the timer stops new ticks, and setting isDestory makes the handler drop any tick
     * message that is already queued.
     */
    public void destory() {
        isDestory = true;
        if (CarouselTimer != null) {
            CarouselTimer.cancel();
            CarouselTimer = null;
        }
    }

    @OnClick(R.id.member_grade)
    void clickmember_grade(View v) {
        // The member index URL is the MyDefault.GAME base plus a fixed path plus the shop token;
        // the same URL is built in three other handlers.
        String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
        MebWebActivity.openPage(getActivity(), "加载中...", url, "s");
    }

    @OnClick(R.id.ll_switchover)
    void clickll_switchover(View v) {//切换展示用户页面
        // Reads fresh login data instead of myInfo, puts its u_user_token into the application as
        // the active token, and finishes the host activity.
        MyUserInfo loginInfo = getChildPresenter().getUserLoginData(mContext);
        BaseApplication.getmContext().setUserToken(loginInfo.u_user_token);
        getActivity().finish();

    }

    @OnClick(R.id.ll_switchover2)
    void clickll_switchover2(View v) {//切换展示用户页面
        // Same switch as ll_switchover, bound to a second control in the layout.
        MyUserInfo loginInfo = getChildPresenter().getUserLoginData(mContext);
        BaseApplication.getmContext().setUserToken(loginInfo.u_user_token);
        getActivity().finish();
    }

    @OnClick(R.id.ll_qxjl)
    void clickll_qxjl(View v) {
        TemplateActivity.openPage(getActivity(), "qxjl");
    }

    @OnClick(R.id.ll_invitecode)
    void clickll_invitecode(View v) {//邀请码
        // getDataSucces shows this row only when sshopModel.code is non-empty, so sshopModel is
        // loaded by the time the row can be tapped.
        SCodeActivity.openPage(getActivity(), sshopModel.code, sshopModel.code_url);
    }

    @OnClick(R.id.ll_wddp)
    void clickll_wddp(View v) {//我的店铺
        MyShopActicity.openPage(getActivity());
    }

    @OnClick(R.id.ll_member_grade)
    void clickll_member_grade(View v) {//会员等级
        String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
        MebWebActivity.openPage(getActivity(), "加载中...", url, "s");
    }

    @OnClick(R.id.ll_bjdp)
    void clickll_bjdp(View v) {//编辑店铺
        EditShopActivity.openPage(getActivity());
    }

    @OnClick(R.id.go_member)
    void clickgo_member(View v) {
        // The button text works as the state flag: onResume sets it to "开通店铺" only for a member
        // who has no shop status, and every other text leads to the member page.
        if (go_member.getText().toString().equals("开通店铺")) {
            OpenShopActivity.openPage(this, getActivity());
        } else {
            String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
            MebWebActivity.openPage(getActivity(), "加载中...", url, "s");
        }
    }

    @OnClick(R.id.ll_wykb)
    void clickll_wykb(View v) {//我要开播
        LiveActivity.openPage(getActivity());
    }

    @OnClick(R.id.revamp_tv)
    void clickrevamp_tv(View v) {//重新编辑
        EditShopActivity.openPage(getActivity());
    }

    @OnClick(R.id.ll_sys)
    void clickll_sys(View v) {//扫码，先检查相机权限
        // PermissionType has to be set before the check, because both allPermissionsGranted and
        // the denial dialog branch on it.
        PermissionType = "camera";
        initPermissions(PERMISSIONS_CAMERA);
    }


    public void setdata(int userstate) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the layout below follows whatever login data is stored at
        // that moment.
        myInfo = getChildPresenter().getUserLoginData(getActivity());
        // The shop layout is used only when member info and shop_info both exist and the status is
        // exactly "PASS"; a missing or empty status, or any other value, falls through to the
        // apply layout.
        if (myInfo.member_user_info == null || myInfo.shop_info == null || TextUtils.isEmpty(myInfo.shop_info.status) || !myInfo.shop_info.status.equals("PASS")) {
            rl_notshop.setVisibility(View.VISIBLE);
            ll_haveshop.setVisibility(View.GONE);
            // With no member info or no member_id, all three steps show their numbered icons and
            // the action button offers membership.
            if (myInfo.member_user_info == null || MyUtils.isNull(myInfo.member_user_info.member_id)) {//没有会员信息
                intro1.setText("开商铺 · 就来点宝APP");
                intro2.setText("服务于微小企业、大牌企业的珠宝平台产品");
                progress_tv1.setText("开通会员");
                progress_iv1.setImageResource(R.mipmap.ic_notmember_one);

                progress_tv2.setText("填写店铺信息");
                progress_iv2.setImageResource(R.mipmap.ic_notmember_two);

                progress_tv3.setText("信息审核");
                progress_iv3.setImageResource(R.mipmap.ic_notmember_three);


                ll_notmember.setVisibility(View.VISIBLE);
                ll_havemember.setVisibility(View.GONE);
                go_member.setText("开通会员");
                member_intro.setVisibility(View.GONE);
            } else {
                // A member with no shop status has finished step one; the button text becomes
                // "开通店铺", which clickgo_member checks to open the shop form.
                if (myInfo.shop_info == null || TextUtils.isEmpty(myInfo.shop_info.status)) {
                    intro1.setText("您还未开通店铺");
                    intro2.setText("您已具备开店的资格, 快去开店吧～");
                    progress_tv1.setText("已开通");
                    progress_iv1.setImageResource(R.mipmap.ic_notmember_ok);

                    progress_tv2.setText("填写店铺信息");
                    progress_iv2.setImageResource(R.mipmap.ic_notmember_two);

                    progress_tv3.setText("信息审核");
                    progress_iv3.setImageResource(R.mipmap.ic_notmember_three);

                    ll_notmember.setVisibility(View.VISIBLE);
                    ll_havemember.setVisibility(View.GONE);
                    go_member.setText("开通店铺");
                    member_intro.setVisibility(View.VISIBLE);
                } else if (myInfo.shop_info.status.equals("INIT")) {//审核中
                    intro1.setText("开商铺 · 就来点宝APP");
                    intro2.setText("服务于微小企业、大牌企业的珠宝平台产品");
                    progress_tv1.setText("已通过");
                    progress_iv1.setImageResource(R.mipmap.ic_notmember_ok);

                    progress_tv2.setText("已填写");
                    progress_iv2.setImageResource(R.mipmap.ic_notmember_ok);

                    progress_tv3.setText("信息审核");
                    progress_iv3.setImageResource(R.mipmap.ic_notmember_three);


                    ll_notmember.setVisibility(View.GONE);
                    ll_havemember.setVisibility(View.VISIBLE);

                    state_iv.setImageResource(R.mipmap.ic_notmember_review);
                    state_tv.setText("审核中");
                    state_intro.setText("请耐心等待工作人员的审核结果~~");
                    revamp_tv.setVisibility(View.GONE);
                } else if (myInfo.shop_info.status.equals("NO_PASS")) {//审核不通过
                    intro1.setText("开商铺 · 就来点宝APP");
                    intro2.setText("服务于微小企业、大牌企业的珠宝平台产品");
                    progress_tv1.setText("已通过");
                    progress_iv1.setImageResource(R.mipmap.ic_notmember_ok);

                    progress_tv2.setText("已填写");
                    progress_iv2.setImageResource(R.mipmap.ic_notmember_ok);

                    progress_tv3.setText("信息审核");
                    progress_iv3.setImageResource(R.mipmap.ic_notmember_three);


                    ll_notmember.setVisibility(View.GONE);
                    ll_havemember.setVisibility(View.VISIBLE);

                    state_iv.setImageResource(R.mipmap.ic_notmember_fail);
                    state_tv.setText("审核失败");
                    state_intro.setText("很抱歉， 请核对信息后重新提交");
                    revamp_tv.setVisibility(View.VISIBLE);
                }
            }

        } else {
            rl_notshop.setVisibility(View.GONE);
            ll_haveshop.setVisibility(View.VISIBLE);
            // The progress shown here is hidden in getDataSucces for "s_shop_detail" or in
            // dataError(String).
            showProgress("");
            // The key "s_shop_detail" must match the one getDataSucces checks, or the result is
            // ignored.
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_shop_detail");
        }
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Banner height is three fifths of the screen width less 31dp, with integer division done
        // first. At density 3, w is 93px, so a 1080px screen gives (987 / 5) * 3 = 197 * 3 =
        // 591px.
        int w = MyUtils.dip2px(mContext, 31);
        mBannerViewPager.getLayoutParams().height = (MyDefault.ScreenWidth - w) / 5 * 3;
        mBanner.addAll(TableBanner.getNetInstance(getActivity()).getBanner());
        // Two banners are appended to themselves to make four entries. The dot row still shows two
        // dots, and pointSelected maps the four positions onto them by parity.
        if (mBanner.size() == 2) {
            isTwoSizeBanner = true;
            mBanner.addAll(mBanner);
        }
        // A single banner gets no dots and no timer, and the adapter reports one page, so it does
        // not scroll.
        if (mBanner.size() > 1) {
            if (isTwoSizeBanner) {
                initPointLayout(2);
            } else {
                initPointLayout(mBanner.size());
            }

            initCarousel();
        }
        System.out.println("mBanner.size()---->" + mBanner.size());
        mBannerViewPager.addOnPageChangeListener(pageChangeListener);
        // The adapter is attached only after mBanner is filled, because getCount and the modulo
        // folding in the adapter depend on its size.
        mBannerViewPager.setAdapter(mPagerAdapter);//banner适配器
        // Starting at item 0 of a very large count lets the user swipe forward for a very long
        // way, but there is no page before the first.
        mBannerViewPager.setCurrentItem(0);
    }

    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel; at density 3, 8dp gives (int) (24 + 0.5) = 24.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //初始化小圆点
    private void initPointLayout(int size) {
        // Clearing the layout and pointList first keeps repeated calls from stacking extra dots.
        // The 6-pixel margins are raw pixels, not dp.
        head_layout.removeAllViews();
        pointList.clear();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.mipmap.radio);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(8), dip2px(8));
            params.setMargins(6, 0, 6, 0);
            head_layout.addView(imageView, params);
            pointList.add(imageView);
        }
    }

    //小圆点的选择事件
    private void pointSelected(int position) {
        // position arrives already folded by mBanner.size(). In two-banner mode that size is 4, so
        // positions 0 and 2 light dot 0, and 1 and 3 light dot 1.
        if (isTwoSizeBanner) {
            if (position % 2 == 0) {
                pointList.get(0).setImageResource(R.mipmap.radio_sell);
                pointList.get(1).setImageResource(R.mipmap.radio);
            } else {
                pointList.get(1).setImageResource(R.mipmap.radio_sell);
                pointList.get(0).setImageResource(R.mipmap.radio);
            }
        } else {
            // With a single banner pointList is empty, so this loop changes nothing.
            for (int i = 0; i < pointList.size(); i++) {
                if (i == position) {
                    pointList.get(i).setImageResource(R.mipmap.radio_sell);
                } else {
                    pointList.get(i).setImageResource(R.mipmap.radio);
                }
            }
        }
    }

    //banner的滚动
    private void initCarousel() {
        // The flag keeps a second call from creating another timer. The daemon timer waits 1
        // second, then ticks every 4 seconds.
        if (bFirstRender) {//判断是否第一次渲染
            CarouselTimer = new Timer(true);
            mCarouselTask = new CarouselTask();
            CarouselTimer.schedule(mCarouselTask, 1000, 4000);
            bFirstRender = false;
        }
    }

    private class CarouselTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread, so it only posts a message and leaves the ViewPager to be
            // moved by the handler.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Built with the no-argument constructor while the fragment's fields are initialised, so it
     * handles messages on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory == true) {
                return;
            }
            if (msg.what == 1) {
                // Moving one page forward never wraps, because getCount is Integer.MAX_VALUE
                // whenever the timer exists.
                mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
            }
        }
    };
    boolean isDestory = false;
    //banner的滚动监听
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int i, float v, int i2) {
        }

        public void onPageSelected(int i) {
            synchronized (curIndex) {
                if (mBanner.size() > 0) {
                    // Folds the raw page index. With five banners, page 12 becomes 2; in
                    // two-banner mode, page 7 becomes 3, which is odd and lights dot 1.
                    i = i % mBanner.size();
                    curIndex = i;
                    pointSelected(curIndex);
                }
            }
        }

        public void onPageScrollStateChanged(int i) {
        }
    };
    //banner适配器
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Two or more banners report Integer.MAX_VALUE pages so the pager seems endless;
            // instantiateItem and destroyItem map each position back into mBanner by modulo.
            if (mBanner == null ||
                    mBanner.size() <= 0) {
                return 0;
            } else if (mBanner.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // 对viewpager页号求模取出View列表中要显示的项
            final int newPosition = position % mBanner.size();
            // A fresh view is inflated for every position, and it is tagged with its folded index
            // so destroyItem can find it again.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_header, null);
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.item_lv_header_img);
            CommonTools.loadImage(image, mBanner.get(newPosition).image);
            view.setTag(newPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a banner opens WebActivity only when the entry has a non-empty url;
                    // otherwise the tap does nothing.
                    if (!MyUtils.isNull(mBanner.get(newPosition).url)) {//banner链接
                        WebActivity.openPage(mContext, mBanner.get(newPosition).title, mBanner.get(newPosition).url, "banner");
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is found by its folded tag, and the first match is removed. With the
            // pager's default of one page kept on each side, at most three pages exist at once, so
            // their tags differ when mBanner has three or more entries; doubling two banners to
            // four keeps that true.
            container.removeView(container.findViewWithTag(position % mBanner.size()));
        }
    };

    @Override
    protected ShopManagePresenter getChildPresenter() {
        // The presenter is created on first use, so any callback path can call this before or
        // after baseInit.
        if (mPresenter == null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object data, String method) {
        // Only "s_shop_detail" is handled here; results for any other key are ignored.
        if (method.equals("s_shop_detail")) {
            hideProgress();
            sshopModel = (SshopModel) data;
            CommonTools.loadImage(shop_image, sshopModel.image);
            shop_name.setText(sshopModel.title);
            shop_fen.setText("粉丝: " + sshopModel.fans);
            // excellent equal to "0" hides the badge, and any other value shows it.
            if (sshopModel.excellent.equals("0")) {
                feelshop.setVisibility(View.GONE);
            } else {
                feelshop.setVisibility(View.VISIBLE);
            }
            // Three level names each get their own icon, and any other name gets the fourth icon;
            // the popup below uses the same mapping.
            if (sshopModel.member_user_info.name.equals("钻石会员")) {
                member_grade.setImageResource(R.mipmap.ic_member_zs);
            } else if (sshopModel.member_user_info.name.equals("铂金会员")) {
                member_grade.setImageResource(R.mipmap.ic_member_bj);
            } else if (sshopModel.member_user_info.name.equals("黄金会员")) {
                member_grade.setImageResource(R.mipmap.ic_member_hj);
            } else {
                member_grade.setImageResource(R.mipmap.ic_member_by);
            }

            if (MyUtils.isNull(sshopModel.code)) {
                ll_invitecode.setVisibility(View.GONE);
            } else {
                ll_invitecode.setVisibility(View.VISIBLE);
            }
            // The popup appears only when is_expiration is exactly "1". Any earlier popup is
            // dismissed before a new one is built, so repeated resumes do not stack windows.
            if (!MyUtils.isNull(sshopModel.member_user_info.is_expiration) && sshopModel.member_user_info.is_expiration.equals("1")) {
                if (renewPopWindow != null) {
                    renewPopWindow.dismiss();
                }
                renewPopWindow = new RenewPopWindow(getActivity());//初始化会员到期弹窗
                renewPopWindow.go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//会员弹窗上的续费按钮
                        String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
                        MebWebActivity.openPage(getActivity(), "加载中...", url, "s");
                    }
                });
                // The popup's back area performs the same switch to the user token as
                // ll_switchover, then finishes the activity.
                renewPopWindow.ll_blck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点返回切换回用户页面
                        MyUserInfo loginInfo = getChildPresenter().getUserLoginData(mContext);
                        BaseApplication.getmContext().setUserToken(loginInfo.u_user_token);
                        getActivity().finish();
                    }
                });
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
                if (!renewPopWindow.isShowing()) {
                    // Shown centred over the activity's decor view.
                    renewPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            } else {
                // A later load that is not expired closes any popup left by an earlier load.
                if (renewPopWindow != null) {
                    renewPopWindow.dismiss();
                }
            }
        }
    }

    RenewPopWindow renewPopWindow;
    /**
     * Passed with each request and matched in onRequestPermissionsResult; any other code counts as
     * a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * Prefixed to the package name to build the URI for the app-details settings page.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    private PermissionsChecker mPermissionsChecker;
    private boolean isRequireCheck;
    private String PermissionType;

    private void initPermissions(String[] PermissionsName) {
        // The first call creates the checker and arms the flag. When nothing is missing, the flow
        // goes straight to allPermissionsGranted without a system request.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(getActivity());
            isRequireCheck = true;
        }
        // After a denial, isRequireCheck is false. The next call re-arms it and then runs the
        // check again.
        if (isRequireCheck) {
            if (mPermissionsChecker.lacksPermissions(PermissionsName)) {
                requestPermissions(PermissionsName);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            initPermissions(PermissionsName);
        }
    }

    private void requestPermissions(String... permissions) {
        // The request is made through this fragment, so the result reaches this fragment's
        // onRequestPermissionsResult.
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        // The "img" branch takes no action; only "camera" opens the scanner, using request code
        // 100.
        if (PermissionType.equals("img")) {//获得图片的权限

        } else if (PermissionType.equals("camera")) {//获得相机权限
            startActivityForResult(new Intent(getActivity(), QRCodeScanActivity.class), 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            // Re-arming the flag here lets the next scan tap check the permissions directly.
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // Clearing the flag makes the next initPermissions call re-arm it first, as described
            // above.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array, for example an interrupted request, counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled, so the user has to choose quit, which does nothing, or
        // settings, which opens the app-details page.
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

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens the system details page for this app, where the user can grant the denied
        // permission by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is only logged. Any returned Intent is treated as a scan result,
        // whatever the code.
        LogUtils.Log("yzs", "----->code---" + requestCode);
        if (data != null) {
            // A result without data, such as a cancelled scan, skips this block, so SmjgActivity
            // is not opened.
            String str = data.getStringExtra("result");//str即为回传的值
            SmjgActivity.openPage(getActivity(), str);
        }

    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void getDataSucces(String method) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(String error) {
        // Hides the progress shown for the shop-detail request and leaves the views as they are.
        // The other error and list callbacks in this class do nothing.
        hideProgress();
    }

    @Override
    public void dataError(ResultException ex, String method) {

    }

    @Override
    protected int getContentLayout() {
        // The layout must contain every view id bound with @BindView and @OnClick above, including
        // ll_switchover2, ll_qxjl and the other click targets.
        return R.layout.fragment_shopmanage;
    }
}
