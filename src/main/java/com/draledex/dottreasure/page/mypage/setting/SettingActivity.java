/*
 * Runs the settings screen. On setup it shows the masked phone number and, in alpha builds, which
 * server is active. Each tapped row opens another page or runs a local action. Rows that need an
 * account first pass VerificationToken, which reads the user from the presenter. Switching server
 * saves the "isdebug" preference, empties the local table and ends the process. Logging out
 * empties the same table and opens the login page.
 */
package com.draledex.dottreasure.page.mypage.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhoneActivity;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhonePresenter;
import com.draledex.dottreasure.page.mypage.opinion.OpinionActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.dialog.CommonDialog;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Of the view callbacks, only dataError(String) and getDataSucces(Object, String) do any work; the
 * others are empty.
 */
public class SettingActivity extends BaseMVPActivity<BindPhonePresenter> implements ArticleDetailsView {

    /**
     * Shows the image disk-cache size; setcache writes it after the cache is cleared.
     */
    @BindView(R.id.tv_setting_catch)
    TextView tv_setting_catch;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.release_txt)
    TextView release_txt;
    @BindView(R.id.debug_txt)
    TextView debug_txt;
    @BindView(R.id.ll_alpha)
    LinearLayout ll_alpha;
    /**
     * Visible only when MyDefault.ALPHA is set; it holds the server toggle, whose two labels are
     * coloured in baseInit.
     */
    @BindView(R.id.alpha_layout)
    LinearLayout alpha_layout;

    @Override
    protected void initCreate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Static entry point: starts this screen from the given context with no extra intent data.
     */
    public static void openPage(Context mContext) {
        Intent mIntent = new Intent(mContext,SettingActivity.class);
        mContext.startActivity(mIntent);
    }

    @OnClick(R.id.iv_back)
    void clickback(View v){AppManager.getInstance().killActivity(SettingActivity.this);}
    @OnClick(R.id.ll_regards)
    void clicll_regards(View v){WebActivity.openPage(this,"加载中...","http://wap.app-host.example/jewelry/about/dianbaoabout.html");}
    @OnClick(R.id.code2)
    void clicll_code2(View v){AlphaMakeCodeActivity.openPage(this);}
    @OnClick(R.id.ll_upload)
    void clicll_upload(View v){AlphaUploadActivity.openPage(this);}
    @OnClick(R.id.ll_addr)
    void clicll_addr(View v){TemplateActivity.openPage(SettingActivity.this,"addr_list");}
    /**
     * Clears Fresco's memory and disk caches first, so setcache then reads and shows the size of
     * the now-emptied main file cache.
     */
    @OnClick(R.id.ll_clear)
    void clicll_clear(View v){Fresco.getImagePipeline().clearCaches();setcache();}
    /**
     * Acts only when the app is on the release server; tapping the label of the server already in
     * use does nothing.
     */
    @OnClick(R.id.debug_txt)
    void clickchanged(View v){
        if(!MyDefault.DEBUG){
            changeServicesVersion(true);
        }
    }
    /**
     * Mirror of clickchanged: only works while on the debug server.
     */
    @OnClick(R.id.release_txt)
    void clickchanger(View v){
        if(MyDefault.DEBUG){
            changeServicesVersion(false);
        }
    }
    /**
     * isdebug is the target mode: true switches to the test server, false to the production
     * server. Nothing changes unless the user confirms.
     */
    private void changeServicesVersion(final boolean isdebug){
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setTitle("切换服务器");
        if(isdebug){
            templatePopWindow.setIntro("服务器切换为测试需要退出应用，确认切换么？");
        }else{
            templatePopWindow.setIntro("服务器切换为正式需要退出应用，确认切换么？");
        }
        templatePopWindow.setNo("取消");
        templatePopWindow.setOk("确定");
        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();

                //清除数据库
                TableInfo.getNetInstance(BaseApplication.getmContext()).DeleteAll();

                // commit() writes synchronously, unlike apply(), so the flag is on disk before
                // System.exit(0) ends the process just below.
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("isdebug",isdebug);
                editor.commit();

                // Activities are closed before the process exits.
                AppManager.getInstance().killAllActivity();
                System.exit(0);
            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    @OnClick(R.id.ll_phone)
    void clickbindphone(View v){
        // Without a logged-in user, a login prompt is shown instead and the bind page is not
        // opened.
        if(!VerificationToken()){return;}
        // Passes the current phone number, which may be empty, to the bind page.
        BindPhoneActivity.openPage(SettingActivity.this,getChildPresenter().getUserLoginData(SettingActivity.this).user_phone);
    }
    @OnClick(R.id.ll_opinion)
    void clicll_opinion(View v){OpinionActivity.openPage(SettingActivity.this);}
    @OnClick(R.id.ll_zhzs)
    void clicll_zhzs(View v){
        if(!VerificationToken()){return;}
        // The page URL is built from MyDefault.DEFAULT_URL plus the user's user_id as a query
        // parameter, so it follows whichever server is active.
        WebActivity.openPage(this,"加载中...",MyDefault.DEFAULT_URL + "/jewelrywebsite/system/logout_index?user_id="+getChildPresenter().getUserLoginData(this).user_id);
    }

   /**
    * Asks for confirmation, then empties the local table, opens the login page and finishes this
    * screen. No preferences are touched.
    */
   @OnClick(R.id.exit_login)
    void clicexit_login(View v){
       final TemplatePopWindow templatePopWindow=new TemplatePopWindow(this);
       templatePopWindow.setTitle("点宝");
       templatePopWindow.setIntro("确定退出当前账号吗？");
       templatePopWindow.setNo("取消");
       templatePopWindow.setOk("确定");
       templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               templatePopWindow.dismiss();
           }
       });
       templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               templatePopWindow.dismiss();
               //清除数据库
               TableInfo.getNetInstance(BaseApplication.getmContext()).DeleteAll();
               LoginActivity.openPage(SettingActivity.this,false);
               finish();
           }
       });
       templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
   }
    /**
     * The active server's label gets red3 and the other gets hui4. The phone row is filled only
     * when user_id and user_phone are both non-empty; otherwise it keeps its layout text.
     */
    @Override
    protected void baseInit() {
        if (MyDefault.ALPHA) {
            alpha_layout.setVisibility(View.VISIBLE);
            if(MyDefault.DEBUG){
                release_txt.setTextColor(getResources().getColor(R.color.hui4));
                debug_txt.setTextColor(getResources().getColor(R.color.red3));
            }else{
                release_txt.setTextColor(getResources().getColor(R.color.red3));
                debug_txt.setTextColor(getResources().getColor(R.color.hui4));
            }
        } else {
            alpha_layout.setVisibility(View.GONE);
        }
        MyUserInfo userInfo = getChildPresenter().getUserLoginData(SettingActivity.this);
        if (null != userInfo && !TextUtils.isEmpty(userInfo.user_id) && !TextUtils.isEmpty(userInfo.user_phone)) {
            phone.setText(MyUtils.hidePhoneNum(userInfo.user_phone));
        }



    }

    /**
     * Creates the presenter lazily on first use and reuses it, so every getUserLoginData call goes
     * through one instance.
     */
    @Override
    protected BindPhonePresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new BindPhonePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void dataError(String msg) {
        hideProgress();
        showToast(msg);
    }

    /**
     * Only "u_binding_phone" is handled, and for it object must be a String. "success" shows a
     * toast and closes the screen; any other value shows a failure toast. Other method names only
     * hide the progress indicator.
     */
    @Override
    public void getDataSucces(Object object, String methodName) {
        hideProgress();
        if (methodName.equals("u_binding_phone")) {
            if (((String)object).equals("success")) {
                showToast("绑定手机号成功");
                finish();
            } else {
                showToast("绑定手机号失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks B, KB or MB from the rounded values. For example, 500 bytes gives count 0.488, which
     * rounds to 0.49 KB, below 1, so the label shows "500B". 1020 bytes gives 0.996, which rounds
     * up to 1.0, so it shows "1.0KB". 2097152 bytes gives 2048.0 KB and 2.0 MB, so it shows
     * "2.0MB". Float's toString drops trailing zeros, so 1.50 appears as "1.5".
     */
    private void setcache() {
        long fileSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        LogUtils.Log("yzs","size--->"+fileSize);
        // An empty cache, or a size of zero or less, shows a fixed "0.00B".
        if (fileSize <=0 ){
            tv_setting_catch.setText("0.00B");
        }else{
            //1KB=1024b
            float count = fileSize /1024f ;

            float fileSizekb = changToTwoDecimal(count);//四舍五入保留两位小数
            float fileSizeM = changToTwoDecimal(count/1024);
            if(fileSizekb < 1){
                tv_setting_catch.setText(fileSize + "B");
            }else if (fileSizekb >= 1 && fileSizeM < 1){
                tv_setting_catch.setText(fileSizekb + "KB");
            }else if ( fileSizeM >= 1) {
                tv_setting_catch.setText(fileSizeM + "MB");
            }

        }
    }
    /**
     * Rounds to two decimals by formatting and then parsing again, using DecimalFormat's default
     * half-even rounding. The US symbols make the decimal separator '.', which Float.parseFloat
     * needs; under a locale that uses ',' the parse would throw.
     */
    float changToTwoDecimal(float fileSizekb) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String format = df.format(fileSizekb);
        return Float.parseFloat(format);
    }

    //判断token是否有效
    private boolean VerificationToken() {
        // Checks only that a user with a non-empty user_id is stored; nothing is sent to a server.
        MyUserInfo userInfo = getChildPresenter().getUserLoginData(SettingActivity.this);
        if (null == userInfo || TextUtils.isEmpty(userInfo.user_id)) {
            //提示登录
            CommonDialog commonDialog = new CommonDialog(this,R.style.dialog_commonTwo,false);
            commonDialog.setWidth(commonDialog);
            // The prompt can't be dismissed with Back, so the user must choose one of the two
            // buttons.
            commonDialog.setCancelable(false);
            commonDialog.setTitle("提示");
            commonDialog.setMessage("当前未登录,是否登录?");
            commonDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            commonDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the login page but leaves this screen open under it.
                            LoginActivity.openPage(SettingActivity.this,false);
                            dialog.dismiss();
                        }
            });
            commonDialog.show();
            // Returning false stops the calling click handler before it reads user data.
            return false;
        }
        return true;
    }

    /**
     * These view callbacks are empty, so results sent to them have no effect on this screen.
     */
    @Override
    public void loadMoreFinish(List articles) {

    }

    @Override
    public void dataError(ResultException exception, String methodName) {

    }

    @Override
    public void getDataSucces(String s) {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
