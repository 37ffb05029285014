/*
 * Scrolls the lazy list once each time the banner becomes visible, using a caller-held flag that
 * resets to false whenever the banner is hidden.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

private suspend fun bookingListAutoScroll(
    isBannerVisible: Boolean,
    data: AppointmentsViewModel.Section.Data,
    lazyListState: LazyListState,
    hasBannerBeenAutoScrolled: MutableState<Boolean>,
) {
    if (isBannerVisible && !hasBannerBeenAutoScrolled.value) {
        // Targets index 1 when any active booking exists, otherwise index 0.
        lazyListState.animateScrollToItem(if (data.activeBookings.isNotEmpty()) 1 else 0)
        hasBannerBeenAutoScrolled.value = true
    } else if (!isBannerVisible) {
        hasBannerBeenAutoScrolled.value = false
    }
}
