/*
 * Decides whether the streamlined book-again flow applies to a business: a feature flag evaluated
 * against the appointment's feature map gates a streamlined-booking availability check.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.booking.featuremanagement.FeatureFlags
import net.quamera.customer.booking.utils.compatibility.AppointmentCompatibilityChecklists

object BookAgainUtils {

	fun checkCompatibility(
		businessId: Int,
		featureChecklist: AppointmentCompatibilityChecklists,
		externalToolsResolver: BasicExternalToolsAppResolver,
		cacheResolver: BasicCacheResolver,
	): Boolean {
		val providerFeatureChecklist = featureChecklist.providerFeatureChecklist
		// Short-circuits: when the flag is off, the availability check and id prefixing never run,
		// so the result is false regardless of provider checklists.
		return if (!isStreamlinedBookAgainEnabled(externalToolsResolver, featureChecklist.featureInvolvedMap)) {
			false
		} else {
			// The business id goes through getIdWithPrefix, not used raw.
			StreamlinedBookingUtils.isStreamlinedBookingAvailable(
				businessId = BasicEventUtils.getIdWithPrefix(businessId.toString(), cacheResolver = cacheResolver),
				providerFeatureChecklists = providerFeatureChecklist,
				externalToolsResolver = externalToolsResolver,
			)
		}
	}

	/**
	 * The flag lookup passes the checklist's featureInvolvedMap as custom subject attributes, so
	 * targeting can depend on which appointment features are involved.
	 */
	private fun isStreamlinedBookAgainEnabled(
		externalToolsResolver: BasicExternalToolsAppResolver,
		appointmentCompatibilityChecklists: Map<String, Boolean>,
	) = externalToolsResolver.featureFlagsGet(
		FeatureFlags.FEATURE_SIMPLIFIED_BOOK_AGAIN,
		customSubjectAttributes = appointmentCompatibilityChecklists,
	)
}
