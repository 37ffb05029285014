/*
 * Fills a lazy column with the rows of one data section of the bookings list. The order is the
 * first active booking, then the promotional and club banners when present, then the remaining
 * active bookings, then a label with the inactive bookings, and the loader last. Each row gets a
 * key so the list can track it across updates.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.views.compose.appointment.AppointmentBox

/**
 * Implements the LazyListScope receiver as a function object, so an instance can be passed
 * wherever a lazy column expects its content lambda.
 */
private class BookingListSectionContent(
    private val section: AppointmentsViewModel.Section.Data,
    private val fragment: AppointmentsFragment,
) : (LazyListScope) -> Unit {
    /**
     * Keys must be unique within one lazy column, so the fixed string keys must not clash with any
     * produced by ActiveBookingKey or InactiveBookingKey. With three active bookings, one becomes
     * FIRST_ACTIVE_ITEM and two go to the indexed rows. With one, the indexed list is empty, and
     * with none, no active row appears at all.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Show the first active booking
        section.activeBookings.firstOrNull()?.let { firstActiveBooking ->
            lazyColumn.item(
                key = "FIRST_ACTIVE_ITEM",
                content = FirstActiveBookingContent(params = firstActiveBooking),
            )
        }

        // Show promotional banner if present
        section.promotionalBanner?.let { banner ->
            lazyColumn.item(
                key = "PROMOTIONAL_BANNER",
                content = PromotionalBannerContent(
                    fragment = fragment,
                    banner = banner,
                ),
            )
        }

        // Show QuameraClub invitation banner if present
        section.quameraClubInvitationBannerParams?.let { bannerParams ->
            lazyColumn.item(
                key = "QUAMERA_CLUB_INVITATION_BANNER",
                content = QuameraClubBannerContent(params = bannerParams),
            )
        }

        // Show active bookings beyond the first
        lazyColumn.itemsIndexed(
            items = section.activeBookings.drop(1),
            key = ActiveBookingKey,
            itemContent = ActiveBookingContent(items = section.activeBookings.drop(1)),
        )

        // The label is added only when there is at least one inactive booking, so an empty
        // inactive list shows no heading.
        if (section.inactiveBookings.isNotEmpty()) {
            lazyColumn.item(
                key = "INACTIVE_LABEL",
                content = InactiveListLabelContent,
            )

            // animateItem animates insertions, removals and moves of each box, matching boxes
            // across updates by the key from InactiveBookingKey.
            lazyColumn.itemsIndexed(
                items = section.inactiveBookings,
                key = InactiveBookingKey,
            ) { _, item ->
                AppointmentBox(
                    item,
                    Modifier.datadog("AppointmentBox", false).then(
                        Modifier
                            .animateItem()
                            .background(QuameraTheme.colors.backgroundTertiary)
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                    ),
                )
            }
        }

        // Loading indicator
        if (section.showLoader) {
            // Added last, so the indicator sits below every booking row.
            lazyColumn.item(
                key = "LOADER",
                content = LoaderContent,
            )
        }
    }
}
