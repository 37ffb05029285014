/*
 * Collects one lazy value factory per provider from a builder block, for the engine to iterate.
 */
package net.quamera.shared.analytics.impl

import net.quamera.shared.analytics.api.AnalyticsBuilder
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

internal class RealAnalyticsBuilder<T> : AnalyticsBuilder<T> {
    private val factories = mutableMapOf<AnalyticsProvider, () -> T>()

    override fun provider(provider: AnalyticsProvider, value: () -> T) {
        // Registering the same provider twice overwrites the earlier factory, so the last
        // registration wins.
        factories[provider] = value
    }

    fun build(): Map<AnalyticsProvider, () -> T> = factories
}
