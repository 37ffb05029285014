/*
 * Groups rate-limit and backoff settings into one serializable retry configuration.
 */
package com.segment.analytics.kotlin.core.retry

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their default configs.
 */
@Serializable
data class RetryConfig(
    val rateLimitConfig: RateLimitConfig = RateLimitConfig(),
    val backoffConfig: BackoffConfig = BackoffConfig(),
)
