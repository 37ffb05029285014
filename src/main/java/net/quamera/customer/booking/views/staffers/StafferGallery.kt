/*
 * Renders a horizontally scrolling row with one vertical staffer item per entry, all sharing the
 * same itemSize.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun StafferGallery(
    params: StafferGalleryParams,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        // Keying by stafferId keeps each item's state with its staffer when the list changes
        // order; duplicate ids make LazyRow throw.
        items(params.items, key = { it.stafferId }) { itemParams ->
            VerticalStafferItem(
                itemParams,
                params.itemSize,
            )
        }
    }
}
