/*
 * Static helpers shared across the app. They load images into SimpleDraweeView through Fresco,
 * build Gson-serialized JSON request bodies for OkHttp, convert between dp and pixels, format
 * seconds as a clock string and check whether given packages are installed. The image helpers
 * build asset or res URIs, or a controller with autoplay for animated images, and several of them
 * only print failures. Every request-body overload serializes a string map to JSON with a UTF-8
 * JSON media type.
 */
package com.draledex.dottreasure.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draledex.dottreasure.base.AppContext;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonTools {
    /**
     * Any exception from parsing or setting the URI, including one from a null url, is printed
     * here rather than thrown to the caller.
     */
    public static void loadImage(SimpleDraweeView imageView, String url) {
        try {
            imageView.setImageURI(Uri.parse(url));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadImage(SimpleDraweeView imageView, Bitmap bitmap){
        try {
            imageView.setImageBitmap(bitmap);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only reads an image that is already in Fresco's main disk cache, keyed by the URI string,
     * and decodes the cached file.
     */
    public static Bitmap returnBitmap(String urlStr){
        Uri uri = Uri.parse(urlStr);
        FileBinaryResource fileResource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(uri.toString()));
        File fileOfImage = fileResource.getFile();
        return BitmapFactory.decodeFile(fileOfImage.getPath());
    }

    /**
     * Builds a controller instead of setting the URI directly, so that autoplay can be switched on
     * for animated images.
     */
    public static void loadImageGIF(SimpleDraweeView imageView,String url){
      try{
        Uri uri = Uri.parse(url);
        // 得到一个抽象的Controller构造器
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        // 将这个构造器生成的Controller设置给DraweeView控件
        builder.setAutoPlayAnimations(true);
        DraweeController mDraweeController = builder.build();
        imageView.setController(mDraweeController);
      }catch(Exception e){
          e.printStackTrace();
      }
    }

    public static void loadG(SimpleDraweeView imageView,String name) {
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.draledex.game/" + name))
                .build());
    }

    public static void loadImage(SimpleDraweeView imageView, int imageId) {
        imageView.setImageURI(Uri.parse("res://com.draledex.dottreasure/" + imageId));
    }
    public static void displayGiftAssert(SimpleDraweeView imgSource, String imgName) {
        imgSource.setImageURI(Uri.parse("asset://cn.winnersclub.qxtx/gift/ic_gift_" + imgName + ".png"));
    }
    /**
     * Example: imgName gold gives resName ic_gift_gold. getIdentifier returns 0 when no drawable
     * has that name, and that value is passed to loadImage as is.
     */
    public static void displayGiftRes(SimpleDraweeView imgSource, String imgName) {
        try {
            String resName = "ic_gift_" + imgName;
            LogUtils.Log("yzs", "resName:" + resName);
            int resId = AppContext.applicationContext.getResources().getIdentifier(resName, "drawable", AppContext.applicationContext.getPackageName());
            loadImage(imgSource, resId);
        } catch (Exception e) {

        }
    }
    /**
     * Pairs names and values by index, and throws IllegalStateException if the arrays differ in
     * length. Null or empty names are skipped. A repeated name keeps its last value. The HashMap
     * gives no fixed key order in the JSON.
     */
    public static RequestBody  generateRequestParams(String[] paramNames,String[] paramValues){
        Map<String,String> params = new HashMap<>();
        if(paramNames.length!=paramValues.length){
            throw  new IllegalStateException("paramNames not match values");
        }
        for(int i=0;i<paramNames.length;i++){
            if(!TextUtils.isEmpty(paramNames[i]))
            params.put(paramNames[i],paramValues[i]);
        }
        Gson gson = new Gson();
        String resultJsonS = gson.toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), resultJsonS);
    }

    public static RequestBody generateRequestParams(Map<String,String> params){
        Gson gson = new Gson();
        String resultJsonS = gson.toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), resultJsonS);
    }
    /**
     * Sends an empty JSON object, {}, for calls that need no parameters.
     */
    public static RequestBody generateRequestParams(){
        Map<String,String> params = new HashMap<>();
        Gson gson = new Gson();
        String resultJsonS = gson.toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), resultJsonS);
    }
    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, at
     * density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding. For example, at density 3.0, 50 px gives 16.67 +
     * 0.5, which becomes 17.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把秒转变成  时:分:秒的形式
     */
    public static String seconds2HH_mm_ss(long seconds){
        // Example: 3725 seconds gives hour 1 and a remainder of 125, so minute 2 and second 5,
        // which prints as 01:02:05. An input of 125 takes the else branch and prints 00:02:05.
        // Hours of 100 or more print in full.
        long leftSeconds,second = 0L,minute=0L,hour = 0L;
        if(seconds>=3600){
            hour = seconds/3600;
            leftSeconds = seconds%3600;
            if(leftSeconds!=0){
                if(leftSeconds>=60){
                    minute = leftSeconds/60;
                    leftSeconds %=60;
                    if(leftSeconds!=0){
                        second = leftSeconds;
                    }else{
                        second = 0L;
                    }
                }else{
                    second = leftSeconds;
                }
            }else{
                minute = 0L;
                second = 0L;
            }
        }else{
            minute = seconds/60;
            second = seconds%60;
            if(second==0){
                second = 0;
            }
        }
        String hour2 = (hour<10)? "0"+hour : hour+"";
        String minute2 = (minute<10)? "0"+minute : minute+"";
        String second2 = (second<10)? "0"+second : second+"";
        String time = hour2+":"+minute2+":"+second2;
        return time;
    }

    /**
     * 判断是否安装了微信
     *
     * @param context
     * @return 安装了微信——>true；没安装微信——>false
     */
    public static boolean isWeixinInstalled(Context context) {
        // Scans every installed package and compares its lowercased name with one fixed package
        // name. Locale.ENGLISH keeps the lowercasing the same under any device locale.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否安装了qq
     *
     * @param context
     * @return 安装了qq——>true；没安装qq——>false
     */
    public static boolean isQQClientInstalled(Context context) {
        // Same scan as isWeixinInstalled, against a different fixed package name.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.toLowerCase(Locale.ENGLISH).equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
