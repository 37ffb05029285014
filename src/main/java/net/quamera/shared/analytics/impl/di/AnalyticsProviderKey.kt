/*
 * Map key that files analytics clients under their AnalyticsProvider.
 */
package net.quamera.shared.analytics.impl.di

import dagger.MapKey
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

@MapKey
annotation class AnalyticsProviderKey(
    val value: AnalyticsProvider
)
