/*
 * Compresses one image with the Luban library and reports the outcome to a Handler. On success,
 * the handler gets a message with what 9002 and the compressed file's path. On failure, it gets
 * what 9001 and the error's message, so the receiving handler has to switch on those two codes.
 */
package com.draledex.dottreasure.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtils {

    public static  void CompressPic(final Activity activity, final Handler handler, String newPath){
        Luban.with(activity)
                .load(newPath)
                .ignoreBy(500)//少于500k的图片，不压缩
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns true only for paths Luban may compress. Empty paths are
                        // excluded, and GIFs are matched case-insensitively, so .GIF is excluded
                        // too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.Log("yzs","CompressPath-start--->");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.Log("yzs","CompressPath---->"+file.getPath());
                        // Results leave only through handler messages, so the caller receives them
                        // on the thread of that handler's looper.
                        Message msg = new Message();
                        msg.what = 9002;
                        msg.obj = file.getPath();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Message msg = new Message();
                        msg.what = 9001;
                        msg.obj = e.getMessage();
                        handler.sendMessage(msg);
                        LogUtils.Log("yzs","CompressPath-err--->"+e.getMessage());
                    }
                }).launch();

    }

}
