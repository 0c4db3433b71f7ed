/*
 * Dialog configured by chained setters; convertView forwards to the listener and does nothing
 * while none is set.
 */
package com.othershe.nicedialog;

import android.support.annotation.LayoutRes;

/** A BaseNiceDialog configured by chained calls: init().setLayoutId(..).setConvertListener(..). */
public class NiceDialog extends BaseNiceDialog {
    private int mLayoutId;
    private ViewConvertListener mConvertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        mConvertListener = convertListener;
        return this;
    }
}
