/*
 * Receiver for per-provider blocks, where provider pairs a provider with a value-producing lambda.
 */
package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.provider.AnalyticsProvider

interface AnalyticsBuilder<T> {
    fun provider(provider: AnalyticsProvider, value: () -> T)
}
