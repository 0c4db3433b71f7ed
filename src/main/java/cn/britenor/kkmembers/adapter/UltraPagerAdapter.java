/*
 * Supplies banner pages to a ViewPager from a list of strings, one page per string, each passed to
 * GlideUtil.loadDefaultImage. The pager calls instantiateItem to build and attach a page and
 * destroyItem to remove it. isViewFromObject pairs each page view with the key object returned
 * when the page was created.
 */
package cn.britenor.kkmembers.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.util.GlideUtil;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    private List<String> mData;
    private Context mContext;

    public UltraPagerAdapter(Context mContext,List<String> mData) {
        this.mData = mData;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        // The count is read from the list on each call, so an empty list gives no pages.
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner,null);
        ImageView imageView= view.findViewById(R.id.iv_banner);
        GlideUtil.loadDefaultImage(mContext,mData.get(position),imageView);
        // PagerAdapter expects instantiateItem to attach the page to the container itself. The
        // same view is then returned as the page's key object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view==object;
    }
}
