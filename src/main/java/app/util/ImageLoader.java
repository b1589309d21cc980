/*
 * Loads an image into an ImageView through the app's Glide wrappers, choosing the source from the
 * path string. The path can be an http(s) URL, a content URI, a PNG or JPEG data URI, or bare
 * Base64 text, which is decoded into bytes. Empty paths and strings that match none of these leave
 * the view untouched. The other methods add a transparent or a given placeholder, load a local
 * file, or round the corners.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import app.core.GlideRequestBuilder;
import app.core.GlideViews;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    public static void load(String imagePath, ImageView imageView) {
        // The transparent placeholder blanks the view while the request loads.
        load(imagePath, imageView, new RequestOptions().placeholder(android.R.color.transparent));
    }

    public static void loadWithPlaceholder(String imagePath, ImageView imageView, int placeholderResId) {
        load(imagePath, imageView, new RequestOptions().placeholder(placeholderResId));
    }

    public static void load(String path, ImageView imageView, RequestOptions options) {
        // A null or empty path returns before any request, so the view keeps what it already
        // shows.
        if (TextUtils.isEmpty(path)) return;

        GlideRequestBuilder<Drawable> requestBuilder;
        // Any path starting with "http" is loaded as a URL string.
        if (path.startsWith("http") || path.startsWith("https")) {
            requestBuilder = GlideViews.glideWith(imageView).loadString(path);
        } else if (path.startsWith("content")) {
            requestBuilder = GlideViews.glideWith(imageView).load(Uri.parse(path));
        } else {
            byte[] data;
            if (path.startsWith("data:image/png;base64,") || path.startsWith("data:image/jpg;base64,")
                    || path.startsWith("data:image/jpeg;base64,") || path.startsWith("data:image/*;base64,")) {
                // Keeps only the text after the first comma, so "data:image/png;base64,XYZ" gives
                // "XYZ". DEFAULT decoding tolerates line breaks in the payload.
                path = path.split(",")[1];
                data = Base64.decode(path, Base64.DEFAULT);
                requestBuilder = GlideViews.glideWith(imageView).loadBytes(data);
            } else {
                // Any other string is tried as raw Base64; isBase64 checks only its first 100
                // characters.
                if (Base64Utils.isBase64(path)) {
                    data = Base64.decode(path, Base64.DEFAULT);
                    requestBuilder = GlideViews.glideWith(imageView).loadBytes(data);
                } else {
                    // 没有需要显示的图片
                    return;
                }
            }
        }

        requestBuilder.apply(options).into(imageView);
    }

    public static void loadFile(String filePath, ImageView imageView) {
        GlideViews.glideWith(imageView)
                .loadString("file://" + filePath)
                .apply(new RequestOptions().placeholder(android.R.color.transparent))
                .into(imageView);
    }

    public static void loadRounded(String imagePath, ImageView imageView, int cornerRadius) {
        // bitmapTransform builds fresh options, so this variant sets no placeholder; the 0 is the
        // corner margin.
        load(imagePath, imageView, RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0)));
    }
}
