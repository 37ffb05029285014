/*
 * Resolves a typeface for a font style. It first tries the font system supplied by
 * fontSystemProvider and logs when that fails. Failing that, it uses TalsanoFontSystem.Default.
 * Each system maps the style to a FontSource, which is either a font resource id or an asset path.
 * Asset loads are cached per path as a Result, so an asset path that failed to load is not retried
 * by the same instance.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.talsano.surveys.FontSource
import com.talsano.surveys.TalsanoFontSystem
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.storage.interfaces.TalsanoFontSystemProvider

internal class TalsanoFontProvider(
    private val fontSystemProvider: TalsanoFontSystemProvider,
    private val logger: Logger,
) : FontProvider {

    /**
     * Keyed by asset path. Failures are stored alongside successes, so a bad path costs only one
     * load attempt.
     */
    private val assetTypefaceCache = mutableMapOf<String, Result<Typeface>>()

    override fun provideFont(
        context: Context,
        fontType: FontType
    ): Typeface? {
        // The default system is consulted only when the configured one yields null. The fallback
        // can also return null.
        return loadFont(context, fontType) ?: loadFallbackFont(context, fontType)
    }

    private fun loadFont(context: Context, fontType: FontType): Typeface? {
        val fontSystem = fontSystemProvider.provideFontSystem()
        val fontSource = getSourceFor(fontSystem, fontType)
        return loadFont(fontSource, context).also {
            // Only a miss in the configured system is logged. A miss in the fallback is silent.
            if (it == null) logger.logException(Exception("Font not found for fontType: $fontType"))
        }
    }

    private fun loadFallbackFont(context: Context, fontType: FontType): Typeface? {
        val fontSystem = TalsanoFontSystem.Default
        val fontSource = getSourceFor(fontSystem, fontType)
        return loadFont(fontSource, context)
    }

    /**
     * The when is exhaustive over FontType, so adding a style requires a branch here.
     */
    private fun getSourceFor(fontSystem: TalsanoFontSystem, fontType: FontType) = when (fontType) {
        FontType.REGULAR -> fontSystem.regular
        FontType.REGULAR_ITALIC -> fontSystem.regularItalic
        FontType.BOLD -> fontSystem.bold
        FontType.BOLD_ITALIC -> fontSystem.boldItalic
    }

    private fun loadFont(fontSource: FontSource, context: Context): Typeface? {
        return when (fontSource) {
            is FontSource.ResId -> load(fontSource, context)
            is FontSource.AssetPath -> load(fontSource, context)
        }
    }

    private fun load(resId: FontSource.ResId, context: Context): Typeface? {
        return try {
            ResourcesCompat.getFont(context, resId.resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private fun load(assetPath: FontSource.AssetPath, context: Context): Typeface? {
        val path = assetPath.path
        // getOrPut stores the first outcome for a path. Later calls return the cached typeface, or
        // null for a cached failure.
        return assetTypefaceCache.getOrPut(path) {
            try {
                Result.success(Typeface.createFromAsset(context.assets, path))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.getOrNull()
    }
}
