package net.quamera.shared.location.impl.data

import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationPriority

/**
 * Fused Location Provider seam. The real implementation is [FusedLocationDataSource].
 */
internal interface LocationDataSource {

    /** Cached fix from the fused provider, or null when none is available. */
    suspend fun lastKnown(): Coordinates?

    /** A fresh fix sampled with the given priority, or null when none was produced. */
    suspend fun current(priority: LocationPriority): Coordinates?
}
