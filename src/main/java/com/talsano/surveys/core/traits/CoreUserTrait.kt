/*
 * A user trait is a key with a value that may be null.
 */
package com.talsano.surveys.core.traits

data class CoreUserTrait(
    val key: String,
    val value: String?,
)
