package com.li.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /** Longest side of an image read for upload. */
    private static final int MAX_SIDE = 1280;

    /**
     * The image at path, scaled down by a power of two to at most MAX_SIDE; null if unreadable.
     */
    public static Bitmap getBitmapByPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image at path, written as a JPEG for upload into type's cache directory.
     */
    public static File getUploadImagePath(FileUtils.FileType type, String path) {
        return getUploadImagePath(type, getBitmapByPath(path));
    }

    public static File getUploadImagePath(FileUtils.FileType type, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = FileUtils.genFile(type, bitmap);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            L.e("ImageUtils", "can't write " + file + ": " + e);
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Deletes name (a file, or a directory with what it holds) from the app's cache directory.
     */
    public static void deleteFile(Context context, String name) {
        delete(new File(context.getCacheDir(), name));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void showImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
