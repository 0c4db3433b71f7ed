/*
 * Supplies pager pages for album images, one zoomable picture per string. Glide options are built
 * once in the constructor and shared by all pages. newView inflates a new
 * item_activity_album_info_detail page, switches on zoom on its PhotoView and loads the image for
 * that position.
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

public class ActivityAlbumInfoDetailAdapter extends BaseViewPagerAdapter<String> {
    private RequestOptions mRequestOptions;

    public ActivityAlbumInfoDetailAdapter(Context context, List<String> list) {
        super(context,list);
        // fitCenter keeps the whole image in view, and default_icon stands in both during loading
        // and after a failed load.
        mRequestOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon);
    }

    @Override
    public View newView(int position) {
        View view = View.inflate(mContext, R.layout.item_activity_album_info_detail, null);
        PhotoView photoView = view.findViewById(R.id.iv_image);
        photoView.enable();
        GlideUtil.loadImage(mContext,getItem(position), mRequestOptions,photoView);
        return view;
    }
}
