/*
 * Scrolls the list to the promotional banner once each time the banner becomes visible. A
 * caller-owned MutableState flag records that the scroll happened and keeps it across calls.
 * Hiding the banner clears the flag, so its next appearance scrolls again.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

class BannerAutoScrollEffect(
    private val isPromotionalBannerVisible: Boolean,
    private val section: AppointmentsViewModel.Section.Data,
    private val listState: LazyListState,
    private val hasBannerBeenAutoScrolled: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (isPromotionalBannerVisible) {
            if (!hasBannerBeenAutoScrolled.value) {
                // When active bookings exist, the banner is taken to be at index 1, otherwise at
                // index 0.
                val bannerIndex = if (section.activeBookings.isNotEmpty()) 1 else 0
                listState.animateScrollToItem(bannerIndex)
                // The flag is set only after the suspending scroll returns, so a cancelled scroll
                // leaves it false and a later call retries.
                hasBannerBeenAutoScrolled.value = true
            }
        } else {
            hasBannerBeenAutoScrolled.value = false
        }
    }
}
