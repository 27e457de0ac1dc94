/*
 * Shows either the already-bound phone number, masked, or a form to bind one, depending on the
 * "phoneStr" extra. The form first asks BindPhonePresenter for an SMS code, then submits number
 * and code under UB_PHONE. The presenter reports the SMS outcome through dataError(String) with
 * fixed texts. "短信已发送" starts a 60-second countdown on the send button, driven by a Timer thread
 * that posts to myhandler for the UI updates. A "success" bind result saves the number into the
 * stored user info and closes the screen.
 */
package com.draledex.dottreasure.page.mypage.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机
 */

public class BindPhoneActivity extends BaseMVPActivity<BindPhonePresenter> implements ArticleDetailsView {

    /**
     * These view fields are assigned and cleared by BindPhoneActivity_ViewBinding.
     */
    EditText et_mobile;

    EditText et_code;

    TextView send_code;

    TextView phone;

    LinearLayout havephone;

    LinearLayout bindphone;


    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }

    void clickbtn_ok_two(View view){
        AppManager.getInstance().killActivity(this);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * 短信验证码
     * @param view
     */
    void clicksms(View view){
        // The number is checked for emptiness before trimming and sent trimmed.
        if (TextUtils.isEmpty(et_mobile.getText().toString())){
            showToast("请输入手机号");
            return;
        }

        // The progress indicator is hidden again by dataError, which receives both the SMS result
        // and any server error.
        showProgress("");
        // user_phone, 手机号码
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"user_phone"},
                new String[]{et_mobile.getText().toString().trim()}),BindPhonePresenter.ACTCODE);

    }

    /**
     * 绑定
     * @param view
     */
    void clickbtn_ok(View view){
        //   提交绑定手机号
        if (TextUtils.isEmpty(et_mobile.getText().toString())){
            showToast("请输入手机号");
            return;
        }
        // Both the number and the code must be filled in before UB_PHONE is sent; the number sent
        // here is the one later saved to the user record.
        if (TextUtils.isEmpty(et_code.getText().toString())){
            showToast("请输入验证码");
            return;
        }

        //user_phone 手机号码
        //actcode 验证码
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"user_phone","actcode"},
                new String[]{et_mobile.getText().toString().trim(),et_code.getText().toString().trim()}),
                BindPhonePresenter.UB_PHONE);
    }

    @Override
    protected void baseInit() {

        //判断不是空的
        phoneStr=getIntent().getStringExtra("phoneStr");
        // With no number in the extra the bind form is shown; otherwise the form is hidden and the
        // number is shown masked by MyUtils.hidePhoneNum.
        if (MyUtils.isNull(phoneStr)){
            bindphone.setVisibility(View.VISIBLE);
            havephone.setVisibility(View.GONE);
        }else {
            bindphone.setVisibility(View.GONE);
            havephone.setVisibility(View.VISIBLE);

            phone.setText("已绑定手机号码: "+MyUtils.hidePhoneNum(phoneStr));
        }
    }

    @Override
    protected BindPhonePresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new BindPhonePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object result, String action) {
        hideProgress();
        if (action.equals(BindPhonePresenter.UB_PHONE)){
            // Any result other than the literal "success" counts as a failure and leaves the
            // screen open.
            if (((String) result).equals("success")){

                // The stored login record gets the new number and is written back through
                // TableInfo before the screen closes.
                MyUserInfo userInfo=getChildPresenter().getUserLoginData(this);
                userInfo.user_phone=et_mobile.getText().toString().trim();
                TableInfo.getNetInstance(BaseApplication.getmContext()).save(userInfo);
                showToast("绑定手机号成功");
                finish();
            }else {
                showToast("绑定手机号失败");
            }
        }
    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void dataError(ResultException e, String action) {

    }

    @Override
    public void dataError(String msg) {
        hideProgress();
        // These are the exact strings BindPhonePresenter sends for the SMS outcome; other
        // messages, such as server errors, are only shown as a toast.
        if (msg.equals("短信已发送")){
            // The button stays unclickable until the countdown's final message enables it again.
            send_code.setClickable(false);
            sendTimer();
        } else if (msg.equals("发送失败")){
            send_code.setClickable(true);
            send_code.setText("获取验证码");
        }
        showToast(msg);
    }


    @Override
    public void showRefreshFinish(List result_json) {

    }

    @Override
    public void loadMoreFinish(List result_json) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }


    /**
     * 倒计时
     */
    private Timer timer;
    /**
     * -1 means no countdown has run yet; sendTimer sets it to 61.
     */
    private int recLen = -1;

    private void sendTimer(){
        // Starting at 61 with a first tick at delay 0 makes the first shown value 60S, then one
        // less each second down to 0S.
        recLen = 60 + 1;
        //获取Timer实例
        timer=new Timer();
        //立即开始调用TimerTask 之后每隔一秒重复调用一次
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                recLen--;
                //创建一个消息，通知更新倒计时
                Message message=new Message();
                message.what=1;
                myhandler.sendMessage(message);
                //当计时小于0的时候将定时器内容停掉
                if (recLen < 0 ){
                    timer.cancel();
                    Message message2=new Message();
                    message2.what=2;
                    myhandler.sendMessage(message2);
                }
            }
        },0,1000);
    }

    //handler线程间传递数据
    public Handler myhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The handler was created on the activity's main thread and runs these view updates
            // there, not on the timer thread; once the activity is finishing it skips them.
            if(isFinishing()){
                return;
            }
            switch (msg.what){
                // recLen is read when the message is handled, not when it was sent.
                case 1:
                    //改变文本的内容
                    send_code.setText(recLen + "S");
                    break;
                case 2:
                    send_code.setText("获取验证码");
                    send_code.setClickable(true);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer thread does not keep posting after the activity is
        // destroyed.
        if (timer!=null){
            timer.cancel();
        }
    }

    /**
     * Overwritten in baseInit from the intent extra.
     */
    private String phoneStr="";

    public static void openPage(Context context,String str){
        // str becomes the "phoneStr" extra that baseInit uses to choose which panel to show.
        Intent intent=new Intent(context, BindPhoneActivity.class);
        intent.putExtra("phoneStr", str);
        context.startActivity(intent);
    }
}
