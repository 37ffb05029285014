/*
 * Renders a lazy-list row that holds a staffer gallery followed by a separator. It stacks both in
 * a top-aligned, start-aligned Column and adds item animation to the caller's modifier.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.customer.booking.views.staffers.StafferGallery
import net.quamera.customer.booking.views.staffers.StafferGalleryParams
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.customer.booking.views.staffers.VerticalStafferItemSize

@Composable
internal fun LazyItemScope.StaffersItem(
    modifier: Modifier,
    staffersState: List<StafferListItemParams>,
) {
    Column(
        modifier = modifier.animateItem(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The staffer list is passed on unchanged and shown at medium item size, with 4 dp
        // horizontal and 2 dp vertical padding around the gallery content.
        StafferGallery(
            params = StafferGalleryParams(
                staffersState,
                itemSize = VerticalStafferItemSize.Medium,
            ),
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
        )

        // The separator gets 12 dp above and below, which sets the gap between the gallery and the
        // next row.
        Separator(modifier = Modifier.padding(vertical = 12.dp))
    }
}
