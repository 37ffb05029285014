/*
 * Timing for the trait throttle: a one-minute send check and a five-minute throttle window.
 */
@file:JvmName("ContactAttributesThrottleKt")

package com.talsano.surveys.contacts

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val TIMER_INTERVAL = 1.toDuration(DurationUnit.MINUTES)
internal val THROTTLE_DELAY = 5.toDuration(DurationUnit.MINUTES)
