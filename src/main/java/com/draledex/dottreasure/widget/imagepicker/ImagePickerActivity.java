/*
 * Reads the options from the launching intent, queries the media store on a worker thread, and
 * shows the results in a grid whose first cell is the camera when that option is on. A tap adds an
 * item to mSelected or removes it. The adapter reads mSelected to draw check marks, and the
 * confirm label reads it for its count. toggle enforces the single-type rule and the maximum
 * count. The confirm button and a finished camera capture both go through returnPaths, which sets
 * RESULT_OK and finishes.
 */
package com.draledex.dottreasure.widget.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择图片/视频的页面：从媒体库读出本机的图片（showVideo 时还有视频），按时间倒序排成网格，
 * 勾选最多 maxCount 个后点“确定”，以 RESULT_OK 返回，extra "selectItems" 为所选文件路径。
 * 显示拍照格时，拍到的照片直接作为选择结果返回。
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * Request code for the camera intent; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CAMERA = 1;

    private int mMaxCount;
    private boolean mShowCamera;
    private boolean mShowImage;
    private boolean mShowVideo;
    private boolean mSingleType;
    private ImageLoader mImageLoader;

    /**
     * Rows shown in the grid; the whole list is replaced on the main thread when the worker's
     * query ends.
     */
    private final List<MediaFile> mMediaFiles = new ArrayList<>();
    /**
     * Selected rows in tap order, matched by object identity because MediaFile has no equals. When
     * mSingleType is set, every selected row has the same type.
     */
    private final ArrayList<MediaFile> mSelected = new ArrayList<>();
    private TextView mConfirm;
    private PickerAdapter mAdapter;
    /**
     * File the last camera launch wrote to; it is checked for existence when the capture returns.
     */
    private File mPhotoFile;

    /**
     * 媒体库中的一个文件。
     */
    static class MediaFile {
        String path;
        boolean video;
        /**
         * The media store's DATE_ADDED in seconds, used to order images and videos together.
         */
        long dateAdded;
        /**
         * Milliseconds for videos, 0 for images.
         */
        long duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();
        String title = intent.getStringExtra(ImagePicker.EXTRA_TITLE);
        mShowCamera = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_CAMERA, false);
        mShowImage = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_IMAGE, true);
        mShowVideo = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_VIDEO, false);
        // A missing or non-positive count becomes 1, e.g. 0 → 1 and -5 → 1.
        mMaxCount = Math.max(1, intent.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1));
        mSingleType = intent.getBooleanExtra(ImagePicker.EXTRA_SINGLE_TYPE, false);
        // May be null; getView then skips thumbnail loading.
        mImageLoader = (ImageLoader) intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_LOADER);

        ((TextView) findViewById(R.id.picker_title)).setText(TextUtils.isEmpty(title) ? "选择图片" : title);
        findViewById(R.id.picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mConfirm = (TextView) findViewById(R.id.picker_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection keeps the page open and only shows a hint.
                if (mSelected.isEmpty()) {
                    ToastUtil.showToast(ImagePickerActivity.this, "请选择图片");
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (MediaFile file : mSelected) {
                    paths.add(file.path);
                }
                returnPaths(paths);
            }
        });
        // Must run after mConfirm is found; with maxCount 9 it shows "确定(0/9)".
        updateConfirm();

        GridView grid = (GridView) findViewById(R.id.picker_grid);
        mAdapter = new PickerAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell on, position 0 is the camera and getItem shifts every other
                // position back by one.
                if (mShowCamera && position == 0) {
                    openCamera();
                } else {
                    toggle(mAdapter.getItem(position));
                }
            }
        });
        // Runs last, after mAdapter exists, because the query's UI callback notifies it.
        loadMedia();
    }

    /**
     * 在后台线程查询媒体库，查完回到主线程刷新网格。
     */
    private void loadMedia() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaFile> files = new ArrayList<>();
                // Images are queried before videos, then the stable sort below merges both into
                // one newest-first list, so ties keep images ahead of videos.
                if (mShowImage) {
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, files);
                }
                if (mShowVideo) {
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, files);
                }
                Collections.sort(files, new Comparator<MediaFile>() {
                    @Override
                    public int compare(MediaFile a, MediaFile b) {
                        // The arguments are swapped to sort in descending order: dateAdded 200
                        // sorts before 100.
                        return Long.compare(b.dateAdded, a.dateAdded);
                    }
                });
                // The worker builds its own list, so mMediaFiles and the adapter are changed only
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMediaFiles.clear();
                        mMediaFiles.addAll(files);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void query(Uri uri, boolean video, List<MediaFile> out) {
        // The reads below depend on this column order: index 0 is the path, 1 the date and 2 the
        // duration.
        String[] projection = video
                ? new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // 已删除的文件媒体库里可能还留着记录
                if (TextUtils.isEmpty(path) || !new File(path).exists()) continue;
                MediaFile file = new MediaFile();
                file.path = path;
                file.video = video;
                file.dateAdded = cursor.getLong(1);
                file.duration = video ? cursor.getLong(2) : 0;
                out.add(file);
            }
        } catch (RuntimeException e) {
            // 没有读取权限时查询会抛 SecurityException，按没有文件处理
        } finally {
            // The cursor is closed on every path, including the swallowed exception.
            if (cursor != null) cursor.close();
        }
    }

    private void toggle(MediaFile file) {
        // Tapping a selected item always deselects it; neither limit is checked.
        if (mSelected.contains(file)) {
            mSelected.remove(file);
        } else {
            // Checking against the first selected item is enough, because under this rule every
            // selected item has the same type.
            if (mSingleType && !mSelected.isEmpty() && mSelected.get(0).video != file.video) {
                ToastUtil.showToast(this, "不能同时选择图片和视频");
                return;
            }
            // With maxCount 3 and three items selected, a fourth tap is refused with a hint.
            if (mSelected.size() >= mMaxCount) {
                ToastUtil.showToast(this, "最多只能选择" + mMaxCount + "个");
                return;
            }
            mSelected.add(file);
        }
        // Refreshes the count label and the check marks after any change.
        updateConfirm();
        mAdapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        mConfirm.setText("确定(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void openCamera() {
        // Falls back to the internal cache when there is no external cache directory; the
        // timestamp keeps file names distinct across shots.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        mPhotoFile = new File(dir, "picker_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        // Checked before launching, so a device with no camera app gets a hint instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToast(this, "没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing file leaves the picker open with its current selection.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mPhotoFile != null && mPhotoFile.exists()) {
            ArrayList<String> paths = new ArrayList<>();
            // The photo is returned alone; items already ticked in the grid are not included.
            paths.add(mPhotoFile.getAbsolutePath());
            returnPaths(paths);
        }
    }

    private void returnPaths(ArrayList<String> paths) {
        Intent result = new Intent();
        result.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private class PickerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera: 20 files give 21 cells.
            return mMediaFiles.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public MediaFile getItem(int position) {
            // Not valid for the camera cell; with the camera on, position 3 maps to file index 2.
            return mMediaFiles.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep their earlier settings, so each branch below resets the scale
            // type and the visibility of the check mark and label.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(ImagePickerActivity.this).inflate(R.layout.item_image_picker, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.picker_item_image);
            ImageView check = (ImageView) view.findViewById(R.id.picker_item_check);
            TextView label = (TextView) view.findViewById(R.id.picker_item_label);
            if (mShowCamera && position == 0) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                label.setText("拍照");
                return view;
            }
            MediaFile file = getItem(position);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.loadImage(image, file.path);
            }
            check.setVisibility(View.VISIBLE);
            check.setImageResource(mSelected.contains(file) ? R.mipmap.ic_common_select : R.mipmap.ic_common_unselect);
            if (file.video) {
                // Duration is in milliseconds: 125000 gives 125 s, shown as 02:05.
                long seconds = file.duration / 1000;
                label.setVisibility(View.VISIBLE);
                label.setText(String.format("视频 %02d:%02d", seconds / 60, seconds % 60));
            } else {
                label.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
