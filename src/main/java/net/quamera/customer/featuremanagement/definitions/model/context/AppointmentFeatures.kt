/*
 * Wraps named boolean appointment features as a targeting element under its companion Key.
 */
package net.quamera.customer.featuremanagement.definitions.model.context

import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Context element carrying appointment-level features used for targeting.
 */
data class AppointmentFeatures(
    val features: Map<String, Boolean>,
) : FeatureManagementContext.TargetingElement {
    override val key: FeatureManagementContext.Key<*> = Key

    /**
     * buildMap copies the entries into a new map; empty features give empty attributes.
     */
    override fun targetingAttributes(): Map<String, Any> = buildMap {
        putAll(features)
    }

    companion object Key : FeatureManagementContext.Key<AppointmentFeatures>
}
