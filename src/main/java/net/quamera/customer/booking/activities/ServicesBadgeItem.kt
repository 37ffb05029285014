/*
 * Shows the service badge from the services state as a lazy-list row, padded at the start and
 * vertically, and animated when it moves.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.customer.basic.android.views.compose.ServiceBadge
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

/**
 * The badge params are asserted non-null, so this row must only be emitted when the state has
 * them.
 */
@Composable
internal fun LazyItemScope.ServicesBadgeItem(
    servicesState: StreamlinedTimeSlotsViewModel.ServicesState
) = ServiceBadge(
    servicesState.serviceBadgeParams!!,
    Modifier
        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
        .animateItem(),
)
