/*
 * Draws a dimmed shade, a white frame and four corner squares over a picture, and lets touch
 * resize or move that frame. setRatioCropRect sets both the bounds and the starting frame. On
 * touch down, hitTest picks a mode; each move passes its delta to drag, which clamps the frame.
 * getCropRect returns a copy for cutting.
 */
package com.norretia.fanyi.ui.crop.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame drawn over the picture. Dragging an edge or a corner moves that side or those
 * two sides, dragging inside moves the whole frame. The frame stays inside the image rect and
 * is never smaller than MIN_SIZE_DP (or the image rect, if that is smaller). Touches outside
 * the frame are not taken, so they reach the picture beneath.
 */
public class CropImageView extends View {
    private static final float MIN_SIZE_DP = 48F;
    private static final float TOUCH_DP = 20F;
    private static final float HANDLE_DP = 6F;

    /**
     * These are bit flags, so a corner is two sides at once: top-left is LEFT|TOP = 3 and
     * bottom-right is RIGHT|BOTTOM = 12. MOVE is never combined with them.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private final Paint mShadowPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * The mode chosen by hitTest on touch down, or 0 when no gesture is held.
     */
    private int mMode;
    /**
     * The last touch position, so each move applies only the change since the previous event.
     */
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mShadowPaint.setColor(Color.parseColor("#99000000"));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * mDensity);
        mHandlePaint.setColor(Color.WHITE);
    }

    /**
     * Sets the image rect (view coordinates) the frame must stay in. With ratio <= 0 the frame
     * starts as the whole image rect; otherwise as the largest centred rect of width/height
     * ratio inside it.
     */
    public void setRatioCropRect(RectF imageRect, float ratio) {
        mImageRect.set(imageRect);
        mCropRect.set(imageRect);
        if (ratio > 0) {
            float width = imageRect.width();
            float height = imageRect.height();
            // Example: an image rect of 0,0,1000,500 with ratio 1 gives 1000/500 = 2 > 1, so width
            // becomes 500 and the frame is 250,0,750,500.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
            float cx = imageRect.centerX();
            float cy = imageRect.centerY();
            mCropRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        }
        invalidate();
    }

    /**
     * A copy of the current frame in view coordinates.
     */
    public RectF getCropRect() {
        // A new RectF, so callers cannot change the frame by editing the result.
        return new RectF(mCropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        RectF r = mCropRect;
        // The top and bottom strips span the full width and the side strips only the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(0, 0, width, r.top, mShadowPaint);
        canvas.drawRect(0, r.bottom, width, height, mShadowPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mShadowPaint);
        canvas.drawRect(r.right, r.top, width, r.bottom, mShadowPaint);
        canvas.drawRect(r, mFramePaint);
        // Each corner square is 2 * HANDLE_DP wide and centred on its corner, so half of it lies
        // outside the frame.
        float h = HANDLE_DP * mDensity;
        canvas.drawRect(r.left - h, r.top - h, r.left + h, r.top + h, mHandlePaint);
        canvas.drawRect(r.right - h, r.top - h, r.right + h, r.top + h, mHandlePaint);
        canvas.drawRect(r.left - h, r.bottom - h, r.left + h, r.bottom + h, mHandlePaint);
        canvas.drawRect(r.right - h, r.bottom - h, r.right + h, r.bottom + h, mHandlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                return mMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (mMode == 0) {
                    return false;
                }
                // Deltas keep the edge moving with the finger. When drag clamps, mLastX and mLastY
                // still advance, so finger and edge drift apart.
                drag(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mMode != 0;
                mMode = 0;
                return handled;
            default:
                // Other actions, such as a second pointer, are claimed only while a drag is
                // running.
                return mMode != 0;
        }
    }

    /**
     * The sides near the touch (edges within TOUCH_DP, corners give two), else MOVE inside the
     * frame, else 0.
     */
    private int hitTest(float x, float y) {
        float slop = TOUCH_DP * mDensity;
        RectF r = mCropRect;
        int mode = 0;
        // inY and inX widen the frame by the slop, so a touch just beyond a corner still counts
        // for both of its sides.
        boolean inY = y > r.top - slop && y < r.bottom + slop;
        boolean inX = x > r.left - slop && x < r.right + slop;
        // else if: when the frame is narrower than twice the slop and a touch is near both side
        // edges, LEFT wins; TOP likewise beats BOTTOM.
        if (inY && Math.abs(x - r.left) < slop) {
            mode |= LEFT;
        } else if (inY && Math.abs(x - r.right) < slop) {
            mode |= RIGHT;
        }
        if (inX && Math.abs(y - r.top) < slop) {
            mode |= TOP;
        } else if (inX && Math.abs(y - r.bottom) < slop) {
            mode |= BOTTOM;
        }
        // MOVE applies only when no edge is near. At density 2 the slop is 40px, so with left at
        // 100 a touch at x 130 grabs the left edge instead of moving the frame.
        if (mode == 0 && r.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        RectF r = mCropRect;
        RectF bounds = mImageRect;
        if (mMode == MOVE) {
            // Clamps the shift so the whole frame stays inside the bounds. With r.left 10,
            // bounds.left 0 and dx -30, dx becomes -10, and the frame stops at the edge without
            // changing size.
            dx = Math.max(bounds.left - r.left, Math.min(bounds.right - r.right, dx));
            dy = Math.max(bounds.top - r.top, Math.min(bounds.bottom - r.bottom, dy));
            r.offset(dx, dy);
            return;
        }
        // The minimum falls back to the image rect's size when that is smaller, so the clamps
        // below can always be met; at density 3 it is 144px.
        float minWidth = Math.min(MIN_SIZE_DP * mDensity, bounds.width());
        float minHeight = Math.min(MIN_SIZE_DP * mDensity, bounds.height());
        if ((mMode & LEFT) != 0) {
            // The new left is held between bounds.left and right minus the minimum width. Only the
            // dragged sides move, so the opposite side stays fixed.
            r.left = Math.max(bounds.left, Math.min(r.right - minWidth, r.left + dx));
        }
        if ((mMode & RIGHT) != 0) {
            r.right = Math.min(bounds.right, Math.max(r.left + minWidth, r.right + dx));
        }
        if ((mMode & TOP) != 0) {
            r.top = Math.max(bounds.top, Math.min(r.bottom - minHeight, r.top + dy));
        }
        if ((mMode & BOTTOM) != 0) {
            r.bottom = Math.min(bounds.bottom, Math.max(r.top + minHeight, r.bottom + dy));
        }
    }
}
