package com.jph.takephoto.model;

import java.util.ArrayList;

/** The pictures of one take; getImage() is the first (null when there is none). */
public class TResult {
    private final ArrayList<TImage> mImages;

    private TResult(ArrayList<TImage> images) {
        mImages = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        return new TResult(images);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return mImages;
    }

    public TImage getImage() {
        return mImages.isEmpty() ? null : mImages.get(0);
    }
}
