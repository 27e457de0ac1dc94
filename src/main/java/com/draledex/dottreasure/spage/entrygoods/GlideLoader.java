/*
 * An image-picker ImageLoader backed by Glide. Grid thumbnails are centre-cropped without the
 * transition animation, and previews are fitted whole. clearMemoryCache empties Glide's memory
 * cache.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.widget.imagepicker.utils.ImageLoader;

/**
 * 用 Glide 给图片选择器加载本地图片：网格里是裁成方形的缩略图，预览是完整图片。
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context because this call has no view to take one from.
        Glide.get(AppContext.applicationContext).clearMemory();
    }
}
