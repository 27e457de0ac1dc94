package com.draledex.dottreasure.widget.ClipImageView;

/**
 * 裁剪页用到的常量。
 */
public class Configs {
    /**
     * 打开裁剪页（ClipImageActivity / ClipImageRatioActivity）的请求码。
     */
    public static final int REQUEST_CLIP_IMAGE = 1010;
}
