/*
 * Extends Glide's RequestBuilder so that every option, listener, thumbnail, error and load call
 * returns GlideRequest rather than the base type, and a chain keeps this type up to into(). Each
 * override calls the superclass method and casts the result back. The cast relies on the
 * superclass returning this builder or a copy made through clone(). Both keep the runtime class
 * GlideRequest. Builders are created by GlideRequests.as for a chosen resource type, or by copying
 * an existing builder under a new transcode class, as the download-only path does. Apart from what
 * RequestBuilder already holds, no state lives here.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose fluent methods return {@link GlideRequest}, so that chained calls keep
 * this type.
 *
 * @see RequestBuilder
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the settings of another builder, whatever its resource type, into a new builder that
     * transcodes to transcodeClass; getDownloadOnlyRequest below uses it to turn this request into
     * a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Creates a fresh builder bound to a Glide instance and request manager; GlideRequests.as
     * calls this, so requests typed through that manager start here.
     */
    GlideRequest(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Copies this builder with File as the transcode class, then applies RequestBuilder's
        // DOWNLOAD_ONLY_OPTIONS; because apply is overridden below, the result is still a
        // GlideRequest<File>.
        return ((GlideRequest<File>) new GlideRequest<File>(File.class, this)).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The FloatRange annotation lets lint flag call sites passing a multiplier outside 0 to 1.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
            boolean useUnlimitedSourceThreadPool) {
        return (GlideRequest<TranscodeType>)
                super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceThreadPool);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // The flag is stored like any other option; it only takes effect when the request runs.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // The placeholder is shown while the load is in progress; the Drawable may be null, and
        // the int overload below takes a drawable resource id instead.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Glide shows the fallback when the model passed to load is null, unlike error, which
        // covers a load that fails.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the size to load at; override(size) below is the same call with one value for both
        // width and height.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The signature Key is mixed into the cache key, so changing it keeps results cached under
        // the old key from being reused for the same model.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value to the Option's declared type, so a mismatched value
        // does not compile.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Chooses the resource class to decode into, separately from the transcode type fixed when
        // the builder was created.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        // Quality goes with the format chosen through encodeFormat; Bitmap.compress takes quality
        // from 0 to 100.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(int value) {
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only where a Bitmap transformation fits
        // the decoded type and skip it elsewhere; the plain forms such as centerCrop make it
        // required.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops into a circle; like the other crop and fit methods here, it only forwards the call
        // and casts the result back.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @SuppressWarnings({"unchecked", "varargs"})
    @Override
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are combined into one and applied in the order given.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @SuppressWarnings({"unchecked", "varargs"})
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated counterpart of the varargs transform above; it forwards to the superclass in
        // the same way.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers the transformation for resources of resourceClass only; other decoded types
        // are left untransformed.
        return (GlideRequest<TranscodeType>)
                super.optionalTransform(resourceClass, transformation);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> lock() {
        // After lock, further option changes on this builder throw, unless autoClone is also in
        // effect.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        // With autoClone, later option calls work on a copy. The cast back still holds because the
        // copy comes from the clone override at the end of this class.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @SuppressWarnings("CheckResult")
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        // BaseRequestOptions<?> accepts both plain RequestOptions and GlideOptions; their settings
        // are merged into this builder.
        return (GlideRequest<TranscodeType>) super.apply(o);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull  TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType only admits transitions that can animate this request's
        // result type.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // listener replaces any listeners set earlier and passing null clears them, while
        // addListener below adds to the existing ones.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // The error builder is started only when this request fails; error(Object) below takes a
        // model instead of a builder.
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Object o) {
        return (GlideRequest<TranscodeType>) super.error(o);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        // The thumbnail request loads alongside this one and is shown until the full result
        // arrives; the varargs and List forms below take several.
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable @SuppressWarnings("unchecked") RequestBuilder<TranscodeType>... builders) {
        // Java allows @SafeVarargs on an instance method only if it is final or private, so this
        // override is final and subclasses cannot override it.
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Deprecated: the thumbnail is this same request loaded at sizeMultiplier times the target
        // size.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // The annotation allows a null model, in which case the fallback set above is shown; the
        // typed overloads below cover common model types.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * {@inheritDoc}
     *
     * @param bmp
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bmp) {
        return (GlideRequest<TranscodeType>) super.load(bmp);
    }

    /**
     * {@inheritDoc}
     *
     * @param drawable
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * {@inheritDoc}
     *
     * @param url
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * {@inheritDoc}
     *
     * @param uri
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * {@inheritDoc}
     *
     * @param file
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * {@inheritDoc}
     *
     * @param resourceId
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The id may name a raw or a drawable resource, as the two annotations allow.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * {@inheritDoc}
     *
     * @param url
     */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated URL overload; it still forwards and casts like the rest.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy returned by the superclass is a
        // GlideRequest and the cast holds.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
