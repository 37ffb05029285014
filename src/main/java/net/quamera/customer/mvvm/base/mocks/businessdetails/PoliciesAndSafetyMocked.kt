/*
 * Supplies canned policies-and-safety data and an extension that hands a fake
 * PoliciesAndSafetyRequest to a MockRequestsResolver. The note texts and the two rule lists are
 * object-level values that every mocked response reuses. The extension returns the resolver, so
 * further mock setups can be chained after it.
 */
package net.quamera.customer.mvvm.base.mocks.businessdetails

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.PoliciesAndSafetyRequest
import net.quamera.customer.lib.connection.response.cust.PoliciesAndSafetyResponse
import net.quamera.customer.lib.data.business.PoliciesAndSafetyRule
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object PoliciesAndSafetyMocked {

    const val bookingNoteText = "A deposit of [a percentage] of the service cost is required at booking. To avoid a fee, " +
            "cancel or reschedule at least [number] hours before your appointment. Cancellations with less notice or " +
            "no-shows will result in the loss of your deposit."

    const val safetyNoteText = "Please if you are feeling under the weather do not book an appointment to be considerate " +
            "of others.\n\nWear a face mask for preventative measures as well."

    /**
     * Each rule's type matches the list it is in, so a consumer that groups by type gets two
     * BOOKING entries and three SAFETY entries.
     */
    val bookingRules = listOf(
        PoliciesAndSafetyRule("Not accepting walk-ins", PoliciesAndSafetyRule.Type.BOOKING),
        PoliciesAndSafetyRule("Consultation required for new clients", PoliciesAndSafetyRule.Type.BOOKING),
    )

    val safetyRules = listOf(
        PoliciesAndSafetyRule("Workstations sanitized between clients", PoliciesAndSafetyRule.Type.SAFETY),
        PoliciesAndSafetyRule("Intake form required before first appointment", PoliciesAndSafetyRule.Type.SAFETY),
        PoliciesAndSafetyRule("Enhanced ventilation", PoliciesAndSafetyRule.Type.SAFETY),
    )

    fun MockRequestsResolver.mockPoliciesAndSafety(): MockRequestsResolver {
        mockRequests(
            object : PoliciesAndSafetyRequest {
                // The businessId argument is not used, so any id gets the same response. Its rules
                // are bookingRules followed by safetyRules: five entries, in that order.
                override fun getPoliciesAndSafety(
                    businessId: Int,
                ): SimpleCall<PoliciesAndSafetyResponse> = SimpleCall(
                    PoliciesAndSafetyResponse(
                        bookingNoteText = bookingNoteText,
                        safetyNoteText = safetyNoteText,
                        rules = bookingRules + safetyRules,
                    ),
                )
            }
        )
        return this
    }
}
