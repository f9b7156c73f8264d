// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto): system camera/gallery intents, centre crop, JPEG shrink.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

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

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 0x3101;
    private static final int PICK_FROM_GALLERY = 0x3102;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // No EXTRA_OUTPUT is given to the camera here, so only its small "data" thumbnail is
        // saved, while the library hands the camera outPutUri for a full-size picture.
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_FROM_CAPTURE, outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_FROM_CAPTURE, outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY, null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY, outPutUri, options);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here; the library shows a progress dialog while
        // compressing when it is true.
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outUri = savedInstanceState.getParcelable("outUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outUri", outUri);
    }

    private void pick(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(TResult.of(null), "没有可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            File file = outUri != null ? new File(outUri.getPath())
                    : new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            if (requestCode == PICK_FROM_CAPTURE) {
                // Without EXTRA_OUTPUT the camera hands back its picture in the "data" extra.
                Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) throw new IOException("没有拍到照片");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                if (data == null || data.getData() == null) throw new IOException("没有选到图片");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            listener.takeSuccess(TResult.of(new TImage(process(file))));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
        }
    }

    private String process(File file) throws IOException {
        boolean crop = cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0;
        if (!crop && compressConfig == null) return file.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (compressConfig != null && compressConfig.getMaxPixel() > 0
                && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > compressConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return file.getPath();
        if (crop) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Only aspectX and aspectY are used, with no crop screen, whereas the library lets the
            // user crop and also applies the output width and height.
            int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
            int ch = cw * cropOptions.getAspectY() / cropOptions.getAspectX();
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (compressConfig != null && bytes.size() > compressConfig.getMaxSize() && quality > 0);
        File out = new File(file.getParentFile(), "c_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getPath();
    }
}
