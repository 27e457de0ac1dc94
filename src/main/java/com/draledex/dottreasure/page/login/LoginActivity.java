/*
 * Runs the login screen: phone number plus SMS code, QQ or WeChat authorization, or leaving as a
 * tourist. On start it clears the stored token, deletes the local table and logs out of the
 * EMClient chat service. User actions go to LoginPresenter, which reports back through the
 * LoginView methods here. After a login succeeds, two chat logins run: LoginBusiness with this
 * activity as its TIMCallBack, and EMClient. Each of their callbacks, success or failure, finishes
 * the screen and first sets result 999 when the live extra was true. Timer ticks and third-party
 * callbacks reach the views through myhandler, whose codes are 1 tick, 2 countdown reset, 3
 * authorized platform, and 4 authorization failed or cancelled.
 */
package com.draledex.dottreasure.page.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.huanxin.HuanXinManage;
import com.draledex.dottreasure.mannger.im.IMStatusMannger;
import com.draledex.dottreasure.mannger.im.LoginBusiness;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.widget.popwindow.ProtocolPopWindow;
import com.tencent.imsdk.TIMCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView, PlatformActionListener,TIMCallBack {

    // Views are bound by LoginActivity_ViewBinding
    TextView send_code;
    EditText et_mobile;
    EditText et_code;
    TextView submit_btn;
    ImageView login_wx;
    RelativeLayout login_qq;
    TextView textxy;
    TextView textzc;
    ImageView iv_select;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always just shows the hint.
     */
    private long exitTime;


    /**
     * Flips both the checkbox image and isSelect; clickLogin only sends the phone login directly
     * while isSelect is true.
     */
    void clickiv_select(View view) {
        if(isSelect){
            iv_select.setImageResource(R.mipmap.ic_login_noselect);
            isSelect=false;
        }
        else{
            iv_select.setImageResource(R.mipmap.ic_login_select);
            isSelect=true;
        }
    }

    void clicktextxy(View view) {
        WebActivity.openPage(this, "加载中...", "http://wap.app.example/jewelry/about/agreement.html");
    }

    void clicktextzc(View view) {
        WebActivity.openPage(this, "加载中...", "http://wap.app.example/jewelry/about/privacy.html");
    }

    /**
     * Shows a toast and stops when no QQ client is detected; otherwise it starts the shared
     * authorization flow.
     */
    void clickQQ(View view) {
        if(!CommonTools.isQQClientInstalled(LoginActivity.this)){
            showToast("未安装QQ客户端！");
            return;
        }
        LoginFor3rd(QQ.NAME);
    }

    void clickWX(View view) {
        if(!CommonTools.isWeixinInstalled(LoginActivity.this)){
            showToast("未安装微信客户端！");
            return;
        }
        LoginFor3rd(Wechat.NAME);
    }

    /**
     * Both third-party buttons stay unclickable and progress stays shown until handler message 3
     * or 4 re-enables them. The stored account is removed before this activity is registered as
     * the platform listener.
     */
    private void LoginFor3rd(String name) {
        login_wx.setClickable(false);
        login_qq.setClickable(false);
        showProgress("");
        Platform platform = ShareSDK.getPlatform(name);
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(LoginActivity.this);
        platform.isClientValid();
        // With valid authorization it skips the SDK round trip and posts message 3 with the
        // platform itself. Otherwise showUser(null) starts authorization, and the result arrives
        // in onComplete, onError or onCancel.
        if (platform.isAuthValid()) {
            LogUtils.Log("yzs", "--->已经授权过了");
            login_wx.setClickable(true);
            login_qq.setClickable(true);

            Message msg = new Message();
            msg.what = 3;
            msg.obj = platform;
            myhandler.sendMessage(msg);
            return;
        }
        platform.showUser(null);
    }

    /**
     * Starts the screen for a result; intLive becomes isLive in baseInit, and finishing then sets
     * result 999.
     */
    public static void openPage(Activity activity,boolean intLive) {

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("live",intLive);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Seconds left on the send-code countdown; it is -1 until sendTimer sets it, then drops by one
     * on each timer tick.
     */
    private int recLen = -1;
    /**
     * Requests an SMS code with the ACTCODE tag; the reply comes back through actCode or
     * loginError, and both of them hide the progress.
     */
    void clicksms(View view) {
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            showToast("请输入手机号");
            return;
        }

        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"user_phone"}, new String[]{et_mobile.getText().toString().trim()}), LoginPresenter.ACTCODE);
    }

    /**
     * Checks run in order: phone, then code, then agreement. An unchecked agreement opens the
     * popup instead of sending. Account type "1" marks a phone login, unlike the values sent in
     * handler message 3.
     */
    void clickLogin(View view) {
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (!isSelect) {
            showPop();
            return;
        }
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"user_phone","account_type","actcode"}, new String[]{et_mobile.getText().toString().trim(),"1", et_code.getText().toString().trim()}), LoginPresenter.LOGIN);
    }

    /**
     * The popup's ok button sends the same phone login, then clicks iv_select so that
     * clickiv_select marks the agreement as accepted, then dismisses itself.
     */
    private void showPop() {
        protocolPopWindow = new ProtocolPopWindow(this);
        protocolPopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress("");
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"user_phone","account_type","actcode"}, new String[]{et_mobile.getText().toString().trim(),"1", et_code.getText().toString().trim()}), LoginPresenter.LOGIN);
                iv_select.callOnClick();
                protocolPopWindow.dismiss();
            }
        });

        protocolPopWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    ProtocolPopWindow protocolPopWindow = null;

    //刷新时间

    private Timer timer;

    Boolean isSelect = false;
    /**
     * Created on the main thread during field initialization, so its messages run there; the Timer
     * thread and the SDK callbacks post here instead of touching views directly.
     */
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages once the screen is finishing, so a late tick or callback does not
            // update a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {

                case 1:
                    // Reads recLen when the message is handled, not when it was sent.
                    send_code.setText(recLen + "S");
                    break;
                case 2:
                    send_code.setText("获取验证码");
                    send_code.setClickable(true);

                    break;

                // Maps the platform name to account_type: "Wechat" gives "2", "SinaWeibo" gives
                // "WEIBO" and "QQ" gives "QQ". Any other name leaves source null, and no request
                // is sent.
                case 3:
                    login_wx.setClickable(true);
                    login_qq.setClickable(true);
                    Platform platform = (Platform) msg.obj;
                    String headImage = null;
                    String source = null;
                    if (platform.getName().equals("Wechat")) {
                        headImage = platform.getDb().getUserIcon();
                        source = "2";
                    } else if (platform.getName().equals("SinaWeibo")) {
                        headImage = platform.getDb().getUserIcon();
                        source = "WEIBO";
                    } else if (platform.getName().equals("QQ")) {
                        headImage = platform.getDb().getUserIcon();
                        source = "QQ";
                    } else {
                        source = null;
                    }
                    if (!TextUtils.isEmpty(source)) {

                        // Sends the platform user id as the account, along with the nick and icon.
                        // The reply follows the same LOGIN path in the presenter as a phone login.
                        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"account", "account_type", "userNick", "userIcon"}, new String[]{platform.getDb().getUserId(), source, platform.getDb().getUserName(), headImage}), LoginPresenter.LOGIN);
                    }
                    break;
                case 4:
                    login_wx.setClickable(true);
                    login_qq.setClickable(true);
                    hideProgress();
                    break;


            }
        }
    };
    private boolean isLive = false;


    /**
     * Worked through: recLen starts at 61, and the first run fires at once (delay 0), so the label
     * shows 60S. It then updates every 1000 ms. When a run takes recLen below 0, the timer cancels
     * itself and message 2 restores the button text and makes it clickable again.
     */
    private void sendTimer() {
        recLen = 61;
        /* 倒计时60秒，一次1秒 */
        timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                recLen--;
                Message msg = new Message();
                msg.what = 1;
                myhandler.sendMessage(msg);

                if (recLen < 0) {
                    timer.cancel();

                    Message msg1 = new Message();
                    msg1.what = 2;
                    myhandler.sendMessage(msg1);
                }
            }
        }, 0, 1000);
    }


    @Override
    protected void baseInit() {
        // Clears the previous session before any login: the saved token, every row of the local
        // table, and the EMClient session, whose logout result is only logged.
        isLive = getIntent().getBooleanExtra("live",false);
        //清空token
        BaseApplication.getmContext().setUserToken("");

        //删除数据库
        TableInfo.getNetInstance(this).DeleteAll();
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.Log("zqk", "hx===tuichu登陆成功'");

            }

            @Override
            public void onError(int i, String s) {
                LogUtils.Log("zqk", "hx===tuichu登陆失败'");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 11 or more characters the send-code text turns black3, and below that hui5;
                // only the colour changes, not whether it can be clicked.
                if(s.length()>=11){
                    send_code.setTextColor(getResources().getColor(R.color.black3));
                }
                else{
                    send_code.setTextColor(getResources().getColor(R.color.hui5));
                }
            }
        });
    }

    @Override
    protected LoginPresenter getChildPresenter() {
        // Creates the presenter on first use and reuses it afterwards.
        if (mPresenter == null) {
            mPresenter = new LoginPresenter(this);
        }
        return (LoginPresenter) mPresenter;
    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Called by the presenter once the user row and token are saved. It starts the LoginBusiness
     * login with this activity as callback, registers the connection listener, then starts the
     * EMClient login.
     */
    @Override
    public void loginSucess(MyUserInfo bean) {
        //登录IM
        LoginBusiness.loginIm(bean.cloud_user_id, bean.user_sign, this);
        HuanXinManage.getInstance().initConnectionListener();
        EMClient.getInstance().login(bean.cloud_user_id,bean.password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.Log("zqk", "hx===登陆成功'");
                // 加载群组、和所有会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                if (isLive)
                    setResult(999);

                finish();

            }

            @Override
            public void onError(int i, String s) {
                // Even on failure the screen shows the error and finishes, so the login still
                // counts.
                showToast(s);
                LogUtils.Log("zqk", "hx===登陆失败==code==" + i + "==error==" + s);
                if (isLive)
                    setResult(999);

                finish();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void loginError(String msg) {
        // Shared by send-code and login failures: it stops any running countdown and resets the
        // send button so a new code can be requested.
        hideProgress();
        if (timer != null) {
            timer.cancel();
        }
        send_code.setClickable(true);
        send_code.setText("获取验证码");
        showToast(msg);
    }

    @Override
    public void actCode(String msg) {
        hideProgress();
        // The send button stays unclickable until countdown message 2 or loginError makes it
        // clickable again.
        send_code.setClickable(false);
        sendTimer();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted after the screen is destroyed.
        if (timer != null) {

            timer.cancel();
        }
    }

    /**
     * The close button logs into EMClient with the tourist id and finishes after either outcome.
     */
    void clickdimiss(View view) {
        EMClient.getInstance().login(MyDefault.TOURIST_ID, MyDefault.PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                HuanXinManage.getInstance().initConnectionListener();
                if (isLive)
                    setResult(999);

                finish();

            }

            @Override
            public void onError(int i, String s) {
                LogUtils.Log("zqk", "IM登陆失败==code===" + i + "===error===" + s);
                if (isLive)
                    setResult(999);

                finish();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
    @Override
    public void infoSucces() {

    }
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms leave as a tourist. For example, a press at 10000 ms stores
        // exitTime 10000, and a press at 11500 ms (a gap of 1500) runs the tourist login.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            showToast("在按一次退出登陆");
        } else {
            LogUtils.Log("zqk", "MyDefault.TOURIST_ID===" + MyDefault.TOURIST_ID);
            EMClient.getInstance().login(MyDefault.TOURIST_ID, MyDefault.PASSWORD, new EMCallBack() {
                @Override
                public void onSuccess() {

                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    HuanXinManage.getInstance().initConnectionListener();
                    if (isLive)
                        setResult(999);

                    finish();

                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.Log("zqk", "IM登陆失败==code===" + i + "===error===" + s);
                    if (isLive)
                        setResult(999);

                    finish();
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }


    /**
     * Passes the authorized platform to handler message 3, which reads its stored user data and
     * sends the login.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtils.Log("yzs", "" + platform.getDb().getUserIcon() + "------------" + platform.getDb().getUserName()
                + "------------" + platform.getDb().getUserId() + "------------" + platform.getId());
        Message msg = new Message();
        msg.what = 3;
        msg.obj = platform;
        myhandler.sendMessage(msg);
    }

    /**
     * Authorization failure shows a toast; message 4 re-enables the buttons and hides the
     * progress.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("授权失败");
        LogUtils.Log("yzs", "授权失败--->" + i + "----->" + throwable.getMessage());
        myhandler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        myhandler.sendEmptyMessage(4);
    }

    /**
     * Failure callback of the LoginBusiness login; like success, it hides the progress and
     * finishes the screen.
     */
    @Override
    public void onError(int message, String s) {
        hideProgress();
        if (isLive)
            setResult(999);
        finish();
    }

    //登录成功后的回调
    @Override
    public void onSuccess() {
        hideProgress();
        // When getUser_2 returns a user with a non-empty user_id, that user's nick and icon are
        // sent to IMStatusMannger.setSelfProfile before the screen finishes.
        MyUserInfo bean = getUser_2();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.user_id)) {
                IMStatusMannger.getNetInstance(this).setSelfProfile(bean.user_nick, bean.user_icon);
            }
        }
        if (isLive)
            setResult(999);
        finish();
    }

}
