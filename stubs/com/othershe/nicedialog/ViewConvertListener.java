package com.othershe.nicedialog;

/** Fills in the views of a NiceDialog once its layout is inflated. */
public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
