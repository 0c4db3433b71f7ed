/*
 * Crop aspect ratio and own-crop flag, zero or false until set through the builder.
 */
package com.jph.takephoto.model;

/** Aspect ratio the picture is cut to (centred). */
public class CropOptions {
    private int mAspectX;
    private int mAspectY;
    private boolean mWithOwnCrop;

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    public boolean isWithOwnCrop() {
        return mWithOwnCrop;
    }

    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        public Builder setAspectX(int aspectX) {
            mOptions.mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mOptions.mAspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mOptions.mWithOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
