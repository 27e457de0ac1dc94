/*
 * Shows one information article as a cover image with the article's web page below it, inside a
 * scroll view that shrinks and closes the page when dragged past a limit. initCreate installs
 * Drawee shared-element transitions on API 21+. baseInit reads the position and model from the
 * intent, sizes the cover and a spacer, normalizes the URL and loads it into the WebView. On API
 * 21+ the WebView and intro are revealed when the enter transition ends; on older versions they
 * are revealed at once. The back button, the close button and the over-drag all close through
 * OverPage. When the return transition ends, it sets InformationFragment.isrefresh so the list
 * refreshes on resume. A popup shares the article to WeChat, Moments or QQ.
 */
package com.draledex.dottreasure.page.main.information;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.graphics.Palette;
import android.transition.Transition;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.beans.InformationBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.main.information.other.CustomTransitionListener;
import com.draledex.dottreasure.page.main.information.other.ObservableScrollView;
import com.draledex.dottreasure.page.main.information.other.ScrollViewListener;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class DetailActivity extends BaseMVPActivity<InformationPresenter> implements BaseTview {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_detail;
    }

    @BindView(R.id.activity_detail_cover)
    SimpleDraweeView activity_detail_cover;
    @BindView(R.id.wv_web_content)
    WebView wv_web_content;
    @BindView(R.id. scroll)
    ObservableScrollView scrollView;
    @BindView(R.id.take_place)
    View take_place;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.btn_close)
    ImageView btn_close;


    private String url;
    /**
     * overPage becomes true once the drag gesture starts closing the page. From then on it stops
     * OverPage from firing again, and it makes the touch listener swallow all touches.
     */
    boolean overPage=false;
    /**
     * This runs when the enter transition ends on API 21+. It reveals the WebView, title and intro
     * that baseInit hid, and it fills the intro text at this point rather than earlier.
     */
    private CustomTransitionListener sharedTransitionListener=new CustomTransitionListener() {
        @Override
        public void onTransitionEnd(Transition transition) {
            super.onTransitionEnd(transition);
            AnimUtils.showViewByScale(wv_web_content).start();
            intro.setText(model.intro);
            AnimUtils.showViewByScale(title,500).start();
            AnimUtils.showViewByScale(intro, 500).start();
        }
    };
    /**
     * The end of the return transition sets the static flag that InformationFragment.onResume
     * reads and clears.
     */
    private CustomTransitionListener sharedEndTransitionListener=new CustomTransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {
            LogUtils.Log("yzs","end----------------->start");
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            LogUtils.Log("yzs","end----------------->");
            InformationFragment.isrefresh=true;


        }
    };

    private Palette.PaletteAsyncListener paletteListener=new Palette.PaletteAsyncListener() {
        @Override
        public void onGenerated(Palette palette) {
            intro.setText(model.intro);
            AnimUtils.showViewByScale(intro,500).start();
        }
    };
    private InformationBean model;
    @Override
    protected void baseInit() {
        // The position must equal the one the list used, because both sides build the transition
        // name "cover"+position. A mismatch would leave the shared element unmatched.
        int position = getIntent().getIntExtra("position", 0);
         model= (InformationBean) getIntent().getSerializableExtra("model");
        if (Build.VERSION.SDK_INT>=21)
        {
            activity_detail_cover.setTransitionName("cover"+position);
            getWindow().getSharedElementEnterTransition().addListener(sharedTransitionListener);
            getWindow().getSharedElementReturnTransition().addListener(sharedEndTransitionListener);
            AnimUtils.configureHideYView(wv_web_content);
            AnimUtils.configureHideYView(intro);
        }else{
            AnimUtils.configureHideYView(wv_web_content);
            AnimUtils.configureHideYView(intro);
            AnimUtils.showViewByScale(wv_web_content).start();
            intro.setText(model.intro);
            AnimUtils.showViewByScale(intro,500).start();
        }
        // The cover keeps a 750:978 ratio to the screen width. For example, a width of 1080 gives
        // 1080*978/750 = 1408. The spacer then gets the rest of the screen height plus 10, so a
        // height of 1920 gives 522.
        int imgH=MyDefault.ScreenWidth*978/750;
        int miniH=MyDefault.ScreenHeight-imgH+10;
        activity_detail_cover.getLayoutParams().height=imgH;
        CommonTools.loadImage(activity_detail_cover,model.image);
        take_place.getLayoutParams().height=miniH;
        url = model.url;
        if (!(url.startsWith("http://") || url.startsWith("https://")))
            url = "http://" + url;
        LogUtils.Log("yzs","imgh--->"+imgH+"----->miniH---->"+miniH);
        initScroll();
        initWebView();
        wv_web_content.loadUrl(url);
        wv_web_content.setWebViewClient(new WebViewClient() {
            // Every navigation is intercepted, because this always returns true. Only a URL equal
            // to the raw model.url reloads in place; any other URL opens in WebActivity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.Log("yzs","logurl---->"+url);
                if (url.equals(model.url))
                    view.loadUrl(url);
                else
                    WebActivity .openPage(DetailActivity.this,"加载中...", url,"web");
                return true;
            }
        });
        // The "hy" JavaScript interface exposes this activity only on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            wv_web_content.addJavascriptInterface(this, "hy");
    }



    @Override
    protected void initCreate() {
        // IMMERSION is a base-class flag that is set before the transitions are configured.
        IMMERSION=true;
        if (Build.VERSION.SDK_INT>=21)
        {
            // On enter, the cover's scale type animates from CENTER_CROP to FIT_XY; the return
            // transition reverses it.
            getWindow().setSharedElementEnterTransition(DraweeTransition.
                    createTransitionSet(ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_XY));
            getWindow().setSharedElementReturnTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_XY, ScalingUtils.ScaleType.CENTER_CROP));
        }
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        // JavaScript is on and file access is off. Built-in pinch zoom works, but on API 11+ the
        // on-screen zoom buttons are hidden.
        WebSettings settings=wv_web_content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB)
        {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDisplayZoomControls(false);
        }


    }

    void clickback(View v)
    {
        this.OverPage();
    }

    void click_share(View v){
        Share(model);
    }

    private void initScroll() {
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils.Log("yzs","ScrollViewListener--------y-------->"+y);
                // The scale drops below 1 only for a negative y. For example, y = -100 gives 0.9
                // and the view shrinks; at y = -125 or below the scale reaches 0.875 and the page
                // closes once.
                float scale=1+y /1000f;
                LogUtils.Log("yzs","scale--------y-------->"+scale);
                if(scale>0.875&&scale<=1f)
                {
                    try
                    {
                        ViewHelper.setScaleX(scrollView, scale);
                        ViewHelper.setScaleY(scrollView, scale);
                    }catch (Exception ex){}
                }
                if (scale<=0.875f&&!overPage)
                {
                    overPage=true;
                    OverPage();
                }

            }
        });

        // Returning overPage means that once closing has begun, every touch is consumed and the
        // scroll view stops reacting.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return overPage;
            }
        });
    }
    /**
     * It hides the WebView first, then finishes through the return transition so the cover
     * animates back into the list.
     */
    private  void OverPage()
    {
        try {
            AnimUtils.hideViewByScaleY(wv_web_content);
            supportFinishAfterTransition();
        }catch (Exception ex){}

    }
    @Override
    protected void onDestroy() {
        LogUtils.Log("yzs","-------------------->destory");
        // The WebView is blanked, detached from its parent and destroyed before super.onDestroy,
        // which releases its content and its hold on the layout.
        if (wv_web_content!=null) {
            wv_web_content.loadUrl("about:blank");
            if (wv_web_content.getParent() instanceof ViewGroup)
                ((ViewGroup) wv_web_content.getParent()).removeView(wv_web_content);
            wv_web_content.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back is routed to OverPage so the return transition plays instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        OverPage();
    }

    @Override
    public void methodSucc(Object object, String tag) {
        hideProgress();
    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void methoderror(String errorcode, String tag) {

    }

    @Override
    public void setFooterVisibility(int visibility) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * The presenter is created lazily on first use and reused after that.
     */
    @Override
    protected InformationPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new InformationPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void showRefreshFinish(List date) {

    }

    @Override
    public void showFinishDates(List date) {

    }

    @Override
    public void showFirstDates(List date) {

    }

    @Override
    public void loadMoreFinish(List date) {

    }

    /**
     * The popup sits at the bottom of the decor view. Each button passes its platform name, image,
     * title, intro and the raw model.url with "?share=1" appended, then dismisses the popup.
     */
    private void Share(final InformationBean model){
        final SharePopwindow sharePopwindow = new SharePopwindow(this);
        sharePopwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0,0);

        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.InformationShare("Wechat",model.image,model.title,model.intro,model.url + "?share=1");
                sharePopwindow.dismiss();
            }
        });

        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.InformationShare("WechatMoments",model.image,model.title,model.intro,model.url + "?share=1");
                sharePopwindow.dismiss();
            }
        });

        sharePopwindow.btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.InformationShare("QQ",model.image,model.title,model.intro,model.url + "?share=1");
                sharePopwindow.dismiss();
            }
        });

    }

}
