package net.quamera.customer.ui.booksyclub

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Scroll-driven state for the expandable QuameraClub promotion banner. The card scrolls off the top
 * of the list as the user scrolls down (see [nestedScrollConnection]); [collapsedFraction] is the
 * synchronous source of truth, and [offsetPx] derives the current pixel offset from it.
 */
class QuameraClubExplorePromotionBannerState(
    initialFraction: Float = 0f,
) {
    /**
     * Clamped so both caller values and restored values stay within 0..1.
     */
    private val fraction = mutableFloatStateOf(initialFraction.coerceIn(0f, 1f))

    /** 0 = fully expanded (in view), 1 = fully collapsed (off-screen). */
    val collapsedFraction: Float
        get() = fraction.floatValue

    /** Pixel offset to draw the banner shifted upward by; 0 when fully expanded. */
    val offsetPx: Float
        get() = (-collapsedFraction * collapseLimitPx).let { if (it == 0f) 0f else it }

    private var descriptionHeightPx = 0f
    private var chromeHeightPx = 0f

    /**
     * The banner can scroll away by its description height plus the chrome measured around the
     * description.
     */
    private val collapseLimitPx: Float
        get() = descriptionHeightPx + chromeHeightPx

    /** Reports the collapsible description's measured height in pixels. */
    fun updateDescriptionHeight(heightPx: Float) {
        if (descriptionHeightPx == heightPx) return

        descriptionHeightPx = heightPx
    }

    /** Reports the measured height of the fixed chrome around the description. */
    fun updateChromeHeight(heightPx: Float) {
        if (chromeHeightPx == heightPx) return

        chromeHeightPx = heightPx
    }

    fun expand() {
        fraction.floatValue = 0f
    }

    /** Clears measured heights. */
    fun clearMeasurements() {
        // The fraction is kept, so the offset reads 0 until heights are reported again.
        descriptionHeightPx = 0f
        chromeHeightPx = 0f
    }

    /** Applies a vertical scroll [delta] to [offsetPx]; returns the leftover delta for the list scroll. */
    private fun consume(delta: Float): Float {
        // With nothing measured there is nothing to collapse. Nothing is consumed, and the
        // division below never sees zero.
        if (collapseLimitPx == 0f) return 0f

        val currentOffset = offsetPx
        // Example: limit 200, offset -50, delta -300 gives a new offset of -200 and a fraction of
        // 1. The call returns -150.
        val newOffset = (currentOffset + delta).coerceIn(-collapseLimitPx, 0f)
        fraction.floatValue = -newOffset / collapseLimitPx
        return newOffset - currentOffset
    }

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // Upward scrolls (negative y) collapse the banner before the list moves. Downward
            // scrolls wait for onPostScroll.
            if (available.y >= 0f) return Offset.Zero

            return Offset(x = 0f, y = consume(available.y))
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            // Expanding uses only what the list left unconsumed, so the banner returns after the
            // list reaches its top.
            if (available.y <= 0f) return Offset.Zero

            return Offset(x = 0f, y = consume(available.y))
        }
    }

    companion object {
        /**
         * Only the fraction is saved, so heights must be measured again after restore.
         */
        val Saver: Saver<QuameraClubExplorePromotionBannerState, Float> = Saver(
            save = { it.collapsedFraction },
            restore = { QuameraClubExplorePromotionBannerState(it) },
        )
    }
}
