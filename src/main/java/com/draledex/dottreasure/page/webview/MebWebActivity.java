/*
 * Hosts a web page in a WebView and lets that page start a purchase that is finished natively. The
 * openPage helpers pack title, url and type into the intent, and baseInit reads them back,
 * configures the WebView, registers a receiver for "wx_web" broadcasts and loads the url. Page
 * script calls androidpay, which stores pay_type and asks the presenter for an order; methodSucc
 * gets the PlayModel and dispatches on pay_type: "wx" posts handler message 999 to send a WeChat
 * PayReq, "alipay" runs PayTask on a worker thread that posts 888, and "mm" opens WebBackActivity.
 * A WeChat broadcast with code 0 or an Alipay status of "9000" posts 777, which reloads the page
 * and requests "s_commercial_info".
 */
package com.draledex.dottreasure.page.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.PayResult;
import com.draledex.dottreasure.beans.PlayModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MebWebActivity extends BaseMVPActivity<WebPresenter> implements WebMallView {

    /**
     * Package-private so MebWebActivity_ViewBinding, in the same package, can assign them from the
     * layout before they are used.
     */
    WebView wv_web_content;
    TextView title;
    TextView sm;

    private String webName = "";  //网页title
    private String url = "";     //webwiew加载的路径
    /**
     * Chooses the order method in androidpay: "s" sends "s_member_order", any other value,
     * including null when the extra is absent, sends "u_member_order".
     */
    private String type = "";     //加载网页获取数据请求方法名
    private String guard_type = "";

    /**
     * Set by androidpay from page script and read in methodSucc when the order comes back; only
     * "wx", "alipay" and "mm" lead to an action.
     */
    private String pay_type = "";//支付方式
    private WxBroadcastReceiver wxBroadcastReceiver;//微信支付广播接收器
    IWXAPI msgApi;
    /**
     * Order returned for "s_member_order" or "u_member_order"; the Alipay thread, the "mm" branch
     * and handler case 999 all read it after methodSucc assigns it.
     */
    PlayModel playModel;



    /**
     * Holds the single-Uri callback stored by the openFileChooser overloads, while uploadMessage
     * holds the Uri-array callback from onShowFileChooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Request code used by the openFileChooser overloads; onShowFileChooser passes 100 directly,
     * the same value as REQUEST_SELECT_FILE.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Each openPage overload starts this activity with an explicit intent; extras it does not set
     * are read back as null in baseInit.
     */
    public static void openPage(Context context, String webName, String url) {
        Intent intent = new Intent(context, MebWebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openPage(Context context, String webName, String type, String url, String userId, String roomId) {
        Intent intent = new Intent(context, MebWebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("userId", userId);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    public static void openPage(Context context, String webName, String url, String type) {
        Intent intent = new Intent(context, MebWebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openPage(Context context, String webName, String url, String type, String guard_type) {
        Intent intent = new Intent(context, MebWebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("guard_type", guard_type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initCreate() {
    }

    /**
     * Bound to the iv_back view by MebWebActivity_ViewBinding, so the toolbar button behaves like
     * the hardware back key.
     */
    void clickback(View v) {
        onGoback();
    }

    void clicksm(View v) {
        // Bound to the sm view; opens the notes page in WebActivity with a placeholder title.
        WebActivity.openPage(this, "加载中...", "http://wap.demo-site.example/jewelry/menber/notes.html");
    }

    @Override
    public void onBackPressed() {
        onGoback();
    }


    /**
     * Steps back through the WebView history first and closes the activity through AppManager only
     * when there is no earlier page.
     */
    private void onGoback() {
        if (wv_web_content.canGoBack()) {
            wv_web_content.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page every time the activity returns to the foreground, including
        // after a payment app, a picker or another page closes.
        wv_web_content.reload();

    }

    @Override
    protected void baseInit() {
        // Registered here and unregistered in onDestroy; it only listens for the "wx_web" action
        // that case 999 also writes into WXPayEntryActivity.wxPayStr.
        wxBroadcastReceiver = new WxBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_web");
        registerReceiver(wxBroadcastReceiver,intentFilter);

        // The app id must be registered with the WeChat API before case 999 calls sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(MyDefault.WX_APPID);
        sm.setVisibility(View.VISIBLE);
        wv_web_content.setBackgroundColor(getResources().getColor(R.color.white));
        webName = getIntent().getStringExtra("webName");
        // Falls back to a default title when the extra is missing or empty; onReceivedTitle
        // replaces it once the page reports its own title.
        webName = TextUtils.isEmpty(webName)?"示例平台":webName;

        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        guard_type = getIntent().getStringExtra("guard_type");
        LogUtils.Log("devB", "web_result_url-->" + url);


        LogUtils.Log("devB", "web_result_url-->" + url);

        title.setText(webName);
        initWebView();

        wv_web_content.loadUrl(url);
        wv_web_content.setWebChromeClient(mWebChromeClient);
        // The three app schemes are handed to the system as ACTION_VIEW intents; if no installed
        // app handles one, startActivity throws, the catch returns false and the WebView handles
        // the URL itself. Any other URL, for example an ordinary https link, is loaded again with
        // the Referer header added, and true tells the WebView not to load it a second time.
        wv_web_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wb, String s) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Referer", "http://psgweb.demo-site.example");

                try {
                    if (s.startsWith("weixin://")) { //自定义跳转协议
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    } else if (s.startsWith("alipays://")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    } else if (s.startsWith("wtloginmqq://")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }

                wb.loadUrl(s, headers);
                return true;
            }
        });
        // Page scripts reach the @JavascriptInterface methods of this activity through the global
        // name dianbao, for example dianbao.androidpay("wx", id).
        wv_web_content.addJavascriptInterface(this,"dianbao");
    }


    /**
     * JavaScript must be on for the dianbao bridge and the page scripts; DOM storage and the
     * default cache mode let pages keep local state and reuse cached resources.
     */
    private void initWebView() {
        WebSettings webSetting = wv_web_content.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //设置缓存可用, store js cache
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置dom缓存可用
        webSetting.setDomStorageEnabled(true);
        //设置app缓存
        webSetting.setAppCacheEnabled(true);
        /**
         * 设置是否允许WebView支持file scheme
         */
        webSetting.setAllowFileAccess(true);
        // Built-in zoom enables pinch zoom, and setDisplayZoomControls(false) below hides the
        // on-screen zoom buttons while keeping that gesture.
        webSetting.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setPluginState(WebSettings.PluginState.ON);
            webSetting.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许加载混合内容 (https页面中的http资源)
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }

    }

    /**
     * Updates the title bar from the page and handles the page's file inputs with an image-only
     * picker.
     */
    WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            MebWebActivity.this.title.setText(title);
            super.onReceivedTitle(webView, title);
        }

        // 选择文件
        protected void openFileChooser(ValueCallback vc, String acceptType) {
            mUploadMessage = vc;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        // Any earlier pending callback is answered with null first so the page does not keep
        // waiting on it. The new callback is then stored, and the picker intent is built from the
        // page's own parameters. Returning false after ActivityNotFoundException tells the WebView
        // the chooser was not shown, and uploadMessage is cleared so it is not answered later.
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                MebWebActivity.this.startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }


    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {

            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);

        }


    };

    /**
     * Opens the same image-only chooser under request code 102.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 102);
    }



    @Override
    protected void onDestroy() {
        // Loading a blank page replaces the current document before the activity is torn down, so
        // its scripts stop running.
        if (wv_web_content != null) {
            //加载空白页
            wv_web_content.loadUrl("about:blank");
        }
        super.onDestroy();
        // Unregisters the receiver that baseInit registered, after super.onDestroy has run.
        if(wxBroadcastReceiver!=null) unregisterReceiver(wxBroadcastReceiver);
    }

    /**
     * Creates the presenter on first use and returns the same instance afterwards; androidpay and
     * handler case 777 both go through here.
     */
    @Override
    protected WebPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new WebPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void getBaseLiveSucces(Object result) {
    }

    @Override
    public void dataError(String errMsg) {
        hideProgress();
        showToast(errMsg);
    }

    @Override
    public void hasNoMoreDate() {
    }

    @Override
    public void methodSucc(Object result, String method) {
        // Result callback from the presenter, dispatched on the method name that was passed to
        // requestDate.
        hideProgress();

        if (method.equals("user_game_download")) {
            try {
                showToast("已添加至下载任务");
            } catch (Exception e) {
                showToast("下载出错");
            }

        }else if(method.equals("s_member_order") || method.equals("u_member_order")){

            // For both order methods the result is cast to PlayModel, so the presenter must return
            // that type for them.
            playModel = (PlayModel)result;
            LogUtils.Log("devA","pay_type==="+pay_type);
            if(pay_type.equals("wx")){
                handler.sendEmptyMessage(999);
            }else if(pay_type.equals("alipay")){
                // payV2 blocks until the user finishes in the Alipay flow, with true showing its
                // loading view, so it runs on a new thread and hands the result map to the main
                // thread as message 888.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(MebWebActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String,String> result = alipay.payV2(playModel.result_alipay,true);
                        Message msg=new Message();
                        msg.what=888;
                        msg.obj=result;
                        handler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else if(pay_type.equals("mm")){
                // For "mm" the order supplies a url that is opened in WebBackActivity instead of a
                // native payment.
                WebBackActivity.openPage(this,"加载中...",playModel.url);
            }


        }
    }

    @Override
    public void getDataSucces(Object result) {
    }

    @Override
    public void paySucces(Object result) {
    }

    @Override
    public void payError(String errMsg) {
    }

    @Override
    public void loadMoreFinish(List list) {
    }

    @Override
    public void showRefreshFinish(List list) {
    }

    @Override
    public void showToastError() {
    }

    @JavascriptInterface
    public void play() {
    }

	/**
	 * Called by page script off the main thread. It stores the payment method and requests an
	 * order. For example, with type "s", androidpay("alipay", "123") sends purchase_id=123 and
	 * pay_type=alipay under "s_member_order".
	 */
	@JavascriptInterface
    public void androidpay(String pay_type,String purchaseId) {

		this.pay_type = pay_type;
        if ("s".equals(type)) {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"purchase_id","pay_type"},new String[]{purchaseId,this.pay_type}), "s_member_order");
        } else {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"purchase_id","pay_type"},new String[]{purchaseId,this.pay_type}), "u_member_order");
        }
    }

	/**
	 * Lets the page open the native article detail screen for the given id.
	 */
	@JavascriptInterface
    public void androidgoods(String id) {
        LogUtils.Log("devA","androidpay===="+id);
        ArticleDetailsActivityNew.openPage(this,id);
    }

    /**
     * Reads res_code and code from the "wx_web" broadcast; only res_code 997 is acted on. Code 0
     * counts as success and posts 777, while any other code, or a missing one that defaults to -1,
     * shows the failure toast.
     */
    private class WxBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("wx_web")) {
                int res_code = intent.getIntExtra("res_code",-1);
                LogUtils.Log("devA","---->cmd:"+res_code);
                if(res_code ==997){
                    int code = intent.getIntExtra("code",-1);
                    LogUtils.Log("devB","code----->"+code);
                    if(code==0){
                        showToast("支付成功");
                        handler.sendEmptyMessage(777);
                    }else
                        showToast("支付失败");
                }
            }
        }
    }

    /**
     * Created during construction on the main thread, so its messages are handled there. 777
     * refreshes the page and business info, 888 carries the Alipay result, and 999 sends the
     * WeChat payment request.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 777:
                    wv_web_content.reload();
                        // Its result comes back through methodSucc, which only hides the progress
                        // view for this method name.
                        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_commercial_info");
                    break;
                //支付宝支付结果
                case 888:
                    // msg.obj is the Map returned by payV2; only resultStatus "9000" counts as
                    // success, and any other status shows the failure toast.
                    PayResult payResult=new PayResult((Map<String,String>)msg.obj);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showToast("支付成功");
                        handler.sendEmptyMessage(777);
                    } else {
                        showToast("支付失败");
                    }
                    LogUtils.Log("devA","resultStatus===="+payResult.getResult());
                    break;
                //微信支付
                case 999:
                    // Set before sendReq so that the value matches the action WxBroadcastReceiver
                    // listens for.
                    WXPayEntryActivity.wxPayStr = "wx_web";
                    // Every PayReq field is copied from the order returned by the server, with
                    // packageValue taken from packageX.
                    PayReq req=new PayReq();
                    req.appId=playModel.appid;
                    req.partnerId=playModel.partnerid;
                    req.prepayId=playModel.prepayid;
                    req.packageValue=playModel.packageX;
                    req.nonceStr=playModel.noncestr;
                    req.timeStamp=playModel.timestamp;
                    req.sign=playModel.sign;
                    msgApi.sendReq(req);
                    break;
            }
        }
    };
}
