/*
 * Collects picker options through chained setters on one shared instance and passes them to
 * ImagePickerActivity as intent extras when start is called. getInstance always returns the same
 * object, so options set for one launch stay in effect for the next unless they are set again. By
 * default the picker shows images only, with no camera cell and no video, allows one item, and
 * allows images and videos together. The package-private EXTRA_ keys are shared with the activity,
 * and the chosen paths come back under EXTRA_SELECT_IMAGES.
 */
package com.draledex.dottreasure.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.draledex.dottreasure.widget.imagepicker.utils.ImageLoader;

/**
 * 图片/视频选择器的入口。链式设置后 start 打开 ImagePickerActivity，选择结果在
 * onActivityResult 里用 getStringArrayListExtra(EXTRA_SELECT_IMAGES) 取文件路径。
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_SHOW_IMAGE = "showImage";
    static final String EXTRA_SHOW_VIDEO = "showVideo";
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_SINGLE_TYPE = "singleType";
    static final String EXTRA_IMAGE_LOADER = "imageLoader";

    private static ImagePicker mInstance;

    private String mTitle;
    private boolean mShowCamera;
    private boolean mShowImage = true;
    private boolean mShowVideo;
    private int mMaxCount = 1;
    private boolean mSingleType;
    private ImageLoader mImageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    /**
     * The activity raises values below 1 to 1, so 0 still allows one item.
     */
    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /**
     * true 时图片和视频不能同时选。
     */
    public ImagePicker setSingleType(boolean singleType) {
        mSingleType = singleType;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, mTitle);
        intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(EXTRA_SHOW_IMAGE, mShowImage);
        intent.putExtra(EXTRA_SHOW_VIDEO, mShowVideo);
        intent.putExtra(EXTRA_MAX_COUNT, mMaxCount);
        intent.putExtra(EXTRA_SINGLE_TYPE, mSingleType);
        // The activity reads this back with getSerializableExtra; if no loader is set, the grid
        // loads no thumbnails.
        intent.putExtra(EXTRA_IMAGE_LOADER, mImageLoader);
        // The result arrives in the caller's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
