/*
 * Compression limits, defaulting to 1200 pixels and 100 KB, set through a chained builder.
 */
package com.jph.takephoto.compress;

/** Limits of the compressed JPEG: longest side in pixels and file size in bytes. */
public class CompressConfig {
    private int mMaxPixel = 1200;
    private int mMaxSize = 100 * 1024;

    public int getMaxPixel() {
        return mMaxPixel;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public static class Builder {
        private final CompressConfig mConfig = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            mConfig.mMaxPixel = maxPixel;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            mConfig.mMaxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return mConfig;
        }
    }
}
