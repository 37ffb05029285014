/*
 * Shorthand extensions for the AnalyticsProvider entries used here, each forwarding its lambda to
 * provider with a fixed provider. JvmName makes Java callers reach them as static
 * AnalyticsBuilderKt methods.
 */
@file:JvmName("AnalyticsBuilderKt")

package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.provider.AnalyticsProvider

fun <T> AnalyticsBuilder<T>.firebase(value: () -> T) = provider(AnalyticsProvider.Firebase, value)
fun <T> AnalyticsBuilder<T>.segment(value: () -> T) = provider(AnalyticsProvider.Segment, value)
fun <T> AnalyticsBuilder<T>.branch(value: () -> T) = provider(AnalyticsProvider.Branch, value)
fun <T> AnalyticsBuilder<T>.appsflyer(value: () -> T) = provider(AnalyticsProvider.Appsflyer, value)
fun <T> AnalyticsBuilder<T>.facebook(value: () -> T) = provider(AnalyticsProvider.Facebook, value)
