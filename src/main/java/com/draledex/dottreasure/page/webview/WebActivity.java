/*
 * Shows a web page in a full-screen WebView, titled first from the launch extras and then from the
 * page itself. A static openPage overload packs the extras; baseInit reads them, applies the
 * settings, loads the URL, and installs the clients and the dianbao JavaScript bridge. Links using
 * three app schemes leave the WebView as ACTION_VIEW intents, and other links reload in place with
 * a fixed Referer header. Back, from the key or the iv_back view, steps through WebView history
 * before closing. Page scripts can start an order request through WebPresenter or open an article
 * page, and the presenter answers through the WebMallView callbacks.
 */
package com.draledex.dottreasure.page.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebActivity extends BaseMVPActivity<WebPresenter> implements WebMallView {

    /**
     * Filled by WebActivity_ViewBinding from the layout's wv_web_content and title views, and set
     * back to null by its unbind.
     */
    WebView wv_web_content;
    TextView title;


    private String webName = "";
    /**
     * Copies of the launch extras made in baseInit. Only webName gets a fallback there, so url,
     * type and guard_type stay null when the intent lacks them.
     */
    private String url = "";
    private String type = "";
    private String guard_type = "";


    /**
     * Opens the page with only a title and a URL, so type and guard_type read back as null in
     * baseInit.
     */
    public static void openPage(Context context, String webName, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * This overload takes type before url, while the four-argument overload takes url before type.
     * All arguments are Strings, so swapped arguments still compile and load the wrong value.
     */
    public static void openPage(Context context, String webName, String type, String url, String userId, String roomId) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("userId", userId);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    public static void openPage(Context context, String webName, String url, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument overload plus a guard_type extra, which baseInit stores in
     * guard_type.
     */
    public static void openPage(Context context, String webName, String url, String type, String guard_type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webName", webName);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("guard_type", guard_type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        // WebBackActivity inflates this same layout, so both binding classes look up the same ids
        // in it.
        return R.layout.activity_web;
    }

    @Override
    protected void initCreate() {

    }


    /**
     * Does not call super. The activity closes only through AppManager in onGoback.
     */
    @Override
    public void onBackPressed() {
        onGoback();
    }

    /**
     * Called by the debounced iv_back listener in WebActivity_ViewBinding. It is package-private
     * so that class can reach it.
     */
    void clickback(View view){
        onGoback();
    }

    /**
     * Example: open page A and follow a link to B. The first back returns to A; the second, with
     * no history left, closes the activity through AppManager.
     */
    private void onGoback() {
        if (wv_web_content.canGoBack()) {
            wv_web_content.goBack();
        } else {
            AppManager.getInstance().killActivity(this);
        }
    }

    /**
     * Dereferences wv_web_content and title at once, so the views must already be bound when this
     * runs.
     */
    @Override
    protected void baseInit() {

        wv_web_content.setBackgroundColor(getResources().getColor(R.color.white));
        webName = getIntent().getStringExtra("webName");
        // A missing or empty webName falls back to a fixed default title. onReceivedTitle later
        // overwrites it with the page's own title.
        if (TextUtils.isEmpty(webName)) {
            webName = "示例应用";
        }
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        guard_type = getIntent().getStringExtra("guard_type");
        LogUtils.Log("yzs", "web_result_url-->" + url);
        LogUtils.Log("yzs", "web_result_url-->" + url);
        title.setText(webName);
        // Settings are applied before loadUrl so JavaScript and DOM storage are already on for the
        // first page.
        initWebView();

        wv_web_content.loadUrl(url);

        wv_web_content.setWebChromeClient(mWebChromeClient);
        // Returning true tells the WebView the app has handled the navigation itself.
        wv_web_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new header map is built for each navigation and sent only on the in-place
                // reload at the end.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://web.example");

                try {
                    Intent intent;
                    // The WebView cannot load these app schemes, so each one is handed as a VIEW
                    // intent to whichever app claims it.
                    if (url.startsWith("weixin://")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    if (url.startsWith("alipays://")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    if (url.startsWith("wtloginmqq://")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) {
                    // When no app handles the scheme, startActivity throws
                    // ActivityNotFoundException. Returning false then leaves the URL to the
                    // WebView's default handling.
                    return false;
                }
                // Ordinary links are reloaded through loadUrl with the Referer header. Returning
                // true stops the WebView's own load, so the page is not fetched twice.
                view.loadUrl(url, extraHeaders);
                return true;
            }

        });
        // Exposes this activity to page scripts as window.dianbao. Only the @JavascriptInterface
        // methods (play, androidpay, androidgoods) are callable, and they run on the WebView's
        // JavaScript thread rather than the main thread.
        wv_web_content.addJavascriptInterface(this, "dianbao");
    }

    private void initWebView() {
        WebSettings mWebSettings = wv_web_content.getSettings();//进行Web页面的常用配置
        mWebSettings.setJavaScriptEnabled(true);//支持html的Javascript代码
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setBuiltInZoomControls(true);
        // On API 11 and up, plugins are switched on and the on-screen zoom buttons are hidden,
        // while the pinch zoom enabled just above stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setDisplayZoomControls(false);
        }
        // From API 21, compatibility mode lets HTTPS pages load some HTTP content, such as images,
        // that the strict mode would block.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @JavascriptInterface
    public void play() {

    }

    /**
     * Held in a field so baseInit can install it. Its chooser methods store the page's callback in
     * mUploadMessage or uploadMessage before launching a picker.
     */
    WebChromeClient mWebChromeClient = new WebChromeClient() {
        // Replaces the title bar text with each title the page reports, overwriting the webName
        // set in baseInit.
        public void onReceivedTitle(WebView view, final String title_) {
            title.setText(title_);
            super.onReceivedTitle(view, title_);
        }

        // The openFileChooser overloads each keep a single-Uri callback in mUploadMessage and
        // start an image-only ACTION_GET_CONTENT chooser under FILECHOOSER_RESULTCODE.
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Only one request may be pending. An earlier callback is answered with null, which
            // the page sees as a cancelled pick, before the new one is stored.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                WebActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // With no picker app, the callback is dropped and false tells the WebView that no
                // chooser was shown.
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }


    };
    /**
     * Single-Uri callback awaiting a result from an openFileChooser path.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser. It is null when nothing is waiting.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Separate request codes tell the onShowFileChooser path (100) from the openFileChooser paths
     * (2).
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 102);
    }


    /**
     * Blanks the page and removes the dianbao bridge before destroying the WebView, so no script
     * reaches the activity during teardown. All of this finishes before super.onDestroy; the null
     * check covers a WebView that was never bound.
     */
    protected void onDestroy() {
        if (wv_web_content != null) {
            wv_web_content.loadUrl("about:blank");
            wv_web_content.removeJavascriptInterface("dianbao");
            wv_web_content.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected WebPresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new WebPresenter(this);
        return mPresenter;
    }

    @Override
    public void dataError(String message) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void methodSucc(Object data, String tag) {
        // tag must be non-null. Progress is hidden for every tag, including tags with no branch
        // below.
        hideProgress();
        if (tag.equals("user_game_download")) {
            try {
                showToast("已添加至下载任务");
            } catch (Exception e) {
                showToast("下载出错");
            }

        } else if (tag.equals("s_member_order")) {
            // After an order succeeds, this shows a success toast and requests s_commercial_info
            // with default parameters. That request's own success comes back here, matches no
            // branch and only hides progress.
            showToast("购买会员成功");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(),
                    "s_commercial_info");
        }

    }

    @Override
    public void payError(String message) {

    }

    @Override
    public void paySucces(Object data) {

    }

    @Override
    public void getDataSucces(Object data) {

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
    public void getBaseLiveSucces(Object data) {

    }

    //购买接口回调
    @JavascriptInterface
    public void androidpay(String type, String purchase_id) {
        // Example: androidpay("vip", "42") sends purchase_id=42 and pay_type=wx under tag
        // s_member_order. pay_type is fixed to wx whatever type the page passes, and success
        // arrives in methodSucc.
        LogUtils.Log("zqk", "androidpay====" + purchase_id);
        getChildPresenter().requestDate(
                CommonTools.generateRequestParams(new String[]{"purchase_id", "pay_type"},
                        new String[]{purchase_id, "wx"}), "s_member_order");
    }


    //跳商品详情
    @JavascriptInterface
    public void androidgoods(String goods_id) {
        LogUtils.Log("zqk", "androidpay====" + goods_id);
        // Opens the article details page for goods_id, using this activity as the context.
        ArticleDetailsActivityNew.openPage(this, goods_id);
    }

}
