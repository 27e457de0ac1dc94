/*
 * Defines the image-loading contract: load a full image, load a preview image, and clear the
 * loader's memory cache.
 */
package com.draledex.dottreasure.widget.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * <p>图片加载接口，使用者可自行实现该接口，用于任意形式的加载显示图片</p>
 */
public interface ImageLoader extends Serializable {
    public void loadImage(ImageView imageView, String path);
    public void loadPreImage(ImageView imageView, String path);
    public void clearMemoryCache();
}
