/*
 * Reads the simplified-booking-with-payments feature flag. The cast throws ClassCastException if
 * the given resolver is not a BasicExternalToolsAppResolver.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.booking.featuremanagement.FeatureFlags

object StreamlinedBookingWithPaymentsUtils {

    fun isStreamlinedBookingWithPaymentsEnabled(
        externalToolsResolver: BasicExternalToolsResolver
    ): Boolean = (externalToolsResolver as BasicExternalToolsAppResolver).featureFlagsGet(
        FeatureFlags.FEATURE_SIMPLIFIED_BOOKING_WITH_PAYMENTS
    )
}
