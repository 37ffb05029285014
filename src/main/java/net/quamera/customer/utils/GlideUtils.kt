/*
 * Wraps Glide image loads so each request first runs the caller's context through the private
 * safeContext check and does nothing when that yields null. Each overload then chains the source,
 * an optional transformation, thumbnail or placeholder, and finally the target, in that order. The
 * @JvmStatic overloads can be called from Java without going through INSTANCE.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.CustomTarget
import java.io.File

object GlideUtils {

    /**
     * Fraction of the target size used for the preview load: for a 200-pixel view, the thumbnail
     * is decoded at about 60 pixels and shown until the full image arrives.
     */
    private const val THUMBNAIL_SIZE_MULTIPLIER = 0.3f

    @JvmStatic
    fun load(context: Context?, image: String?, imageView: ImageView) {
        (context.safeContext?.let { Glide.with(it) })
            ?.load(image)
            ?.into(imageView)
    }

    /**
     * The decoded Bitmap goes to the caller's CustomTarget instead of a view, so the caller
     * decides what to do with it.
     */
    fun loadAsBitmap(context: Context?, image: String?, customTarget: CustomTarget<Bitmap>) {
        (context.safeContext?.let { Glide.with(it) })
            ?.asBitmap()
            ?.load(image)
            ?.into(customTarget)
    }

    fun loadWithThumbnail(context: Context?, image: String?, imageView: ImageView) {
        context.safeContext?.let {
            Glide.with(it)
                .load(image)
                .thumbnail(THUMBNAIL_SIZE_MULTIPLIER)
                .into(imageView)
        }
    }

    @JvmStatic
    fun load(context: Context?, image: String?, transformation: Transformation<Bitmap>, placeholderId: Int, imageView: ImageView) {
        (context.safeContext?.let { Glide.with(it) })
            ?.load(image)
            ?.transform(transformation)
            ?.placeholder(placeholderId)
            ?.into(imageView)
    }

    fun load(context: Context?, image: String?, transformation: Transformation<Bitmap>, imageView: ImageView) {
        (context.safeContext?.let { Glide.with(it) })
            ?.load(image)
            ?.transform(transformation)
            ?.into(imageView)
    }

    fun load(context: Context?, image: String?, placeholderId: Int, imageView: ImageView) {
        (context.safeContext?.let { Glide.with(it) })
            ?.load(image)
            ?.placeholder(placeholderId)
            ?.into(imageView)
    }

    @JvmStatic
    fun load(context: Context?, file: File?, imageView: ImageView) {
        (context.safeContext?.let { Glide.with(it) })
            ?.load(file)
            ?.into(imageView)
    }

    /**
     * Loads a drawable resource id rather than a string path or File.
     */
    @JvmStatic
    fun load(context: Context?, resId: Int, transformation: Transformation<Bitmap>, imageView: ImageView) {
        (context.safeContext?.let { Glide.with(it) })
            ?.load(resId)
            ?.transform(transformation)
            ?.into(imageView)
    }

    // Null when there is no context or it is an activity that is finishing or destroyed.
    private val Context?.safeContext: Context?
        get() {
            if (this == null) return null
            // Glide.with rejects an activity that is already destroyed, so such activities are
            // filtered out before a request is built.
            if (this is Activity) {
                return if (isDestroyed || isFinishing) null
                else this
            }
            // Application and other non-activity contexts pass through unchanged.
            return this
        }

}
