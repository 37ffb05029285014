/*
 * Serves as a text-layout callback. After each layout, it sets the shared forceHideMoreButton
 * state when the text fits and the params allow hiding.
 */
package net.quamera.common.ui.listings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

private class ListingServiceTextLayoutListener(
    private val params: ListingServiceParams,
    private val forceHideMoreButton: MutableState<Boolean>
) : Function1<TextLayoutResult, Unit> {

    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Hide the "more" button once the whole description fits
        if (!textLayoutResult.hasVisualOverflow && params.hideMoreButtonIfWholeDescriptionVisible) {
            // This only ever sets true and never resets it back to false.
            forceHideMoreButton.value = true
        }
    }
}
