/*
 * Map key annotation for binding interceptors into a map by InterceptorPriority.
 */
package net.quamera.shared.networking.di

import dagger.MapKey

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class InterceptorKey(
    val value: InterceptorPriority,
)
