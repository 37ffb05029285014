/*
 * Dagger binding that supplies RealInspirationPhotoAnalytics wherever InspirationPhotoAnalytics is
 * injected.
 */
package net.quamera.customer.analytics.features.inspirationphoto

import dagger.Binds
import dagger.Module

@Module
abstract class InspirationPhotoAnalyticsModule {

    @Binds
    abstract fun bindInspirationPhotoAnalytics(impl: RealInspirationPhotoAnalytics): InspirationPhotoAnalytics
}
