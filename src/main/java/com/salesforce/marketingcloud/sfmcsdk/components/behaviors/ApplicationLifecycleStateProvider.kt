package com.salesforce.marketingcloud.sfmcsdk.components.behaviors

/**
 * Interface for providing application-level lifecycle state information.
 * This interface is used by the SDK to track whether the application is currently
 * in the foreground or background state.
 */
interface ApplicationLifecycleStateProvider {

    /**
     * Checks if the application is currently in the foreground.
     *
     * @return true if the application is in the foreground, false if it's in the background
     */
    fun isApplicationForegrounded(): Boolean
}
