package net.quamera.customer.featuremanagement.definitions.model.context

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Context element for the business id subject.
 *
 * @property value The business id value.
 */
data class BusinessIdSubject(val value: String) : FeatureManagementContext.SubjectElement {
    /**
     * Every instance returns the shared companion Key, so lookups by BusinessIdSubject find any
     * instance regardless of value.
     */
    override val key: FeatureManagementContext.Key<*> = Key

    /**
     * Companion object for [BusinessIdSubject].
     */
    companion object Key : FeatureManagementContext.Key<BusinessIdSubject>
}
