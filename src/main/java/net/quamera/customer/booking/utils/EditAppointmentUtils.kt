/*
 * Decides whether the simplified appointment edit applies to a business. The simplified-edit
 * feature flag must be on for the checklist's featureInvolvedMap, and streamlined booking must
 * also be available for the business's prefixed id.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.getIdWithPrefix
import net.quamera.customer.booking.featuremanagement.FeatureFlags
import net.quamera.customer.booking.utils.compatibility.AppointmentCompatibilityChecklists

object EditAppointmentUtils {
    fun isSimplifiedAppointmentEditEnabled(
        businessId: Int,
        cacheResolver: BasicCacheResolver,
        basicExternalToolsAppResolver: BasicExternalToolsAppResolver,
        featureChecklist: AppointmentCompatibilityChecklists
    ): Boolean = with(featureChecklist) {
        // The flag is checked first. Only when it is on is the business id converted with
        // getIdWithPrefix and streamlined availability queried; otherwise the result is false
        // without either call.
        when {
            basicExternalToolsAppResolver.featureFlagsGet(
                FeatureFlags.FEATURE_SIMPLIFIED_APPOINTMENT_EDIT,
                customSubjectAttributes = featureInvolvedMap
            ) -> StreamlinedBookingUtils.isStreamlinedBookingAvailable(
                businessId = businessId.toString().getIdWithPrefix(cacheResolver = cacheResolver),
                providerFeatureChecklists = providerFeatureChecklist,
                externalToolsResolver = basicExternalToolsAppResolver
            )
            else -> false
        }
    }
}
