@file:JvmName("FlagKt")

package net.quamera.shared.featuremanagement.api.model

/** Throws [IllegalStateException] when this flag's subject requires a context key absent from [context]. */
public fun Flag.requireSubjectContext(context: FeatureManagementContext) {
    // The flag key is passed so the error message names this flag.
    subject.requireSubjectContext(context, key)
}
