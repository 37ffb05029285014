/*
 * Keeps recent StreetHint entries, newest first, capped at five.
 */
package net.quamera.customer.lib.data

import java.io.Serializable
import net.quamera.customer.lib.data.cust.StreetHint

class RecentLocations : Serializable {

    companion object {
        private const val RECENT_LOCATIONS_COUNT = 5
    }

    val locations = mutableListOf<StreetHint>()

    /**
     * Removing first moves a repeated hint to the front instead of duplicating it, using
     * StreetHint equality; a sixth entry drops the oldest.
     */
    fun add(recentLocation: StreetHint) {
        locations.remove(recentLocation)
        locations.add(0, recentLocation)
        if (locations.size > RECENT_LOCATIONS_COUNT) {
            locations.removeAt(locations.size - 1)
        }
    }
}
