/*
 * Turns a feature-management subject key into the Eppo subject type that flag and experiment
 * lookups are evaluated against. The three known customer subjects map to fixed analytics subject
 * types. Any other key becomes an ad-hoc subject type whose value is the key's own id.
 */
package net.quamera.customer.utils.featuremanagement

import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.featuremanagement.definitions.model.CustomerSubject
import net.quamera.customer.featuremanagement.definitions.model.context.BusinessId
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.SubjectKey

fun SubjectKey.toEppoSubjectType(
    context: FeatureManagementContext
): EppoSubjectType {
    return when (this) {
        CustomerSubject.UserId -> AnalyticsConstants.SubjectType.USER_ID
        CustomerSubject.Fingerprint -> AnalyticsConstants.SubjectType.FINGERPRINT
        // checkNotNull throws IllegalStateException when the context holds no BusinessId, so
        // callers using this subject must put one in the context first.
        CustomerSubject.BusinessFingerprint -> AnalyticsConstants.SubjectType.BusinessFingerprint(
            checkNotNull(context.get(BusinessId.Key)).value
        )

        else -> object : EppoSubjectType {
            // The labelled this is needed because a plain this here would refer to the anonymous
            // object, not the subject key.
            override val value: String = this@toEppoSubjectType.id
        }
    }
}
