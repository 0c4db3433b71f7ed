/*
 * Draws five ten-point stars and fills the first mStarCount of them. While the view is enabled, a
 * down, move or up touch sets the count from x: with 40 px stars, x = 90 gives (int)(90 / 40) + 1
 * = 3 stars. setStar rounds its argument and clamps the result to 0..5.
 */
package com.azhong.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars (filled / outlined); touching or dragging sets the star count while enabled.
 * Whole stars only: getStar() is the count.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int FILLED = 0xFFFFB400;
    private static final int EMPTY = 0xFFCCCCCC;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int mStarCount;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setStar(float star) {
        int count = Math.max(0, Math.min(STAR_COUNT, Math.round(star)));
        if (count != mStarCount) {
            mStarCount = count;
            invalidate();
        }
    }

    public int getStar() {
        return mStarCount;
    }

    private int starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int w = (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        return Math.max(1, Math.min(h, w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setStar((int) ((event.getX() - getPaddingLeft()) / starSize()) + 1);
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float r = size / 2f - mPaint.getStrokeWidth();
        float cy = getPaddingTop() + size / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + size * i + size / 2f;
            mStar.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            boolean filled = i < mStarCount;
            mPaint.setColor(filled ? FILLED : EMPTY);
            mPaint.setStyle(filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawPath(mStar, mPaint);
        }
    }
}
