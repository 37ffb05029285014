/*
 * Holds fixed error texts for a business search that lacks a location or whose resolved location
 * cannot be encoded.
 */
package net.quamera.customer.features.assistant.impl

internal object SearchBusinessesErrors {
    const val LocationRequiredMessage =
        "A search location is required. Provide latitude and longitude, locationText, " +
            "or rely on the app's last saved search location from a previous in-app search."

    const val UnusableLocationMessage =
        "The resolved search location could not be encoded. Provide different coordinates or locationText."
}
