/*
 * Carries a LocationError reason and optional cause, and the exception message embeds the reason.
 */
package net.quamera.shared.location.impl.model

import net.quamera.shared.location.api.model.LocationError

internal class LocationException(
    val reason: LocationError,
    cause: Throwable? = null,
) : Exception("Location operation failed: $reason", cause)
