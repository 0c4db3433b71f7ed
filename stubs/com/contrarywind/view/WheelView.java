package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical picker wheel: drag, fling or tap an item; when the wheel comes to rest on another
 * item the listener gets its index. setAdapter keeps the current index, clamped into the new list.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mItemHeight;
    private final int mTouchSlop;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private String mLabel;
    private int mGravity = Gravity.CENTER;
    private int mCurrentItem;
    private float mPos;
    private float mDownY;
    private float mLastY;
    private boolean mDragged;
    private VelocityTracker mVelocity;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The AttributeSet is only passed on to View here, whereas the library's WheelView reads
        // its text size, colours and gravity from these attributes.
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mLinePaint.setColor(0xFFD5D5D5);
        mItemHeight = mPaint.getTextSize() * 2.2f;
        mTouchSlop = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        stopAnimation();
        mAdapter = adapter;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count() - 1));
        mPos = mCurrentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        stopAnimation();
        mCurrentItem = mAdapter == null ? Math.max(0, currentItem) : Math.max(0, Math.min(currentItem, count() - 1));
        mPos = mCurrentItem;
        invalidate();
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        // A null item shows as the text "null" here, and an Integer from 0 to 9 shows as a single
        // digit, whereas the library shows an empty string and a two-digit number.
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = resolveSize((int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int base = (int) Math.floor(mPos);
        float frac = mPos - base;
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (k - frac) * mItemHeight;
            boolean center = Math.abs(k - frac) < 0.5f;
            String text = textAt(index);
            if (center && mLabel != null) {
                text = text + mLabel;
            }
            mPaint.setColor(center ? 0xFF2A2A2A : 0xFFA8A8A8);
            float width = mPaint.measureText(text);
            float x;
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - width;
            } else {
                x = (getWidth() - width) / 2f;
            }
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = mLastY = event.getY();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    mPos = clampPos(mPos - (event.getY() - mLastY) / mItemHeight);
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (mDragged) {
                    mVelocity.computeCurrentVelocity(1000);
                    target = mPos - mVelocity.getYVelocity() * 0.3f / mItemHeight;
                } else {
                    target = mPos + (event.getY() - getHeight() / 2f) / mItemHeight;
                }
                mVelocity.recycle();
                mVelocity = null;
                smoothScrollTo(Math.round(clampPos(target)));
                return true;
        }
        return false;
    }

    private float clampPos(float pos) {
        return mCyclic ? pos : Math.max(0, Math.min(pos, count() - 1));
    }

    private void smoothScrollTo(final int target) {
        mAnimator = ValueAnimator.ofFloat(mPos, target);
        mAnimator.setDuration(Math.min(600, 120 + (long) (Math.abs(target - mPos) * 60)));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPos = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    settle(target);
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void settle(int target) {
        int count = count();
        if (count == 0) {
            return;
        }
        int index = ((target % count) + count) % count;
        mPos = index;
        invalidate();
        if (index != mCurrentItem) {
            mCurrentItem = index;
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }
}
