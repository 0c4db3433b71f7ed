/*
 * Loads images into an ImageView or an ImageViewTarget with Glide. Each call takes a Context or a
 * Fragment, which sets the lifecycle the request follows. Most overloads apply the shared
 * mRequestOptions. The defaultPic overloads build new options with a placeholder but no error
 * image, so a failed load leaves the placeholder showing. The options overloads use only the
 * caller's options, and loadDefaultImage applies none.
 */
package cn.britenor.kkmembers.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideUtil {

    /**
     * Shared by several overloads: center-cropped, caching both source and transformed images on
     * disk, with default_icon shown while loading and on error.
     */
    private static RequestOptions mRequestOptions = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.default_icon)
            .error(R.mipmap.default_icon);
    private static DrawableTransitionOptions mDrawableTransitionOptions = new DrawableTransitionOptions().crossFade(800);

    /**
     * Glide.with(context) ties the request to an Activity's lifecycle when given one. Otherwise it
     * is tied to the application.
     */
    public static void loadImage(Context context, Object source, ImageView view) {
        Glide.with(context)
                .load(source)
                .apply(mRequestOptions)
                .into(view);
    }

    /**
     * The request is paused and cleared with the fragment's lifecycle.
     */
    public static void loadImage(Fragment fragment, Object source, ImageView view) {
        Glide.with(fragment)
                .load(source)
                .apply(mRequestOptions)
                .into(view);
    }

    /**
     * Loads with Glide's defaults only: no crop, no placeholder and no error image.
     */
    public static void loadDefaultImage(Context context, Object source, ImageView view) {
        Glide.with(context)
                .load(source)
                .into(view);

    }

    /**
     * Example: defaultPic = R.mipmap.default_icon shows that icon while loading, but nothing is
     * set for failures.
     */
    public static void loadImage(Context context, Object source, int defaultPic, ImageView view) {
        Glide.with(context)
                .load(source)
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(defaultPic))
                .into(view);
    }

    public static void loadImage(Fragment fragment, Object source, int defaultPic, ImageView view) {
        Glide.with(fragment)
                .load(source)
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(defaultPic))
                .into(view);
    }

    /**
     * The caller's options replace the shared defaults entirely, so any crop or placeholder must
     * be in options.
     */
    public static void loadImage(Context context, Object source, RequestOptions options, ImageView view) {
        Glide.with(context)
                .load(source)
                .apply(options)
                .into(view);
    }

    public static void loadImage(Fragment fragment, Object source, RequestOptions options, ImageView view) {
        Glide.with(fragment)
                .load(source)
                .apply(options)
                .into(view);
    }

    /**
     * A custom ImageViewTarget decides how the loaded drawable is applied to its view.
     */
    public static void loadImage(Context context, Object source, ImageViewTarget target) {
        Glide.with(context)
                .load(source)
                .apply(mRequestOptions)
                .into(target);
    }

    public static void loadImage(Fragment fragment, Object source, ImageViewTarget target) {
        Glide.with(fragment)
                .load(source)
                .apply(mRequestOptions)
                .into(target);
    }

    /**
     * The listener sees load failures and successes. Returning true from its callbacks stops Glide
     * from setting the image on the view.
     */
    public static void loadImage(Context context, Object source, RequestListener listener, ImageView view) {
        Glide.with(context)
                .load(source)
                .apply(mRequestOptions)
                .listener(listener)
                .into(view);
    }

    public static void loadImage(Fragment fragment, Object source, RequestListener listener, ImageView view) {
        Glide.with(fragment)
                .load(source)
                .apply(mRequestOptions)
                .listener(listener)
                .into(view);
    }
}
