/*
 * Decides whether booking policies are shown for a business.
 */
package net.quamera.customer.booking.mvvm.reviewconfirm

interface ShouldShowBookingPoliciesUseCase {
    /**
     * Operator invoke lets callers write useCase(businessId).
     */
    operator fun invoke(businessId: Int): Boolean
}
