package com.othershe.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A DialogFragment showing getLayoutId()'s layout in a window with a transparent background, as
 * wide as the screen minus the margin on both sides, at the bottom when setShowBottom(true).
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int mMargin;
    private boolean mShowBottom;

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        float density = getResources().getDisplayMetrics().density;
        lp.width = getResources().getDisplayMetrics().widthPixels - 2 * (int) (mMargin * density);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only the gravity changes here; the library also gives a bottom dialog a slide-up
        // animation when no animation style was set.
        if (mShowBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(lp);
    }

    public BaseNiceDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        mShowBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
