/*
 * Builds PollEntryDataObject instances for the provider discovery poll, with a fixed business id,
 * business name and Placeholder booking source.
 */
package net.quamera.customer.mvvm.base.mocks.booking

import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.MockedPollHelper

object ProviderDiscoveryPollMocked {
    const val BUSINESS_ID = 123
    const val BUSINESS_NAME = "Lumen Nail Studio"

    fun getEntryDataObject(
        withPlaceholderDescriptionOnly: Boolean = false
    ): PollEntryDataObject {
        // copy leaves the shared MockedPollHelper poll unchanged and sets the description to only
        // the literal "{business_name}" token, while BUSINESS_NAME is passed alongside in the
        // entry data.
        val poll = if (withPlaceholderDescriptionOnly) {
            MockedPollHelper.providerDiscoveryPoll.copy(description = "{business_name}")
        } else {
            MockedPollHelper.providerDiscoveryPoll
        }

        return PollEntryDataObject(
            poll = poll,
            pollType = PollType.PROVIDER_DISCOVERY,
            businessId = BUSINESS_ID,
            bookingSource = AnalyticsConstants.BookingSource.Placeholder,
            businessName = BUSINESS_NAME
        )
    }
}
