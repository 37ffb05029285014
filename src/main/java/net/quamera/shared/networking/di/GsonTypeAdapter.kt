/*
 * Pairs a Java type with an adapter object that is kept untyped as Any.
 */
package net.quamera.shared.networking.di

import java.lang.reflect.Type

data class GsonTypeAdapter(
    val type: Type,
    val typeAdapter: Any
)
