/*
 * Pinch-zoom and one-finger panning for the crop picture. Both gestures write into the
 * supplementary matrix inherited from ImageViewTouchBase and then call center(), which pulls the
 * image back into the view and applies the combined matrix. Every touch goes to the scale detector
 * first. The pan detector only sees events while no pinch is in progress.
 */
package com.norretia.fanyi.ui.crop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The picture under the crop frame: two fingers zoom it (from its fitted size up to four times
 * that), one finger drags it. It never moves off the view.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Upper bound for getScale(), relative to the fitted size. onScale keeps the zoom within 1 to
     * 4.
     */
    private static final float MAX_SCALE = 4F;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: getScale() is 3.5 and the pinch factor is 1.5, so 5.25 is clamped to 4.
                // The factor then becomes 4 / 3.5 ≈ 1.143, so the post-scale lands exactly on 4.
                // getScale() reads MSCALE_X, which is valid because only uniform scales and
                // translations are posted.
                float scale = Math.max(1F, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = scale / getScale();
                // Scaling about the focus point keeps the spot under the fingers fixed, until
                // center() shifts it to close any gap.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                center();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as the previous position minus the current one,
                // so it is negated. That way the image follows the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                center();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable the touch is not consumed, and the detectors are never fed.
        if (getDrawable() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        // Skipping the pan detector during a pinch stops two-finger movement from also being
        // applied as a drag.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
