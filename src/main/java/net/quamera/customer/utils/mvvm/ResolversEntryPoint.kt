/*
 * Declares a Hilt entry point on the singleton component, so code that is outside injection but
 * holds the application can pull the cache resolver, the analytics engine and the club enrollment
 * repository.
 */
package net.quamera.customer.utils.mvvm

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository

@InstallIn(SingletonComponent::class)
@EntryPoint
interface ResolversEntryPoint {

    fun cacheResolver(): CacheResolver

    fun analyticsEngine(): AnalyticsEngine

    fun quameraClubEnrollmentRepository(): QuameraClubEnrollmentRepository
}
