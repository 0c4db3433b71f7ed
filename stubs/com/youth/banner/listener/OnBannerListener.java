package com.youth.banner.listener;

/** Told the 0-based index of the banner image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
