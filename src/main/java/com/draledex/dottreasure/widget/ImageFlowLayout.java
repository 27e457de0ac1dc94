package com.draledex.dottreasure.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 放图片的流式布局：图片按行排列，一行放不下换行。
 */
public class ImageFlowLayout extends MyFlowLayout {

    public ImageFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these images (avatars), one round 24dp image each, in place of the ones shown. */
    public void setUrls3(List<String> urls) {
        removeAllViews();
        for (String url : urls) setOneUrls(url);
    }

    /** Adds one image at the end; its url is its tag, for cancels. */
    public void setOneUrls(String url) {
        SimpleDraweeView image = new SimpleDraweeView(getContext());
        image.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        CommonTools.loadImage(image, url);
        image.setTag(url);
        int size = MyUtils.dip2px(getContext(), 24);
        MarginLayoutParams lp = new MarginLayoutParams(size, size);
        lp.rightMargin = MyUtils.dip2px(getContext(), 4);
        addView(image, lp);
    }

    /** Removes the image added for url, if any. */
    public void cancels(String url) {
        removeView(findViewWithTag(url));
    }
}
