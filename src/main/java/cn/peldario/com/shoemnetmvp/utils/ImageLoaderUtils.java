/*
 * Thin wrappers over Glide that load a URL into an ImageView, either as it is or cropped to a
 * circle. Glide.with(context) ties each request to that context's lifecycle.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayRound(Context context, ImageView imageView, String url) {
        // circleCropTransform crops the image to a circle that fits inside the view.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Round image; skipCache != 0 loads it fresh, bypassing Glide's caches (e.g. a changed avatar). */
    public static void displayRound(Context context, ImageView imageView, String url, int skipCache) {
        RequestOptions options = RequestOptions.circleCropTransform();
        if (skipCache != 0) {
            // Skipping the memory cache and using DiskCacheStrategy.NONE makes Glide fetch the URL
            // again, so a new image at an unchanged address replaces the cached copy.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
