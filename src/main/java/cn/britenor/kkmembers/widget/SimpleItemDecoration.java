/*
 * Reserves space on chosen sides of every item in getItemOffsets and paints a light grey rectangle
 * into that space in onDraw. The same flags and mHeight drive both, so the lines land exactly in
 * the gaps. Subclasses may override a draw method or change mHeight and mPaint.
 */
package cn.britenor.kkmembers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述：RecyclerView分割线. Draws a mHeight px line in mPaint's colour on each flagged side.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reset in the constructor to one dp in px.
     */
    protected int mHeight = 1;
    protected Paint mPaint;
    private boolean mLeft, mTop, mRight, mBottom;

    public SimpleItemDecoration(Context context, boolean left, boolean top, boolean right, boolean bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        // Density is rounded half up with a floor of 1 px: density 3 gives 3 px, and 0.75 gives
        // 1.25, which rounds down to 1.
        mHeight = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are drawn, and onDraw paints beneath the items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mLeft) drawLeft(c, child, parent, i);
            if (mTop) drawTop(c, child, parent, i);
            if (mRight) drawRight(c, child, parent, i);
            if (mBottom) drawBottom(c, child, parent, i);
        }
    }

    protected void drawLeft(Canvas c, View child, RecyclerView parent, int i) {
        // Fills the mHeight-wide strip left of the child, which is the area getItemOffsets
        // reserved.
        c.drawRect(child.getLeft() - mHeight, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
    }

    protected void drawTop(Canvas c, View child, RecyclerView parent, int i) {
        c.drawRect(child.getLeft(), child.getTop() - mHeight, child.getRight(), child.getTop(), mPaint);
    }

    protected void drawRight(Canvas c, View child, RecyclerView parent, int i) {
        c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHeight, child.getBottom(), mPaint);
    }

    protected void drawBottom(Canvas c, View child, RecyclerView parent, int i) {
        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up per item, so two neighbours flagged on facing sides leave a gap of twice
        // mHeight with two lines in it.
        outRect.set(mLeft ? mHeight : 0, mTop ? mHeight : 0, mRight ? mHeight : 0, mBottom ? mHeight : 0);
    }
}
