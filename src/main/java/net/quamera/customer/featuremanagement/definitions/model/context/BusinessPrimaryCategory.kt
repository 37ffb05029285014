package net.quamera.customer.featuremanagement.definitions.model.context

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Context element for the business primary category targeting.
 *
 * @property value The business primary category value.
 */
data class BusinessPrimaryCategory(val value: String) : FeatureManagementContext.TargetingElement {
    override val key: FeatureManagementContext.Key<*> = Key

    /**
     * A single attribute named business_primary_category, taking the value unchanged. Every
     * instance shares the companion Key, so a context holds at most one.
     */
    override fun targetingAttributes(): Map<String, String> =
        mapOf("business_primary_category" to value)

    /**
     * Companion object for [BusinessPrimaryCategory].
     */
    companion object Key : FeatureManagementContext.Key<BusinessPrimaryCategory>
}
