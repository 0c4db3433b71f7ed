/*
 * Builds popup windows from a layout resource. The Builder collects the layout id, a size that
 * defaults to wrap-content, and an optional callback. create() inflates the layout and wraps it in
 * a focusable popup that closes on outside touches. It then passes the inflated view and layout id
 * to the callback, so the caller can find child views and attach listeners before showing the
 * popup itself.
 */
package cn.britenor.kkmembers.widget.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 描述：通用PopupWindow. The builder inflates the layout and hands it to ViewInterface to fill.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View view, int width, int height) {
        // The final true makes the popup focusable, so it receives key events such as back.
        super(view, width, height, true);
        // A background drawable is what lets outside touches and back dismiss the popup; being
        // transparent, it keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public static class Builder {
        private Context mContext;
        private int mLayoutResId;
        /**
         * Either a pixel size or a LayoutParams constant, unless setWidthAndHeight replaces both
         * values.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated with no parent, so the root's layout size attributes are ignored and
            // mWidth/mHeight decide the size; setView must have been called first.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, mWidth, mHeight);
            // The callback runs after the window exists but before anything is shown.
            if (mListener != null) {
                mListener.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }
}
