/*
 * Carries a business identifier as a subject element under its companion Key, which
 * CustomerSubject.BusinessFingerprint requires.
 */
package net.quamera.customer.featuremanagement.definitions.model.context

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

data class BusinessId(val value: String) : FeatureManagementContext.SubjectElement {
    override val key: FeatureManagementContext.Key<*> = Key

    companion object Key : FeatureManagementContext.Key<BusinessId>
}
