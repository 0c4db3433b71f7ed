package com.jph.takephoto.model;

/** One picked picture: where it came from and the local JPEG made from it. */
public class TImage {
    private final String mOriginalPath;
    private final String mCompressPath;

    public TImage(String originalPath, String compressPath) {
        mOriginalPath = originalPath;
        mCompressPath = compressPath;
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
