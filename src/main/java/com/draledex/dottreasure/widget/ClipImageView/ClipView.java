/*
 * Keeps a bitmap under a centred crop frame whose shape follows the aspect ratio. layoutFrame
 * sizes the frame and fits the image to cover it, and runs again on each resize, aspect change or
 * bitmap change. Drags and pinches edit one shared matrix, and keepCovered then pulls the image
 * back over the frame. clip inverts that matrix to cut the framed region from the original bitmap.
 */
package com.draledex.dottreasure.widget.ClipImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁剪视图：中间是 aspectX:aspectY 的裁剪框，框外变暗；用户拖动、双指缩放框下的图片，
 * 图片始终盖满裁剪框。clip() 取出框内的部分。
 */
public class ClipView extends View {

    private Bitmap mBitmap;
    /**
     * Maps bitmap pixels to view coordinates; layout and gestures change it, and clip inverts it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * The crop frame in view coordinates, set only by layoutFrame.
     */
    private final RectF mFrame = new RectF();
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAspectX = 1;
    private int mAspectY = 1;
    private float mLastX, mLastY;
    private final ScaleGestureDetector mScaleDetector;

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus point; keepCovered then undoes any shrink below
                // the frame.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovered();
                invalidate();
                return true;
            }
        });
    }

    public void setAspect(int aspectX, int aspectY) {
        mAspectX = aspectX > 0 ? aspectX : 1;
        mAspectY = aspectY > 0 ? aspectY : 1;
        layoutFrame();
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    // 裁剪框居中，四周留 16dp；再把图片缩放到刚好盖满裁剪框并居中
    private void layoutFrame() {
        int w = getWidth(), h = getHeight();
        // Before the first measure the view has no size; onSizeChanged calls back here once it
        // does.
        if (w == 0 || h == 0) return;
        float margin = 16 * getResources().getDisplayMetrics().density;
        float frameW = w - 2 * margin;
        // The frame is fitted to the width first: on a 1080x1920 view at density 3 the margin is
        // 48, so frameW = 984 and 16:9 gives frameH = 553.5. A ratio too tall for the height is
        // fitted from the height instead.
        float frameH = frameW * mAspectY / mAspectX;
        if (frameH > h - 2 * margin) {
            frameH = h - 2 * margin;
            frameW = frameH * mAspectX / mAspectY;
        }
        mFrame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        if (mBitmap != null) {
            // Taking the larger ratio makes the image cover the frame: a 2000x1500 bitmap in a
            // 984x984 frame scales by 0.656 to 1312x984. The reset discards any earlier pan or
            // zoom.
            float scale = Math.max(frameW / mBitmap.getWidth(), frameH / mBitmap.getHeight());
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                    mFrame.centerY() - mBitmap.getHeight() * scale / 2);
        }
        invalidate();
    }

    // 缩小过头时放大回盖满裁剪框，拖出框时拉回
    private void keepCovered() {
        if (mBitmap == null) return;
        RectF img = imageRect();
        // A scale above 1 means some side of the image has become smaller than the frame; growing
        // it around the frame centre restores cover.
        float scale = Math.max(mFrame.width() / img.width(), mFrame.height() / img.height());
        if (scale > 1f) {
            mMatrix.postScale(scale, scale, mFrame.centerX(), mFrame.centerY());
            img = imageRect();
        }
        float dx = 0, dy = 0;
        // After scaling the image is at least as large as the frame, so at most one edge per axis
        // can sit inside it, and the shift moves that edge back to the frame.
        if (img.left > mFrame.left) dx = mFrame.left - img.left;
        else if (img.right < mFrame.right) dx = mFrame.right - img.right;
        if (img.top > mFrame.top) dy = mFrame.top - img.top;
        else if (img.bottom < mFrame.bottom) dy = mFrame.bottom - img.bottom;
        mMatrix.postTranslate(dx, dy);
    }

    private RectF imageRect() {
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress, so a pinch does not also
                // drag.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepCovered();
                    invalidate();
                }
                // The last position is updated even during a pinch, so a later drag resumes
                // without a jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一根手指后，以剩下那根的位置继续拖动
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        Path mask = new Path();
        // An even-odd fill of the full-view rectangle with the frame inside it darkens only the
        // area outside the frame.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mask, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    /**
     * 裁剪框内的图片，按原图像素取出，宽边不超过 maxSize。没有图片时返回 null。
     */
    public Bitmap clip(int maxSize) {
        if (mBitmap == null || mFrame.isEmpty()) return null;
        Matrix inverse = new Matrix();
        // The inverse maps the frame back into bitmap pixels; at scale 0.656, a 984-wide frame
        // covers about 1500 source pixels.
        mMatrix.invert(inverse);
        RectF src = new RectF(mFrame);
        inverse.mapRect(src);
        // Rounding can step a pixel past the bitmap, so the region is clamped inside it.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int width = Math.min(mBitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(src.height()));
        if (width <= 0 || height <= 0) return null;
        Matrix scale = new Matrix();
        // The region is only ever shrunk: a 1500x1500 region with maxSize 1080 scales by 0.72,
        // while smaller regions keep a factor of 1.
        float factor = Math.min(1f, maxSize / (float) Math.max(width, height));
        scale.setScale(factor, factor);
        return Bitmap.createBitmap(mBitmap, left, top, width, height, scale, true);
    }
}
