/*
 * Decides per business whether streamlined booking is shown, and it is shown only when the
 * experiment assignment for that business equals "variant_A"; any other value gives false.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.booking.featuremanagement.Experiments

object StreamlinedBookingUtils {

    fun isStreamlinedBookingAvailable(
        businessId: String,
        providerFeatureChecklists: Map<String, Boolean>,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ): Boolean =
        externalToolsResolver.eppoGetAssignment(
            Experiments.ExperimentSimplifiedBooking(businessId),
            providerFeatureChecklists
        ) == "variant_A"
}
