/*
 * Runs the crop flow. onCreate reads ClipOptions back from the launching Intent, shapes ClipView's
 * frame to the aspect ratio, decodes the input image and hands it to the view. The OK button asks
 * ClipView for the framed region, writes it to the output path and returns the same options as the
 * result. A failed decode closes the screen at once, while a failed save leaves it open.
 */
package com.draledex.dottreasure.widget.ClipImageView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片裁剪页：显示 inputPath 的图片和 aspectX:aspectY 的裁剪框，用户移动、缩放图片后点“确定”，
 * 框内部分以 JPEG 写到 outputPath，以 RESULT_OK 返回；返回的 Intent 用
 * ClipOptions.createFromBundle(data).getOutputPath() 取得输出路径。
 * 用法：ClipImageActivity.prepare().aspectX(16).aspectY(9).inputPath(in).outputPath(out)
 * .startForResult(activity, Configs.REQUEST_CLIP_IMAGE)。
 */
public class ClipImageActivity extends AppCompatActivity {

    // 解码和输出的最大边长，避免大图占满内存
    private static final int MAX_SIZE = 2048;
    /**
     * Passed to ClipView.clip, which shrinks the cut region so its longer side is at most 1080 px.
     */
    private static final int OUTPUT_MAX_SIZE = 1080;

    private ClipOptions mOptions;
    private ClipView mClipView;

    public static ClipOptions prepare() {
        return new ClipOptions(ClipImageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        // Missing extras fall back to a 1:1 frame and null paths, and a null input path then makes
        // decode fail and close the screen.
        mOptions = ClipOptions.createFromBundle(getIntent());
        mClipView = (ClipView) findViewById(R.id.clip_view);
        // setAspect and setBitmap lay out the frame only once the view has a size; until then,
        // onSizeChanged does it later.
        mClipView.setAspect(mOptions.aspectX, mOptions.aspectY);

        Bitmap bitmap = decode(mOptions.inputPath);
        // An empty path, a missing file or an image that can't be decoded all end up here, before
        // any button is wired.
        if (bitmap == null) {
            ToastUtil.showToast(this, "图片读取失败");
            finish();
            return;
        }
        mClipView.setBitmap(bitmap);

        findViewById(R.id.clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save()) {
                    setResult(RESULT_OK, mOptions.toIntent(new Intent()));
                    finish();
                } else {
                    ToastUtil.showToast(ClipImageActivity.this, "图片保存失败");
                }
            }
        });
    }

    /**
     * Returns true only when an output path is set, the frame yields a bitmap and the JPEG at
     * quality 90 is written; false keeps the screen open with a toast.
     */
    private boolean save() {
        if (TextUtils.isEmpty(mOptions.outputPath)) return false;
        Bitmap clipped = mClipView.clip(OUTPUT_MAX_SIZE);
        if (clipped == null) return false;
        File out = new File(mOptions.outputPath);
        // Missing parent folders are created, and a file already at outputPath is overwritten.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            return clipped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed whether compress succeeded or threw, and a failed close does
            // not change the result.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 按 MAX_SIZE 缩小采样解码，并按 EXIF 方向转正（相机拍的照片常带旋转）。
     */
    private static Bitmap decode(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels. For a file that can't
        // be decoded, the loop stops at 1 and the second decode returns null.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // The sample doubles until both sides fit: for a 4000x3000 photo, 4000/1 exceeds 2048 but
        // 4000/2 = 2000 does not, so it decodes at 2000x1500.
        while (opts.outWidth / sample > MAX_SIZE || opts.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) return null;
        int degrees = 0;
        try {
            // Only the 90, 180 and 270 rotation tags are acted on; any other tag or unreadable
            // EXIF leaves degrees at 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException ignored) {
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation makes a new, filtered bitmap; at 90 or 270 degrees width and height swap,
        // so 2000x1500 becomes 1500x2000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 裁剪参数，也用来从返回的 Intent 里取结果。
     */
    public static class ClipOptions {
        private static final String EXTRA_ASPECT_X = "aspectX";
        private static final String EXTRA_ASPECT_Y = "aspectY";
        private static final String EXTRA_INPUT_PATH = "inputPath";
        private static final String EXTRA_OUTPUT_PATH = "outputPath";

        /**
         * The activity class the launch Intent targets; it is set by prepare and used only by
         * startForResult.
         */
        private final Class<? extends Activity> target;
        private int aspectX = 1;
        private int aspectY = 1;
        private String inputPath;
        private String outputPath;

        ClipOptions(Class<? extends Activity> target) {
            this.target = target;
        }

        /**
         * The setters return this so calls can chain; ClipView.setAspect later replaces aspect
         * values of 0 or below with 1.
         */
        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public String getOutputPath() {
            return outputPath;
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(toIntent(new Intent(activity, target)), requestCode);
        }

        /**
         * Writes all four fields as extras. The same method builds both the launch and the result
         * Intent, so its keys must match createFromBundle.
         */
        Intent toIntent(Intent intent) {
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_INPUT_PATH, inputPath);
            intent.putExtra(EXTRA_OUTPUT_PATH, outputPath);
            return intent;
        }

        public static ClipOptions createFromBundle(Intent intent) {
            ClipOptions options = new ClipOptions(ClipImageActivity.class);
            options.aspectX = intent.getIntExtra(EXTRA_ASPECT_X, 1);
            options.aspectY = intent.getIntExtra(EXTRA_ASPECT_Y, 1);
            options.inputPath = intent.getStringExtra(EXTRA_INPUT_PATH);
            options.outputPath = intent.getStringExtra(EXTRA_OUTPUT_PATH);
            return options;
        }
    }
}
