/*
 * The same crop screen as its parent; only prepare differs, so the built Intent targets this
 * class, and decoding, clipping and saving are all inherited.
 */
package com.draledex.dottreasure.widget.ClipImageView;

/**
 * 商品图片的裁剪页，做法同 ClipImageActivity（裁剪框为给定宽高比），由商品录入/编辑页打开。
 * 用法：ClipImageRatioActivity.prepare().aspectX(1).aspectY(1).inputPath(in).outputPath(out)
 * .startForResult(activity, Configs.REQUEST_CLIP_IMAGE)；结果用
 * ClipImageRatioActivity.ClipOptions.createFromBundle(data).getOutputPath() 取。
 */
public class ClipImageRatioActivity extends ClipImageActivity {

    public static ClipOptions prepare() {
        return new ClipOptions(ClipImageRatioActivity.class);
    }
}
