/*
 * Dagger qualifier annotation, retained in binary output, for tagging an injected coroutine scope.
 */
package net.quamera.shared.coroutines.scope

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
