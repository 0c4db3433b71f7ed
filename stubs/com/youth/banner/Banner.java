/*
 * Builds its pager, title and dot bar in code. start() copies the images and titles set last into
 * a looping adapter whose count is 400 times the image count when there are two or more images,
 * and opens near the middle on a page that maps to image 0. A Runnable advances one page every 2 s
 * while the view is attached and there is more than one image. Pages map back to images by modulo,
 * which recolours the dots, sets the title and gives a tap's 0-based index to the listener.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-playing, looping image pager with a bottom bar (title and one dot per image). Its
 * children are built in code; start() (re)builds the pages from the images set last.
 */
public class Banner extends FrameLayout {
    private static final int DELAY = 2000;
    private static final int LOOP_FACTOR = 400;

    private final ViewPager mPager;
    private final TextView mTitle;
    private final LinearLayout mDots;
    private final LinearLayout mBar;
    private final List<Object> mImages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private List<?> mPendingImages;
    private List<String> mPendingTitles;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFFFFFFFF);
        mTitle.setSingleLine(true);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mDots = new LinearLayout(context);
        mBar.addView(mDots);
        addView(mBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(realPosition(position));
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The style is only stored and never read here, so the layout does not depend on the value; in
     * the library the style chooses which indicator and title parts appear.
     */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mPendingImages = imageUrls;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mPendingTitles = titles;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Copies the images and titles set last and shows them from the first one. */
    public Banner start() {
        stopAutoPlay();
        mImages.clear();
        if (mPendingImages != null) {
            mImages.addAll(mPendingImages);
        }
        mTitles.clear();
        if (mPendingTitles != null) {
            mTitles.addAll(mPendingTitles);
        }
        mDots.removeAllViews();
        for (int i = 0; i < mImages.size() && mImages.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(4);
            mDots.addView(dot, lp);
        }
        mBar.setVisibility(mImages.isEmpty() ? GONE : VISIBLE);
        mPager.setAdapter(new ImageAdapter());
        if (mImages.size() > 1) {
            int middle = mImages.size() * LOOP_FACTOR / 2;
            mPager.setCurrentItem(middle - middle % mImages.size(), false);
        }
        showSelected(0);
        startAutoPlay();
        return this;
    }

    private int realPosition(int position) {
        return mImages.isEmpty() ? 0 : position % mImages.size();
    }

    private void showSelected(int index) {
        String title = index < mTitles.size() ? mTitles.get(index) : null;
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? INVISIBLE : VISIBLE);
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    public void startAutoPlay() {
        removeCallbacks(mTick);
        if (mImages.size() > 1 && isAttachedToWindow()) {
            postDelayed(mTick, DELAY);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size() > 1 ? mImages.size() * LOOP_FACTOR : mImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = realPosition(position);
            ImageView image = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(index), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(index);
                    }
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
