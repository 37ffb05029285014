/*
 * Dagger qualifier annotation, retained in binary output, for tagging an injected dispatcher.
 */
package net.quamera.shared.coroutines.dispatchers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DispatcherIO
