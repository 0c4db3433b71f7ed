/*
 * Starts a camera capture or a multi-pick from the gallery through the TakePhoto library. Both
 * entry points first set or clear compression on the TakePhoto they are given, then request either
 * a plain pick or a square crop. A camera shot is written to a fresh file under the app's cache,
 * named by the current time. The library then delivers the result to the activity.
 */
package cn.britenor.kkmembers.help;

import android.content.Context;
import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * 描述：拍照/相册选图. Results come back to the activity's takeSuccess/takeFail/takeCancel.
 */
public class TakePhotoHelper {

    public void takePhoto(Context context, TakePhoto takePhoto, boolean crop, boolean compress) {
        configCompress(takePhoto, compress);
        // A new file each time, so an earlier photo is not overwritten.
        Uri uri = Uri.fromFile(newImageFile(context));
        if (crop) {
            takePhoto.onPickFromCaptureWithCrop(uri, cropOptions());
        } else {
            takePhoto.onPickFromCapture(uri);
        }
    }

    /**
     * Picks up to limit images from the gallery.
     */
    public void takePhotoAlbum(Context context, TakePhoto takePhoto, boolean crop, boolean compress, int limit) {
        configCompress(takePhoto, compress);
        if (crop) {
            takePhoto.onPickMultipleWithCrop(limit, cropOptions());
        } else {
            takePhoto.onPickMultiple(limit);
        }
    }

    private void configCompress(TakePhoto takePhoto, boolean compress) {
        // When compress is false a null config is passed, which clears compression; otherwise
        // images are limited to 200 * 1024 = 204800 bytes and 1080 pixels.
        CompressConfig config = compress ? new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(1080).create() : null;
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions cropOptions() {
        // Aspect 1:1 gives a square crop, and setWithOwnCrop(true) uses the library's own crop
        // screen rather than another app.
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    private File newImageFile(Context context) {
        // The external cache can be null when shared storage is unavailable, so the internal cache
        // is used instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Two captures in the same millisecond would get the same name.
        File file = new File(dir, "take_photo/" + System.currentTimeMillis() + ".jpg");
        // Creates take_photo on first use; the result is ignored, and an existing directory is
        // fine.
        file.getParentFile().mkdirs();
        return file;
    }
}
