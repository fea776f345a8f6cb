package com.yh.ui.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images before upload. T is the element type of the list given and returned:
 * String paths or Files. Images within the size limit, and files that cannot be decoded, are
 * passed on unchanged; larger ones are scaled to at most MAX_SIDE pixels on their long side and
 * saved as JPEG, lowering the quality until they fit, into new temporary files.
 */
public class ImageCompressor<T> {

    private static final int MAX_SIDE = 1920;

    public interface CompressCallback {
        /**
         * Called on the caller's thread before compression starts.
         */
        void onPrepared();

        /**
         * Called on the main thread with the compressed images, in the order given and of the
         * same type (String path or File).
         */
        void onSuccess(List list);
    }

    /**
     * Compresses each image to at most maxKb kilobytes on a background thread.
     */
    public void compress(List<? extends T> images, int maxKb, CompressCallback callback) {
        callback.onPrepared();
        final List<T> sources = new ArrayList<>(images);
        new Thread(() -> {
            List<Object> result = new ArrayList<>();
            for (T image : sources) {
                File file = image instanceof File ? (File) image : new File(String.valueOf(image));
                File out = compressFile(file, maxKb * 1024L);
                result.add(image instanceof File ? out : out == file ? image : out.getPath());
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
        }, "ImageCompressor").start();
    }

    private static File compressFile(File file, long maxBytes) {
        if (!file.isFile() || file.length() <= maxBytes) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > maxBytes && quality >= 10);
        bitmap.recycle();
        try {
            File out = File.createTempFile("compressed_", ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bytes.writeTo(stream);
            } finally {
                stream.close();
            }
            return out;
        } catch (IOException e) {
            return file;
        }
    }
}
