/*
 * Decides whether the inspiration photo promo banner may show for a business. isEligible returns
 * false at the first failed check. It fails on missing details, a B listing or a preselected
 * staffer, a missing simplified booking checklist, a nonpositive id, a primary category other than
 * nail salons, or unavailable streamlined booking. Only when all of these pass does it assign the
 * experiment and report whether the user is in variant A.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.booking.utils.StreamlinedBookingUtils
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.business.toFeatureList
import net.quamera.shared.featuremanagement.api.experiment.model.Variant

object InspirationPhotoPromoBannerEligibility {

    private const val NAIL_SALONS_INTERNAL_NAME = "Nail salons"

    fun isEligible(
        businessDetails: BusinessDetails?,
        stafferId: Int?,
        cacheResolver: BasicCacheResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ): Boolean {
        val details = businessDetails ?: return false
        if (details.isBListing || stafferId != null) return false

        val simplifiedBookingFeatureChecklist = details.simplifiedBookingFeatureChecklist ?: return false
        val businessId = details.id.takeIf { it > 0 }?.toString() ?: return false

        if (!isNailsProvider(details.primaryCategory, cacheResolver)) return false
        if (
            !StreamlinedBookingUtils.isStreamlinedBookingAvailable(
                businessId = businessId,
                providerFeatureChecklists = simplifiedBookingFeatureChecklist.toFeatureList(),
                externalToolsResolver = externalToolsResolver,
            )
        ) {
            return false
        }

        // This runs last, so assignment is attempted only after every other check has passed.
        return externalToolsResolver.assignAndCheckIsInVariant(
            experiment = CustomerExperiments.InspirationPhoto,
            checkedVariant = Variant.A,
        )
    }

    private fun isNailsProvider(primaryCategoryId: Int?, cacheResolver: BasicCacheResolver): Boolean {
        val primaryCategory = CategoryUtils.findCategoryOrSubcategoryById(
            categoryId = primaryCategoryId,
            cacheResolver = cacheResolver,
        ) ?: return false

        // The internal name is compared ignoring case, so "NAIL SALONS" also matches. A category
        // id not found through the cache gives false.
        return primaryCategory.internalName.equals(NAIL_SALONS_INTERNAL_NAME, ignoreCase = true)
    }
}
