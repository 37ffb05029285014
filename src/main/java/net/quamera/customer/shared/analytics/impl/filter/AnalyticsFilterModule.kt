/*
 * Contributes EnvironmentTrackFilter as one element of the Dagger multibound set of TrackFilter
 * instances.
 */
package net.quamera.customer.shared.analytics.impl.filter

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.analytics.api.TrackFilter

@Module
abstract class AnalyticsFilterModule {
    @Binds
    @IntoSet
    abstract fun bindEnvironmentTrackFilter(impl: EnvironmentTrackFilter): TrackFilter
}
