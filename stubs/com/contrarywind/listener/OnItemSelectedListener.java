package com.contrarywind.listener;

/** Told the wheel's index after a user scroll comes to rest on a new item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
