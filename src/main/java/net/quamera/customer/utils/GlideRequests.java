/*
 * Extends Glide's RequestManager so that requests typed through as, asBitmap, asGif, asDrawable,
 * asFile, the load overloads or the download methods come back as GlideRequest, and its default
 * options are stored as GlideOptions. The as override is the one place in this class where
 * builders are created. The other overrides call the superclass and cast, relying on it to obtain
 * its builders through as. The default-option methods return GlideRequests so configuration calls
 * can be chained.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestManager} whose request-building methods return {@link GlideRequest} and whose
 * request options are always kept as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    /**
     * RequestManager uses the lifecycle and tree node to start, stop and clear this manager's
     * requests along with the owning component.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * {@inheritDoc}
     *
     * @param resourceClass
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed request starts here: the builder gets this manager, plus the glide and
        // context fields inherited from RequestManager, with resourceClass as its transcode type.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("CheckResult")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // A GlideOptions argument is stored as given; any other RequestOptions is first applied
        // onto a new GlideOptions so its settings carry over into that type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull  RequestOptions requestOptions) {
        // Java does not inherit synchronized, so this override repeats it so callers still lock on
        // this manager; applying merges into the current defaults, while setDefaultRequestOptions
        // below replaces them.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized GlideRequests clearOnStop() {
        return (GlideRequests) super.clearOnStop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * {@inheritDoc}
     *
     * @see #asBitmap()
     * @see #asDrawable()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast relies on the superclass building this request through as, which is overridden
        // above to return GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * {@inheritDoc}
     *
     * @see #asBitmap()
     * @see #asDrawable()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * {@inheritDoc}
     *
     * @see #asBitmap()
     * @see #asDrawable()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * {@inheritDoc}
     *
     * @param bitmap
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // The plain load overloads give Drawable requests, the same as asDrawable().load(...);
        // other result types need asBitmap, asGif or asFile first.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * {@inheritDoc}
     *
     * @param drawable
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * {@inheritDoc}
     *
     * @param string
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * {@inheritDoc}
     *
     * @param uri
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    /**
     * {@inheritDoc}
     *
     * @param file
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * {@inheritDoc}
     *
     * @param resourceId
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * {@inheritDoc}
     *
     * @param url
     * @see #asDrawable()
     * @see #load(String)
     */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Deprecated URL overload, still returning a Drawable request like the other load methods.
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // downloadOnly and download yield File requests; download also sets the model, so only
        // into or submit remain to be called.
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }
}
