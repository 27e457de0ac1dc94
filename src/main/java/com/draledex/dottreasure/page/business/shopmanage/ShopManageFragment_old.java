/*
 * Runs a shop-management screen whose layout depends on the logged-in user's member info and shop
 * review status. The fragment reads that status from the presenter on every resume. When the shop
 * status is "PASS", it shows a progress indicator and asks the presenter for "s_shop_detail"; the
 * reply arrives in getDataSucces, which fills the shop card. Otherwise it shows either a
 * three-step onboarding panel or a review-status panel. Click handlers open member web pages, shop
 * editing or opening, or switch back to the user token and finish the activity. The scan button
 * runs a runtime camera-permission flow that, once granted, starts a QR scanner whose result opens
 * another page.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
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
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.page.business.shopmanage.juan.SmjgActivity;
import com.draledex.dottreasure.page.webview.MebWebActivity;
import com.draledex.dottreasure.spage.openshop.EditShopActivity;
import com.draledex.dottreasure.spage.openshop.OpenShopActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the MyView for ShopManagePresenter, which reports request results back through the
 * callbacks below. Most list and error callbacks are left empty, and only the "s_shop_detail"
 * success and the single-argument dataError do any work.
 */
public class ShopManageFragment_old extends BaseFragment<ShopManagePresenter> implements MyView {
    @Override
    protected void baseInit() {


        super.baseInit();

    }





    @OnClick(R.id.progress_iv3)
    void clickmember_grade(View view) {
        // myInfo is assigned in onResume, so this handler relies on a resume having run first; the
        // stored shop token is appended as the s_user_token query parameter.
        String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
        MebWebActivity.openPage(getActivity(),"加载中...",url,"s");
    }

    @OnClick(R.id.ll_switchover)
    void clickll_switchover(View view) {
        // Re-reads the stored login data and installs its u_user_token as the application-wide
        // token, then finishes the hosting activity, so the app continues under the user identity.
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(mContext);

        BaseApplication.getmContext().setUserToken(userLoginData.u_user_token);
        getActivity().finish();
    }
    @OnClick(R.id.ll_switchover2)
    void clickll_switchover2(View view) {
        // Same switch as clickll_switchover, bound to the second switch view in the layout.
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(mContext);

        BaseApplication.getmContext().setUserToken(userLoginData.u_user_token);
        getActivity().finish();
    }



    @OnClick(R.id.jl_image)
    void clickjl_image(View view) {
        // Opens TemplateActivity with the page key "qxjl".
        TemplateActivity.openPage(getActivity(),"qxjl");
    }


    @OnClick(R.id.ll_member_grade)
    void clickll_member_grade(View view) {
        // Builds the same member-page URL as clickmember_grade, so both views lead to one page.
        String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
        MebWebActivity.openPage(getActivity(),"加载中...",url,"s");
    }

    @OnClick(R.id.setting_2)
    void clicksetting2(View view) {
        EditShopActivity.openPage(getActivity());
    }

    @OnClick(R.id.sv_go_member)
    void clickgo_member(View view) {
        // The branch depends on text that onResume writes to this button. "开通店铺" is set only for a
        // member with no shop status, and it leads to OpenShopActivity. Any other text, such as
        // "开通会员", opens the member web page.
        if(go_member.getText().toString().equals("开通店铺")) {
            OpenShopActivity.openPage(this, getActivity());
        }else {
            String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myInfo.s_user_token;
            MebWebActivity.openPage(getActivity(), "加载中...", url, "s");
        }
    }

    @OnClick(R.id.revamp_tv)
    void clickrevamp_tv(View view) {
        // Visible only after a "NO_PASS" review, so it lets the user edit and resubmit the shop
        // details.
        EditShopActivity.openPage(getActivity());
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        // Creates the presenter on first use and reuses it afterwards, so onResume, the click
        // handlers and the view binding all share one instance.
        if (mPresenter == null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shopmanage_old;
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void showToastError() {

    }


    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void dataError(ResultException result, String api) {

    }

    @Override
    public void dataError(String api) {
        // Hides the progress indicator shown in onResume when the shop-detail request fails; the
        // ResultException overload above leaves it showing.
        hideProgress();
    }

    @Override
    public void getDataSucces(Object data, String Tag) {
        // Only the "s_shop_detail" reply is handled, and its data is cast to SshopModel; replies
        // with any other tag are ignored.
        if(Tag.equals("s_shop_detail")){
            hideProgress();
            SshopModel model = (SshopModel)data;
            CommonTools.loadImage(shop_image,model.image);
            shop_name.setText(model.title);
            shop_fen.setText("粉丝: "+model.fans);
            // An "excellent" value of "0" hides the badge, and any other value shows it.
            if(model.excellent.equals("0")){
                feelshop.setVisibility(View.GONE);
            }else {
                feelshop.setVisibility(View.VISIBLE);
            }
            // Maps the member level name to one of four badge icons; any name that matches none of
            // the three listed falls through to ic_member_by.
            if(model.member_user_info.name.equals("钻石会员")){
                member_grade.setImageResource(R.mipmap.ic_member_zs);
            }else if(model.member_user_info.name.equals("铂金会员")){
                member_grade.setImageResource(R.mipmap.ic_member_bj);
            }else if(model.member_user_info.name.equals("黄金会员")){
                member_grade.setImageResource(R.mipmap.ic_member_hj);
            }else {
                member_grade.setImageResource(R.mipmap.ic_member_by);
            }
            // Joins the opening hours with a tilde; for example, a start of "09:00" and an end of
            // "21:00" display as "09:00~21:00".
            time.setText(model.start_time+"~"+model.end_time);
            phone.setText(model.service_tel_1);
            site.setText(model.address);

        }
    }

    @Override
    public void getDataSucces(String Tag) {

    }

    public void setdata(int count){

    }

    /**
     * Views injected from fragment_shopmanage_old. rl_notshop holds the onboarding and review
     * panels, and ll_haveshop holds the approved shop card; onResume shows exactly one of the two.
     */
    @BindView(R.id.rl_notshop)
    RelativeLayout rl_notshop;
    @BindView(R.id.ll_switchover)
    LinearLayout ll_switchover;
    @BindView(R.id.setting)
    TextView setting;

    //有店铺
    @BindView(R.id.ll_haveshop)
    LinearLayout ll_haveshop;
    @BindView(R.id.tv_shop_name)
    TextView shop_name;
    @BindView(R.id.timg_shop_image)
    SimpleDraweeView shop_image;
    @BindView(R.id.tv_shop_fen)
    TextView shop_fen;
    @BindView(R.id.iv_feelshop)
    ImageView feelshop;
    @BindView(R.id.iv_member_grade)
    ImageView member_grade;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_phone)
    TextView phone;
    @BindView(R.id.tv_site)
    TextView site;
    //没店铺
    @BindView(R.id.ll_notmember)
    LinearLayout ll_notmember;
    @BindView(R.id.tv_intro1)
    TextView intro1;
    @BindView(R.id.tv_intro2)
    TextView intro2;
    @BindView(R.id.tv_progress_1)
    TextView progress_tv1;
    @BindView(R.id.tv_progress_2)
    TextView progress_tv2;
    @BindView(R.id.tv_progress_3)
    TextView progress_tv3;
    @BindView(R.id.iv_progress_1)
    ImageView progress_iv1;
    @BindView(R.id.iv_progress_2)
    ImageView progress_iv2;
    @BindView(R.id.iv_progress_3)
    ImageView progress_iv3;
    @BindView(R.id.sv_go_member)
    TextView go_member;
    //开了会员有店铺
    @BindView(R.id.ll_havemember)
    LinearLayout ll_havemember;
    @BindView(R.id.iv_state)
    ImageView state_iv;
    @BindView(R.id.tv_state)
    TextView state_tv;
    @BindView(R.id.tv_intro)
    TextView state_intro;
    @BindView(R.id.revamp_tv)
    TextView revamp_tv;
    @BindView(R.id.member_intro)
    TextView member_intro;

    /**
     * Refreshed on every resume; the member-page handlers read its s_user_token.
     */
    MyUserInfo myInfo;
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so returning from opening or editing a shop re-evaluates which
        // panel to show.
        myInfo = getChildPresenter().getUserLoginData(getActivity());
        // Anything short of member info plus a shop status of exactly "PASS" lands here. For
        // example, a status of "INIT" takes this branch and then the INIT sub-branch below.
        if(myInfo.member_user_info == null||myInfo.shop_info == null||TextUtils.isEmpty(myInfo.shop_info.status)||!myInfo.shop_info.status.equals("PASS")){
            rl_notshop.setVisibility(View.VISIBLE);
            ll_haveshop.setVisibility(View.GONE);
            // With no member info or no member_id, none of the three steps is done, and the button
            // reads "开通会员", which sends clicks to the member page.
            if(myInfo.member_user_info == null|| MyUtils.isNull(myInfo.member_user_info.member_id)){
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
            }else{
                // A member with no shop status has finished step one, and the button reads "开通店铺",
                // the exact text clickgo_member checks to open OpenShopActivity.
                if(myInfo.shop_info == null||TextUtils.isEmpty(myInfo.shop_info.status)){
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
                }else {
                    // "INIT" marks the first two steps done and swaps the onboarding panel for the
                    // "审核中" review panel, with the edit link hidden.
                    if (myInfo.shop_info.status.equals("INIT")) {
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
                    } else if (myInfo.shop_info.status.equals("NO_PASS")) {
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
            }
        }else {
            rl_notshop.setVisibility(View.GONE);
            ll_haveshop.setVisibility(View.VISIBLE);
            // Shown here and hidden again by getDataSucces on "s_shop_detail" or by
            // dataError(String).
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_shop_detail");
        }


    }

    //动态权限申请
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Cleared after a denial; initPermissions sets it back and checks again on the next request.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    /**
     * Selects the follow-up action and the dialog message, either "img" or "camera"; clickscan
     * sets it to "camera".
     */
    private String PermissionType;
    // 所需的全部权限
    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA
    };

    @OnClick(R.id.scan)
    void clickscan(View view) {
        PermissionType = "camera";
        initPermissions(PERMISSIONS_CAMERA);
    }

    /**
     * Creates the checker on first use with checking enabled. If permissions are already held, it
     * skips the system prompt and goes straight to allPermissionsGranted.
     */
    private void initPermissions(String[] permission) {
        // 缺少权限时, 请求权限
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(getActivity());
            isRequireCheck = true;
        }
        // After a denial the flag is false, so the next call re-enables checking and checks
        // again.
        if (isRequireCheck) {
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

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        // Delegates to Fragment.requestPermissions with request code 0; the answer comes back in
        // onRequestPermissionsResult.
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        // The "img" branch does nothing. The "camera" branch starts the scanner with request code
        // 100, and its result returns in onActivityResult.
        if(PermissionType .equals("img")) {

        }else if(PermissionType .equals("camera")){
            startActivityForResult(new Intent(getActivity(), QRCodeScanActivity.class), 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A different request code, or any denial, takes the else branch, which clears the check
        // flag and shows the settings dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted
                (grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single denied entry fails the whole request.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        // The message follows PermissionType. The negative button only closes the dialog, and the
        // positive one opens this app's system settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.help);
        if(PermissionType .equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        }else if(PermissionType .equals("camera")){
            builder.setMessage(R.string.string_help_text4);
        }

        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // Back and outside taps cannot dismiss the dialog, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);

        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this app's package name opens its own details page, e.g.
        // "package:com.draledex.dottreasure".
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the request code under the tag "yzs".
        LogUtils.Log("yzs","----->code---"+requestCode);
        // Any non-null result intent is handled, whatever the request or result code. Its "result"
        // extra is passed to SmjgActivity and also shown in a toast.
        if(data != null){
            String stringExtra = data.getStringExtra("result");


            SmjgActivity.openPage(getActivity(),stringExtra);

            ToastUtil.showToast(getActivity(),"二维码内容："+stringExtra);

        }

    }
}
