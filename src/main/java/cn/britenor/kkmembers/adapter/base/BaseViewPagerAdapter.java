/*
 * Base for ViewPagers whose pages are plain Views. Each page view serves as its own key:
 * instantiateItem returns the view, isViewFromObject compares by identity, and destroyItem casts
 * the key back to View to remove it.
 */
package cn.britenor.kkmembers.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述：ViewPager适配器基类. Each page is the view newView builds; a null list gives no pages.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    protected Context mContext;
    protected List<T> mList;

    public BaseViewPagerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public abstract View newView(int position);

    public T getItem(int position) {
        // This reads mList directly, so it is valid only for positions below getCount() and only
        // when the list is non-null.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = newView(position);
        // The page must be added to the container here, because the pager expects instantiateItem
        // to attach the view it returns.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check works because instantiateItem returned the page view itself as the key.
        return view == object;
    }
}
