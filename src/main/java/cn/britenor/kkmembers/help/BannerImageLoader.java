/*
 * Image loader for the banner library: each banner ImageView is created plainly and filled through
 * GlideUtil with whatever path object the banner supplies.
 */
package cn.britenor.kkmembers.help;

import android.content.Context;
import android.widget.ImageView;

import cn.britenor.kkmembers.util.GlideUtil;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.loadImage(context, path, imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
