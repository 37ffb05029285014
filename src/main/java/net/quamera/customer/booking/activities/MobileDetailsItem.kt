/*
 * Shows the mobile service details from the services state as a lazy-list row with 16 dp padding.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel
import net.quamera.customer.booking.views.mobileserviceaddress.MobileDetails

@Composable
internal fun LazyItemScope.MobileDetailsItem(
    servicesState: StreamlinedTimeSlotsViewModel.ServicesState
) {
    // The !! throws if mobileDetailsParams is null, so this row must only be emitted when the
    // state carries mobile details.
    servicesState.mobileDetailsParams.let { params ->
        MobileDetails(
            params = params!!,
            modifier = Modifier.padding(16.dp),
        )
    }
}
