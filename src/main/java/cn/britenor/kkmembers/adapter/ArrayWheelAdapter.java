/*
 * Adapts a plain List to the WheelAdapter interface. A null list behaves as empty: getItemsCount
 * returns 0, indexOf returns -1, and getItem returns "" for any index outside the list.
 */
package cn.britenor.kkmembers.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * 描述：WheelView的列表适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    /**
     * The list passed in is stored as given, not copied, so later changes to it show up in the
     * wheel.
     */
    private List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range reads return "" instead of throwing. With three items, getItem(3) and
        // getItem(-1) both give "".
        if (index >= 0 && index < getItemsCount()) {
            return mItems.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return mItems == null ? -1 : mItems.indexOf(o);
    }
}
