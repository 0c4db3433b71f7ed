/*
 * Adds empty space around RecyclerView items without drawing anything.
 */
package cn.britenor.kkmembers.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述：RecyclerView间距. Each flagged side of every item gets the same space in px.
 */
public class SpanItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private boolean mLeft, mTop, mRight, mBottom;

    public SpanItemDecoration(int space, boolean left, boolean top, boolean right, boolean bottom) {
        mSpace = space;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space adds up between neighbours: space 10 with top and bottom set gives 20 px between
        // items and 10 at the ends.
        outRect.set(mLeft ? mSpace : 0, mTop ? mSpace : 0, mRight ? mSpace : 0, mBottom ? mSpace : 0);
    }
}
