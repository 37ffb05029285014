/*
 * Qualifier annotation that tells apart injected bindings of the same type.
 */
package net.quamera.shared.coroutines.dispatchers

import javax.inject.Qualifier

/**
 * Binary retention keeps it in class files but hides it from reflection.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DispatcherMain
