package net.quamera.customer.utils.mvvm

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.quamera.customer.mvvm.base.resolvers.CacheResolver

/**
 * Lets code that Hilt does not inject pull the singleton CacheResolver from the application
 * component.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
interface ResolversEntryPoint {

    fun cacheResolver(): CacheResolver
}
