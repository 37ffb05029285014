package net.quamera.customer.featuremanagement.definitions.model.context

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Context element for the business id targeting.
 *
 * @property value [String] the business id value.
 */
class BusinessIdTargeting(val value: String) : FeatureManagementContext.TargetingElement {
    override val key: FeatureManagementContext.Key<*> = Key

    /**
     * A single attribute named business_id. For example, value "42" gives {business_id=42}.
     */
    override fun targetingAttributes(): Map<String, String> =
        mapOf("business_id" to value)

    companion object Key : FeatureManagementContext.Key<BusinessIdTargeting>
}
