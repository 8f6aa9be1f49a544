package com.norretia.fanyi.ui.crop.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap through two matrices: the base matrix fits the bitmap centred in the view, the
 * supplementary matrix holds the user's zoom and pan on top of it. Padding is not taken into
 * account, so the view should have none.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        /** The whole bitmap is scaled to fit the view and centred. */
        FIT_TO_SCREEN
    }

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private DisplayType mDisplayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Sets the display type and lays the bitmap out again, dropping any zoom and pan.
     */
    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        layoutBitmap();
    }

    /**
     * The drawable is sized in bitmap pixels whatever the densities, so the image matrix maps
     * bitmap pixels to view coordinates.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        drawable.setTargetDensity(bm.getDensity());
        setImageDrawable(drawable);
        layoutBitmap();
    }

    /**
     * The bitmap set before the view had its size is fitted here once the size is known.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutBitmap();
        }
    }

    /**
     * The matrix the bitmap is drawn with: the base matrix followed by the supplementary one.
     */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postConcat(mSuppMatrix);
        return matrix;
    }

    /**
     * The displayed bitmap's bounds in view coordinates, or null without a drawable.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    /**
     * The zoom factor of the supplementary matrix (1 when not zoomed).
     */
    protected float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed bitmap in place: along each axis it is centred when smaller than the view,
     * otherwise it is moved so no gap shows at either side. Then the matrix is applied.
     */
    protected void center() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    private void layoutBitmap() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        mBaseMatrix.reset();
        if (mDisplayType == DisplayType.FIT_TO_SCREEN) {
            float scale = Math.min(width / dw, height / dh);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((width - dw * scale) / 2, (height - dh * scale) / 2);
        }
        mSuppMatrix.reset();
        setImageMatrix(getImageViewMatrix());
    }
}
