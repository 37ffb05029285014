package net.quamera.shared.clarity.impl.data

/** Feature-flag gate for Clarity initialization. */
interface ClarityDataSource {
    /**
     * Read on each initialize call until one succeeds.
     */
    fun isFeatureEnabled(): Boolean
}
