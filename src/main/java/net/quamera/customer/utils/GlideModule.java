/*
 * Wraps Glide image loading in static helpers that each first check the Context, then build one
 * Glide request from a URL, File or drawable resource with an optional listener, transformation,
 * placeholder, thumbnail or cache signature. Every helper returns without starting a request when
 * shouldLoad rejects the Context, which happens for null or for an Activity that is finishing or
 * destroyed. Requests are tied to the Context through Glide.with, and results go either to an
 * ImageView or to a custom Bitmap target.
 */
package net.quamera.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class GlideModule extends AppGlideModule {

    /**
     * Fraction passed to thumbnail: Glide first shows the same image at 0.3 of the target's size,
     * so a 1000-pixel-wide view gets a 300-pixel preview until the full image arrives.
     */
    private static final float THUMBNAIL_SIZE_MULTIPLIER = 0.3f;

    public static void load(Context context, String url, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void load(Context context, File file, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(file)
                .into(imageView);
    }

    /**
     * Decodes to a Bitmap and delivers it to a target not tied to a view, so the caller handles
     * the result itself.
     */
    public static void loadAsBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * Variant for a view-bound target; the Bitmap goes through the target's callbacks instead of
     * being set on the ImageView directly.
     */
    public static void loadAsBitmap(Context context, String url, CustomViewTarget<ImageView, Bitmap> target) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * The listener is called on success or failure, and its return value decides whether Glide
     * then updates the view itself.
     */
    public static void load(Context context, String url, RequestListener<Drawable> listener, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .listener(listener)
                .into(imageView);
    }

    public static void loadWithThumbnail(Context context, String url, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context).load(url).thumbnail(THUMBNAIL_SIZE_MULTIPLIER).into(imageView);
    }

    public static void load(Context context, String url, Transformation<Bitmap> transformation, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .transform(transformation)
                .into(imageView);
    }

    /**
     * The placeholder resource is shown while the URL loads.
     */
    public static void load(Context context, String url, int placeholderResourceId, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .placeholder(placeholderResourceId)
                .into(imageView);
    }

    public static void load(Context context,
                            String url,
                            Transformation<Bitmap> transformation,
                            int placeholderResourceId,
                            ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .transform(transformation)
                .placeholder(placeholderResourceId)
                .into(imageView);
    }

    /**
     * Loads a bundled drawable resource by id through Glide so the transformation can be applied
     * to it.
     */
    public static void load(Context context, int drawableResourceId, Transformation<Bitmap> transformation, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(drawableResourceId)
                .transform(transformation)
                .into(imageView);
    }


    public static void load(Context context,
                            int drawableResourceId,
                            Transformation<Bitmap> transformation,
                            int placeholderResourceId,
                            ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(drawableResourceId)
                .transform(transformation)
                .placeholder(placeholderResourceId)
                .into(imageView);
    }

    public static void load(Context context, File file, Transformation<Bitmap> transformation, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        Glide.with(context)
                .load(file)
                .transform(transformation)
                .into(imageView);
    }

    /**
     * This loads image with cache key computed as current time milliseconds, which means
     * that resource will always be downloaded and disk cache for this download will always be updated
     */
    public static void loadWithSignature(Context context, String url, Transformation<Bitmap> transformation, ImageView imageView) {
        if (!shouldLoad(context)) {
            return;
        }

        // Two calls within the same millisecond produce the same key, so the second of them can
        // still be served from cache.
        Glide.with(context)
                .load(url)
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .transform(transformation)
                .into(imageView);
    }

    /**
     * Returns false for null and for an Activity that is destroyed or finishing, since Glide.with
     * rejects a destroyed Activity with an exception and a finishing one has no screen left to
     * show the image; any other Context, such as an Application, passes without further checks.
     */
    private static boolean shouldLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            //noinspection RedundantIfStatement
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
