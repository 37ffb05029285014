@file:JvmName("SubjectKeyKt")

package net.quamera.shared.featuremanagement.api.model

/**
 * Throws [IllegalStateException] when this subject requires a context key that is absent from [context].
 * No-op for subjects that declare no required context keys.
 */
public fun SubjectKey.requireSubjectContext(context: FeatureManagementContext, resolvedKey: String) {
    // A key counts as present when get returns non-null. An empty required set always passes.
    check(requiredContextKeys.all { requiredKey -> context[requiredKey] != null }) {
        "feature-management: resolving '$resolvedKey' for subject '$id' is missing required context."
    }
}
