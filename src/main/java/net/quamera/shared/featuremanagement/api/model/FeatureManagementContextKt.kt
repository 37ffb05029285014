@file:JvmName("FeatureManagementContextKt")

package net.quamera.shared.featuremanagement.api.model

// Merges the attributes of all elements in the context, later elements overriding earlier
// keys. Only elements implementing [FeatureManagementContext.TargetingElement] contribute.
public fun FeatureManagementContext.targetingAttributes(): Map<String, Any> =
    fold(emptyMap<String, Any>()) { acc, element ->
        if (element is FeatureManagementContext.TargetingElement) acc + element.targetingAttributes() else acc
    }
