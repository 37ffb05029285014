/*
 * Lazily loads four Proxima Nova weights from font resources and hands them to text views or
 * callers. Every public method first calls initIfNeeded with the context it has. The first call
 * loads all four typefaces from that context, and later calls reuse the cached values. The light
 * weight can only be applied through setTypefaceLight, since no getter returns it.
 */
package net.quamera.customer.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import kotlin.jvm.JvmStatic

import net.quamera.customer.R

/**
 * Utility functions for applying fonts
 */
object FontUtils {

    /**
     * These stay null until initIfNeeded has run, and afterwards they hold whatever getFont
     * returned.
     */
    private var typefaceLight: Typeface? = null
    private var typefaceRegular: Typeface? = null
    private var typefaceSemiBold: Typeface? = null
    private var typefaceBold: Typeface? = null

    /**
     * Set only after all four fonts have loaded. If a getFont call throws midway, it stays false
     * and the next call tries the whole load again.
     */
    private var initDone: Boolean = false


    // region API

    @JvmStatic
    fun setTypefaceLight(textView: TextView) {
        initIfNeeded(context = textView.context)
        textView.typeface = typefaceLight
    }

    @JvmStatic
    fun setTypefaceRegular(textView: TextView) {
        initIfNeeded(context = textView.context)
        textView.typeface = typefaceRegular
    }

    @JvmStatic
    fun setTypefaceSemiBold(textView: TextView) {
        initIfNeeded(context = textView.context)
        textView.typeface = typefaceSemiBold
    }

    @JvmStatic
    fun setTypefaceBold(textView: TextView) {
        initIfNeeded(context = textView.context)
        textView.typeface = typefaceBold
    }

    @JvmStatic
    fun getTypefaceRegular(context: Context): Typeface? {
        initIfNeeded(context = context)
        return typefaceRegular
    }

    @JvmStatic
    fun getTypefaceSemiBold(context: Context): Typeface? {
        initIfNeeded(context = context)
        return typefaceSemiBold
    }

    @JvmStatic
    fun getTypefaceBold(context: Context): Typeface? {
        initIfNeeded(context = context)
        return typefaceBold
    }

    // endregion


    // region private methods

    private fun initIfNeeded(context: Context) {
        // Once loaded, the fonts are never reloaded, even when a later call passes a different
        // context.
        if (initDone) {
            return
        }

        typefaceLight = ResourcesCompat.getFont(context, R.font.proximanova_light)
        typefaceRegular = ResourcesCompat.getFont(context, R.font.proximanova_regular)
        typefaceSemiBold = ResourcesCompat.getFont(context, R.font.proximanova_semibold)
        typefaceBold = ResourcesCompat.getFont(context, R.font.proximanova_bold)
        initDone = true
    }

    // endregion
}
