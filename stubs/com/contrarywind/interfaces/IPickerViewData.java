package com.contrarywind.interfaces;

/** An item that gives the wheel its own display text. */
public interface IPickerViewData {
    String getPickerViewText();
}
