/*
 * Dagger qualifier annotation; binary retention keeps it in class files, not reflection.
 */
package net.quamera.shared.marketingcloud.impl.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AnonymousProfileIdDataStore
