package com.telmero.bwallet.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.util.Base64Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image helpers.
 */
public final class ImageUtils {

    /**
     * The file's bytes as one line of Base64; "" when it cannot be read.
     */
    public static String toBase64(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64Utils.encodeToString(bytes);
    }

    /**
     * A copy of src with content drawn across its middle in the given size (px) and colour;
     * src is recycled when recycle is true.
     */
    public static Bitmap addTextWatermark(Bitmap src, String content, float textSize, int color, boolean recycle) {
        Bitmap ret = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Canvas canvas = new Canvas(ret);
        canvas.drawText(content, (ret.getWidth() - bounds.width()) / 2f,
                (ret.getHeight() + bounds.height()) / 2f, paint);
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    /**
     * Writes src to filePath (its folders are made) in the format and quality given; src is
     * recycled when recycle is true. False when it could not be written.
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, int quality, boolean recycle) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = src.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        if (recycle && !src.isRecycled()) src.recycle();
        return ok;
    }

    /**
     * Saves src to the gallery (in Pictures/dirName from Android 10 on; dirName defaults to the
     * app's package name), named by the time; src is recycled when recycle is true. The image's
     * Uri, or null when it could not be written.
     */
    public static Uri saveImage(Bitmap src, String dirName, Bitmap.CompressFormat format, int quality, boolean recycle) {
        Context context = AppContext.get();
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/"
                    + (dirName != null ? dirName : context.getPackageName()));
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            boolean ok;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                ok = out != null && src.compress(format, quality, out);
            } catch (IOException e) {
                e.printStackTrace();
                ok = false;
            }
            if (!ok) {
                resolver.delete(uri, null, null);
                uri = null;
            }
        }
        if (recycle && !src.isRecycled()) src.recycle();
        return uri;
    }
}
