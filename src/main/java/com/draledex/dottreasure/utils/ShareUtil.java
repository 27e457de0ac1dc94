/*
 * Static helpers that share content to one named platform through ShareSDK's OnekeyShare. Every
 * method first initialises MobSDK with the application context. It then fills in the title, text,
 * image and links, sets the target platform, and calls show as the final step. Commodity and shop
 * links are MyDefault.GAME plus a share path and the given id. The model-based overload also
 * installs a callback that turns the share into a WeChat mini-program card.
 */
package com.draledex.dottreasure.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.mob.MobSDK;

public class ShareUtil {



    /**
     * Shares a bitmap with a title and a single-space text, and sets no link.
     */
    public static void ArticleShareMPO(String site, Bitmap bp, final String title){

        MobSDK.init(AppContext.applicationContext);
        OnekeyShare oks = new OnekeyShare();

        // Turns off client single sign-on, so authorisation goes through the SDK's web page
        // instead.
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setText(" ");
        oks.setImageData(bp);
        // 启动分享
        oks.setPlatform(site);
        oks.show(AppContext.applicationContext);
    }

    /**
     * Shares a commodity page with a bitmap. At send time the callback below replaces the
     * parameters with a mini-program share.
     */
    public static void ArticleShareMPO(String site, Bitmap bp, final ArticleDetailsModel model) {

        // This page URL carries the commodity_id of the model passed in.
        String shareUrl = MyDefault.GAME + "/hytxjewelrywebsitehx/share/commodity_share?commodity_id=" + model.id ;

        MobSDK.init(AppContext.applicationContext);
        OnekeyShare oks = new OnekeyShare();

        oks.setTitle(model.title);
        oks.setUrl(shareUrl);
        oks.setText("12345");
        oks.setImageData(bp);

        // 启动分享
        oks.setPlatform(site);

        // Mini-program page path built from the model id with a fixed channel; for example, id 42
        // gives "pages/goods/goods?gid=42&channel_id=app".
        final String path = "pages/goods/goods?gid="+ model.id +"&channel_id="+"app";
        // Runs once per platform just before sending, and overrides the values set on oks for the
        // parameters it touches.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                paramsToShare.setWxPath(path);

                paramsToShare.setTitle(model.title);
                paramsToShare.setText( model.title);
                paramsToShare.setUrl(shareUrl);
                // The mini-program type is set to 2 only when MyDefault.DEBUG is true; otherwise
                // the SDK default applies.
                if (MyDefault.DEBUG) {
                    paramsToShare.setWxMiniProgramType(2);
                }
            }
        });

        oks.show(AppContext.applicationContext);

    }

    /**
     * Shares a commodity as a web link. The title links to the commodity share page for id, and
     * the image is fetched from picUrl.
     */
    public static void ArticleShare(String site, String picUrl, final String title, final String text, final String id){
        String shareUrl = MyDefault.GAME + "/hytxjewelrywebsitehx/share/commodity_share?commodity_id=" + id ;

        MobSDK.init(AppContext.applicationContext);
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setTitleUrl( shareUrl);
        oks.setText(text);
        oks.setImageUrl(picUrl);

        // 启动分享
        oks.setPlatform(site);
        oks.show(AppContext.applicationContext);
    }

    /**
     * Like ArticleShare but for a shop page. The share, title and site links all point to the shop
     * share URL, and the title also serves as the site name.
     */
    public static void ShopShare(String site, String picUrl, final String title, final String text, final String id){
        String shareUrl = MyDefault.GAME + "/hytxjewelrywebsitehx/share/shop_share?shop_id=" + id ;

        MobSDK.init(AppContext.applicationContext);
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setTitleUrl( shareUrl);
        oks.setText(text);
        oks.setImageUrl(picUrl);
        oks.setUrl(shareUrl);
        oks.setSite( title);
        oks.setSiteUrl(shareUrl);

        // 启动分享
        oks.setPlatform(site);
        oks.show(AppContext.applicationContext);
    }

    /**
     * Shares arbitrary content. The caller's url serves as the title link, content link and site
     * link, and the title serves as the site name.
     */
    public static void InformationShare(String site, String picUrl, final String title, final String text, final String url){

        MobSDK.init(AppContext.applicationContext);

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl( url);
        oks.setText(text);
        oks.setImageUrl(picUrl);
        oks.setUrl(url);
        oks.setSite( title);
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.setPlatform(site);
        oks.show(AppContext.applicationContext);
    }

}
