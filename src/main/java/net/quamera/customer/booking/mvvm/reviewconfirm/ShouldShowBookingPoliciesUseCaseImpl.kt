/*
 * Shows booking policies only for the US API country when the BusinessProfileRevamp experiment
 * variant is A.
 */
package net.quamera.customer.booking.mvvm.reviewconfirm

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.shared.featuremanagement.api.experiment.model.Variant

class ShouldShowBookingPoliciesUseCaseImpl(
    private val externalToolsResolver: BasicExternalToolsAppResolver,
    private val cacheResolver: BasicCacheResolver,
) : ShouldShowBookingPoliciesUseCase {

    override fun invoke(businessId: Int): Boolean {
        // With no cached country the result is false, and the experiment variant is never read.
        val apiCountry = cacheResolver.getApiCountry() ?: return false
        // The check is exact and case sensitive: "us" with variant A gives true, "US" gives false.
        // Because of the && short-circuit, the variant is looked up only when the country is "us".
        return apiCountry == "us" &&
                externalToolsResolver.getCachedVariant(CustomerExperiments.BusinessProfileRevamp) == Variant.A
    }
}
