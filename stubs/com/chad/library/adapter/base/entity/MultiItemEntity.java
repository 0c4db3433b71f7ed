package com.chad.library.adapter.base.entity;

/** A list item that tells a BaseMultiItemQuickAdapter which row type it is. */
public interface MultiItemEntity {
    int getItemType();
}
