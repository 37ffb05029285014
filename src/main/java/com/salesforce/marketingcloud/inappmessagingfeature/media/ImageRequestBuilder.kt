/*
 * Loads an in-app message image into an ImageView, trying a primary path and then an optional
 * fallback path, and reports through an error callback how the load ended. The fluent setters only
 * record state: scale steps, decoration, shadow, fallback and callback. into starts the work. Each
 * path is fetched through ImageCacheApi when it is an http or https URL, and otherwise read from
 * app assets or drawable resources. Each loaded bitmap goes through the recorded scale steps and
 * then one combined decoration and shadow step before it is set on the view.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import com.salesforce.marketingcloud.sfmcsdk.components.cache.ImageCacheApi
import com.salesforce.marketingcloud.sfmcsdk.components.cache.ImageLoadCallback
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

internal class ImageRequestBuilder(
    private val imageCacheApi: ImageCacheApi,
    private val primaryPath: String?,
) : IamRequestCreator {

    /**
     * Read once, when into is called, so fallback must be set before into. The other settings are
     * read only when a bitmap is displayed.
     */
    private var fallbackPath: String? = null
    /**
     * Grows with every fill or fit call and is never cleared. Calling fill and then fit runs both
     * steps, in that order, on every bitmap.
     */
    private val transformations = mutableListOf<ImageTransformation>()
    private var errorCallback: ((IamImageErrorResult) -> Unit)? = null
    /**
     * Replaced by each decorate call, so the last call wins. The two overloads reset each other's
     * corner field to null.
     */
    private var decorationParams: DecorationParams? = null
    private var shadowParams: ShadowParams? = null

    /**
     * Only one corner field is non-null, depending on which decorate overload built it.
     */
    data class DecorationParams(
        val cornerRadius: Float?,
        val cornerRadii: FloatArray?,
        val borderWidth: Float,
        val borderColor: Int,
    )

    data class ShadowParams(
        val radius: Float,
        val color: Int,
        val isInset: Boolean,
    )

    override fun fallback(path: String?): IamRequestCreator = apply { fallbackPath = path }

    override fun fill(): IamRequestCreator = apply {
        transformations.add(ScaleTransformation(ScaleTransformation.ScaleType.FILL))
    }

    override fun fit(): IamRequestCreator = apply {
        transformations.add(ScaleTransformation(ScaleTransformation.ScaleType.FIT))
    }

    override fun onError(callback: (IamImageErrorResult) -> Unit): IamRequestCreator = apply {
        errorCallback = callback
    }

    /**
     * The array is copied, so changing the caller's array afterwards does not change the
     * decoration.
     */
    override fun decorate(cornerRadii: FloatArray, borderWidth: Float, borderColor: Int): IamRequestCreator = apply {
        decorationParams = DecorationParams(
            cornerRadius = null,
            cornerRadii = cornerRadii.copyOf(),
            borderWidth = borderWidth,
            borderColor = borderColor,
        )
    }

    override fun decorate(cornerRadius: Float, borderWidth: Float, borderColor: Int): IamRequestCreator = apply {
        decorationParams = DecorationParams(
            cornerRadius = cornerRadius,
            cornerRadii = null,
            borderWidth = borderWidth,
            borderColor = borderColor,
        )
    }

    override fun shadow(radius: Float, color: Int, isInset: Boolean): IamRequestCreator = apply {
        shadowParams = ShadowParams(radius, color, isInset)
    }

    override fun into(view: ImageView) {
        loadThenMaybeFallback(view, primaryPath, fallbackPath)
    }

    /**
     * When the primary loads, nothing is reported. When the fallback is shown instead,
     * ALT_DISPLAYED is reported. When both fail, or there is no fallback, TOTAL_FAILURE is
     * reported. The failure exception is not passed on.
     */
    private fun loadThenMaybeFallback(view: ImageView, primary: String?, fallback: String?) {
        // Load primary image
        loadBitmap(
            path = primary,
            target = view,
            onSuccess = { bitmap ->
                displayBitmap(view, bitmap, null)
            },
            onFailure = {
                if (!fallback.isNullOrEmpty()) {
                    // A null or empty fallback skips this second attempt and counts as total
                    // failure straight away.
                    loadBitmap(
                        path = fallback,
                        target = view,
                        onSuccess = { bitmap ->
                            displayBitmap(view, bitmap) {
                                // Invoked only after the fallback bitmap has been set on the view,
                                // which may be a posted, later frame.
                                errorCallback?.invoke(IamImageErrorResult.ALT_DISPLAYED)
                            }
                        },
                        onFailure = {
                            errorCallback?.invoke(IamImageErrorResult.TOTAL_FAILURE)
                        }
                    )
                } else {
                    errorCallback?.invoke(IamImageErrorResult.TOTAL_FAILURE)
                }
            }
        )
    }

    private fun loadBitmap(
        path: String?,
        target: ImageView,
        onSuccess: (Bitmap) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Null or empty paths fail here, before the cache or the app's assets are touched.
        if (path.isNullOrEmpty()) {
            onFailure(IllegalArgumentException("Image path is null or empty"))
            return
        }

        // Only http and https schemes go to the cache. Every other path, including ones with other
        // schemes, is treated as a local name.
        if (isRemoteUrl(path)) {
            imageCacheApi.loadImage(path, object : ImageLoadCallback {
                override fun onSuccess(bitmap: Bitmap) {
                    onSuccess.invoke(bitmap)
                }

                override fun onError(error: Exception) {
                    onFailure.invoke(error)
                }
            })
        } else {
            val bitmap = loadLocalBitmap(target, path)
            if (bitmap != null) {
                onSuccess(bitmap)
            } else {
                onFailure(IllegalStateException("Failed to load local image: $path"))
            }
        }
    }

    private fun isRemoteUrl(path: String): Boolean {
        val scheme = try {
            Uri.parse(path).scheme
        } catch (e: Exception) {
            null
        }
        // An unparseable path gives a null scheme. The null-safe equals then returns false, so
        // such paths are loaded locally.
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    private fun loadLocalBitmap(target: ImageView, path: String): Bitmap? {
        // Try assets first
        try {
            // decodeStream returns null for data it cannot decode. The code then falls through to
            // the resource lookup instead of failing.
            val assetBitmap = target.context.assets.open(path).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
            if (assetBitmap != null) return assetBitmap
        } catch (e: Exception) {
            SdkLogger.IAM.d(TAG) { "Failed to load asset: $path - ${e.message}" }
        }

        // Try resources
        val resourceName = path.substringBeforeLast('.')
        // The resource name is the path up to its last dot, e.g. "logo.png" looks up drawable
        // "logo". A path with no dot is used whole.
        return try {
            val resourceId = target.context.resources.getIdentifier(
                resourceName,
                "drawable",
                target.context.packageName
            )

            // getIdentifier returns 0 when no drawable matches, which ends in a null result and a
            // load failure.
            if (resourceId != 0) {
                BitmapFactory.decodeResource(target.context.resources, resourceId)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun displayBitmap(view: ImageView, bitmap: Bitmap, onDisplayed: (() -> Unit)?) {
        fun apply() {
            val transformed = applyTransformations(bitmap, view)
            view.setImageBitmap(transformed)
            onDisplayed?.invoke()
        }
        // A view that has not been measured has zero size, and scaling would then leave the bitmap
        // unchanged. Posting defers the work to the view's message queue so it can run after
        // layout.
        if (view.width <= 0 || view.height <= 0) view.post { apply() } else apply()
    }

    private fun applyTransformations(bitmap: Bitmap, target: ImageView): Bitmap {
        // Apply existing transformations (fit/fill)
        var result = bitmap
        // Each step gets the previous step's output.
        transformations.forEach { result = it.transform(result, target) }

        // Apply decoration if configured
        val decoration = decorationParams
        val shadow = shadowParams
        // A single decoration pass handles both settings. If only one is set, the other's values
        // default to zero or transparent.
        if (decoration != null || shadow != null) {
            result = DecorationTransformation(
                cornerRadius = decoration?.cornerRadius ?: 0f,
                cornerRadii = decoration?.cornerRadii?.takeIf { it.size == 8 },
                borderWidth = decoration?.borderWidth ?: 0f,
                borderColor = decoration?.borderColor ?: Color.TRANSPARENT,
                shadowRadius = shadow?.radius ?: 0f,
                shadowColor = shadow?.color ?: Color.TRANSPARENT,
                shadowIsInset = shadow?.isInset ?: false
            ).transform(result, target)
        }

        return result
    }

    companion object {
        private const val TAG = "ImageRequestBuilder"
    }
}
