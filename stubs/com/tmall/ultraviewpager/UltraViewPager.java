package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout hosting a ViewPager: pages narrower than the view (multi-screen ratio), an
 * endless loop and a timed auto scroll. Children are built in code.
 */
public class UltraViewPager extends RelativeLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private static final int LOOP_FACTOR = 400;

    private final ViewPager mPager;
    private ScrollMode mScrollMode = ScrollMode.HORIZONTAL;
    private int mInterval;
    private boolean mInfiniteLoop;
    private float mRatio = 1f;
    private LoopAdapter mAdapter;

    /**
     * Nothing here pauses the timer while the pager is touched, whereas the library stops auto
     * scroll on touch down and restarts it on release.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < mAdapter.getCount() ? next : 0, true);
            }
            scheduleNext();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        mPager.setClipChildren(false);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The mode is stored but never read, so pages always scroll horizontally, while the library
     * turns the pager vertical for ScrollMode.VERTICAL.
     */
    public void setScrollMode(ScrollMode mode) {
        mScrollMode = mode;
    }

    public void setAutoScroll(int intervalInMillis) {
        mInterval = intervalInMillis;
        restartTimer();
    }

    public void setInfiniteLoop(boolean infinite) {
        mInfiniteLoop = infinite;
        if (mAdapter != null) {
            setAdapter(mAdapter.mReal);
        }
    }

    public void setMultiScreen(float ratio) {
        mRatio = ratio <= 0f || ratio > 1f ? 1f : ratio;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter == null ? null : new LoopAdapter(adapter);
        mPager.setAdapter(mAdapter);
        if (mAdapter != null && mAdapter.isLooping()) {
            int real = adapter.getCount();
            int middle = mAdapter.getCount() / 2;
            mPager.setCurrentItem(middle - middle % real, false);
        }
        restartTimer();
    }

    public ViewPager getViewPager() {
        return mPager;
    }

    private void restartTimer() {
        removeCallbacks(mTick);
        scheduleNext();
    }

    private void scheduleNext() {
        if (mInterval > 0 && mAdapter != null && mAdapter.getCount() > 1 && isAttachedToWindow()) {
            postDelayed(mTick, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    /** Wraps the caller's adapter: page width ratio and, when looping, position modulo real count. */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter mReal;

        LoopAdapter(PagerAdapter real) {
            mReal = real;
        }

        boolean isLooping() {
            return mInfiniteLoop && mReal.getCount() > 1;
        }

        private int real(int position) {
            return isLooping() ? position % mReal.getCount() : position;
        }

        @Override
        public int getCount() {
            return isLooping() ? mReal.getCount() * LOOP_FACTOR : mReal.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mReal.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mReal.destroyItem(container, real(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mReal.isViewFromObject(view, object);
        }

        @Override
        public float getPageWidth(int position) {
            return mRatio;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
