/*
 * Preview-only utils resolver that reports a fixed location-enabled flag and answers every
 * location request at once with a new Location.
 */
package net.quamera.customer.activities.onboarding

import android.location.Location

import lw.n_2

import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver

internal class LocationEnabledUtilsResolver(
    private val locationEnabled: Boolean
) : MockUtilsResolver() {
    /* Location related */
    // For preview
    override fun locationUtilsIsLocationEnabled(): Boolean {
        return locationEnabled
    }

    override fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: n_2.b_2
    ) {
        // The prompt flags and request code are ignored, and the listener is called synchronously.
        val result = Location("")

        listener.onLocationReady(result)
    }
}
