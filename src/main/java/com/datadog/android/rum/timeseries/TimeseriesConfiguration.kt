/*
 * Holds the timeseries sampling settings: which types to collect, buffer capacity, sampling
 * interval and view-transition delay, with companion defaults filling the timings.
 */
package com.datadog.android.rum.timeseries

internal class TimeseriesConfiguration(
    internal val collectTypes: Set<TimeseriesType>,
    internal val bufferSize: Int,
    internal val samplingIntervalMs: Long,
    internal val viewTransitionDelayMs: Long
) {

    // Takes a defensive copy of the given types and uses the default timings.
    constructor(collectTypes: Set<TimeseriesType>) : this(
        collectTypes.toSet(),
        DEFAULT_BUFFER_SIZE,
        DEFAULT_SAMPLING_INTERVAL_MS,
        BACKGROUND_TRANSITION_DELAY_MS
    )

    internal companion object {
        internal const val DEFAULT_SAMPLING_INTERVAL_MS: Long = 1_000L
        internal const val DEFAULT_BUFFER_SIZE: Int = 120 // ~2 min at 1 Hz
        // The secondary constructor passes this value as viewTransitionDelayMs.
        internal const val BACKGROUND_TRANSITION_DELAY_MS: Long = 200L

        // Goes through the secondary constructor, so it collects only CPU and MEMORY at 1,000 ms
        // with 120 entries and a 200 ms delay.
        val DEFAULT: TimeseriesConfiguration = TimeseriesConfiguration(
            collectTypes = setOf(TimeseriesType.CPU, TimeseriesType.MEMORY)
        )
    }
}
