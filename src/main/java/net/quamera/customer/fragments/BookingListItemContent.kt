/*
 * Draws the AppointmentBox for one index of the held list as a lazy list item, tagged for Datadog
 * and animated when it moves, appears or disappears.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.views.compose.appointment.AppointmentBox
import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

@Suppress("MemberVisibilityCanBePrivate")
private class BookingListItemContent(val items: List<AppointmentBoxParams>) {
    /**
     * Same modifier chain as the inactive variant but without a background; an out-of-range index
     * throws.
     */
    @Composable
    fun LazyItemScope.item(index: Int) = AppointmentBox(
        params = items[index],
        modifier = Modifier
            .datadog("AppointmentBox", false)
            .animateItem()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
    )
}
