/*
 * Adds one lazy-list item for each horizontal gallery param, each drawing a HorizontalGallery that
 * is tagged for Datadog and sized by getFractionOfScreenWidth with fraction 1.3.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.datadog.android.compose.datadog

import net.quamera.customer.utils.getFractionOfScreenWidth
import net.quamera.customer.views.compose.HorizontalGallery
import net.quamera.customer.views.compose.HorizontalGalleryParams

private class HorizontalGalleryRowContent(
    private val businessesParams: List<HorizontalGalleryParams>,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) = with(scope) {
        // Each item is keyed by its display key, or an empty string when there is none, and
        // Compose requires keys to be unique within a list, so each gallery needs a distinct key;
        // every item has the null content type.
        items(
            count = businessesParams.size,
            key = { businessesParams[it].onDisplayedParams?.key.orEmpty() },
            contentType = { null },
        ) { index ->
            HorizontalGallery(
                params = businessesParams[index],
                modifier = Modifier
                    .datadog("HorizontalGallery", false)
                    .width(getFractionOfScreenWidth(fraction = 1.3f))
            )
        }
    }
}
