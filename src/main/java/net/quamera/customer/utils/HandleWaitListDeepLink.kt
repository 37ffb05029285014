/*
 * Routes a waitlist deep link for a given business and service variant. If the action is exactly
 * "waitlist_notification", it reports a book click from the deep-link notification screen. It then
 * opens time slots with the staffer and date from the parsed business data preselected. Any other
 * action, including null, opens the waitlist entry screen with the same ids, date and staffer.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.navigation.booking.waitlist.WaitListEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams

private class HandleWaitListDeepLink(
    private val deepLinkAction: String?,
    private val activity: BaseActivity,
    private val businessData: DeepLinkUtils.BusinessDataFromParams
) : (Int, Int) -> DeepLinkUtils.DeeplinkHandledResult.Success {

    override fun invoke(businessId: Int, serviceVariantId: Int): DeepLinkUtils.DeeplinkHandledResult.Success {
        // The match is exact and case-sensitive, so a null action or any other spelling takes the
        // else branch.
        if (deepLinkAction == "waitlist_notification") {
            // The same Waitlist source feeds both the analytics event and the time-slot
            // navigation, so the two stay consistent.
            val source = AnalyticsConstants.BookingSource.Waitlist
            // The analytics event is sent before navigation starts.
            activity.analyticsResolver.reportBookingAction(
                event = BookingEventAction.BOOK_CLICKED,
                screenName = BookingScreenName.DEEPLINK_NOTIFICATION,
                params = BookingEventParams.createForBook(
                    source = source,
                    businessId = businessId,
                    serviceVariantId = serviceVariantId
                )
            )
            val staffer = businessData.stafferId
            val date = businessData.date

            // The variant already comes from the link, so service-variant selection is skipped.
            TimeSlotsNavigationUtils.navigateToTimeSlots(
                fragmentActivity = activity,
                businessId = businessId,
                bookingSource = source,
                externalToolsResolver = activity.externalToolsResolver,
                cacheResolver = activity.cacheResolver,
                serviceVariantId = serviceVariantId,
                preselectedStafferId = staffer,
                preselectedDate = date,
                skipServicesVariantSelection = true
            )
        } else {
            activity.navigateTo(
                WaitListEntryDataObject(
                    date = businessData.date,
                    businessId = businessId,
                    serviceVariantId = serviceVariantId,
                    stafferId = businessData.stafferId
                )
            )
        }
        // Success is returned on both branches; nothing here reports a failure to the caller.
        return DeepLinkUtils.DeeplinkHandledResult.Success
    }
}
