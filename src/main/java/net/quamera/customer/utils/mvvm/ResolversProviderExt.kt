/*
 * Lets a ResolversProvider, which must be the Application at runtime, obtain singleton resolvers
 * from Hilt through ResolversEntryPoint, and builds the analytics resolver on top of that cache
 * resolver.
 */
package net.quamera.customer.utils.mvvm

import android.app.Application

import dagger.hilt.android.EntryPointAccessors

import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.analytics.RealAnalyticsResolver

fun ResolversProvider.provideCacheResolver(): CacheResolver {
    // The resolvers provider is the application itself
    val appContext = this as Application
    val hiltEntryPoint = EntryPointAccessors.fromApplication(
        appContext,
        ResolversEntryPoint::class.java
    )
    return hiltEntryPoint.cacheResolver()
}

fun ResolversProvider.provideAnalyticsResolver(): AnalyticsResolver {
    // The factory lambda pairs the supplied analytics helper with the cache resolver from the
    // entry point.
    return provideAnalyticsResolver { analyticsHelper ->
        RealAnalyticsResolver(analyticsHelper, provideCacheResolver())
    }
}
