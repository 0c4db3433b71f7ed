package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, after enable(), shows its picture fitted in the centre and lets the user
 * pinch or double-tap to zoom (1x to 4x) and drag the zoomed picture. While it can still pan in
 * the drag direction it keeps the parent (e.g. a ViewPager) from taking the touch.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix mBase = new Matrix();
    private final Matrix mUser = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final RectF mRect = new RectF();
    private boolean mEnabled;
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Panning stops as soon as the finger lifts, because no fling is handled here, unlike
            // the library, which keeps the picture moving after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    mUser.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The zoom jumps straight to the new scale here, whereas the library's PhotoView
                // animates the double-tap zoom.
                zoomBy((mScale > 1f ? 1f : DOUBLE_TAP_SCALE) / mScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns on zooming and panning. */
    public void enable() {
        mEnabled = true;
        setScaleType(ScaleType.MATRIX);
        reset();
    }

    public void disable() {
        mEnabled = false;
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mEnabled) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEnabled) {
            reset();
        }
    }

    private void reset() {
        mUser.reset();
        mScale = 1f;
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        mBase.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        factor = target / mScale;
        mScale = target;
        mUser.postScale(factor, factor, x, y);
        apply();
    }

    /** Keeps the picture covering the view (or centred when smaller) and draws it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            mDraw.set(mBase);
            mDraw.postConcat(mUser);
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDraw.mapRect(mRect);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            mUser.postTranslate(correction(mRect.left, mRect.right, vw), correction(mRect.top, mRect.bottom, vh));
            mDraw.set(mBase);
            mDraw.postConcat(mUser);
        } else {
            mDraw.reset();
        }
        if (mEnabled) {
            setImageMatrix(mDraw);
        }
    }

    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /** Whether the zoomed picture can still move when dragged by dx (positive: finger to the right). */
    private boolean canPan(float dx) {
        if (mScale <= 1f) {
            return false;
        }
        mRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mDraw.mapRect(mRect);
        return dx > 0 ? mRect.left < -0.5f : mRect.right > getWidth() - getPaddingLeft() - getPaddingRight() + 0.5f;
    }

    private float mLastX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            mLastX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            boolean multi = event.getPointerCount() > 1;
            getParent().requestDisallowInterceptTouchEvent(multi || canPan(event.getX() - mLastX));
            mLastX = event.getX();
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
