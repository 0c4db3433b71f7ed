/*
 * Supplies pager pages, one zoomable image per string in the list. The constructor builds one set
 * of Glide options that every page reuses. newView inflates a fresh item_activity_info_detail
 * page, switches on zoom on its PhotoView and loads that position's image.
 */
package cn.britenor.kkmembers.adapter;

import android.content.Context;
import android.view.View;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.base.BaseViewPagerAdapter;
import cn.britenor.kkmembers.util.GlideUtil;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ActivitiesInfoDetailAdapter extends BaseViewPagerAdapter<String> {
    private RequestOptions mRequestOptions;

    public ActivitiesInfoDetailAdapter(Context context, List<String> list) {
        super(context,list);
        // fitCenter keeps the whole image visible, and the same default_icon shows both while the
        // image loads and if the load fails.
        mRequestOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon);
    }

    @Override
    public View newView(int position) {
        View view = View.inflate(mContext, R.layout.item_activity_info_detail, null);
        PhotoView photoView = view.findViewById(R.id.iv_image);
        photoView.enable();
        GlideUtil.loadImage(mContext,getItem(position), mRequestOptions,photoView);
        return view;
    }
}
