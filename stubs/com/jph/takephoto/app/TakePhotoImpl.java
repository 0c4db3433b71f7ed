/*
 * Turns every camera or gallery result into a JPEG in the cache dir through toJpeg and reports it
 * to one listener; where this stub differs from the TakePhoto library is noted at those points.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the camera (ACTION_IMAGE_CAPTURE into the given file, shared through the FileProvider
 * with authority "<package>.fileprovider") or the gallery (ACTION_GET_CONTENT, several pictures
 * when limit > 1). Each picture comes back as a JPEG in the cache dir (centre-cut to the crop
 * aspect, longest side and size limited by the compress config): its path is the compress path.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 0x3101;
    public static final int REQUEST_PICK = 0x3102;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig;
    private CropOptions mCropOptions;
    private String mCapturePath;
    private int mLimit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    /**
     * showCompressDialog is ignored here, whereas the library shows a progress dialog while it
     * compresses when the flag is true.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCapturePath = savedInstanceState.getString("takephoto_capture_path");
            mLimit = savedInstanceState.getInt("takephoto_limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("takephoto_capture_path", mCapturePath);
        outState.putInt("takephoto_limit", mLimit);
    }

    private void capture(Uri outPutUri, CropOptions options) {
        mCropOptions = options;
        File file = new File(outPutUri.getPath());
        mCapturePath = file.getAbsolutePath();
        Uri target;
        try {
            target = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            fail("无法保存照片: " + e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    /**
     * The library picks several pictures through its own album screen, which enforces the limit;
     * this stub sends the system ACTION_GET_CONTENT picker and only trims the result to mLimit
     * afterwards.
     */
    private void pick(int limit, CropOptions options) {
        if (limit <= 0) {
            return;
        }
        mLimit = limit;
        mCropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            fail("无法打开" + (requestCode == REQUEST_CAPTURE ? "相机" : "相册"));
        }
    }

    private void fail(String msg) {
        mListener.takeFail(TResult.of(new ArrayList<TImage>()), msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            if (mCapturePath != null) {
                uris.add(Uri.fromFile(new File(mCapturePath)));
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < mLimit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            fail("没有获取到图片");
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                String original = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                images.add(new TImage(original, toJpeg(uri)));
            } catch (IOException | RuntimeException e) {
                fail("图片处理失败: " + e.getMessage());
                return;
            }
        }
        mListener.takeSuccess(TResult.of(images));
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    /** Writes the picture at uri as a JPEG into the cache dir and returns the file's path. */
    private String toJpeg(Uri uri) throws IOException {
        File dir = new File(mActivity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + ".jpg");
        int maxPixel = mCompressConfig != null ? mCompressConfig.getMaxPixel() : Integer.MAX_VALUE;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        Bitmap bitmap = null;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxPixel) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        }
        if (bitmap == null) {
            // Not decodable here: keep the bytes as they are.
            try (InputStream in = open(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        }
        // The library opens a crop screen for the user, either its own or the system's as
        // isWithOwnCrop chooses; this stub never reads isWithOwnCrop and only cuts the centre of
        // the picture to the aspect ratio, with no user step.
        if (mCropOptions != null && mCropOptions.getAspectX() > 0 && mCropOptions.getAspectY() > 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int ax = mCropOptions.getAspectX();
            int ay = mCropOptions.getAspectY();
            int cw = w;
            int ch = h;
            if ((long) w * ay > (long) h * ax) {
                cw = Math.max(1, h * ax / ay);
            } else {
                ch = Math.max(1, w * ay / ax);
            }
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxPixel) {
            float scale = maxPixel / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (mCompressConfig != null && bytes.size() > mCompressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getAbsolutePath();
    }
}
