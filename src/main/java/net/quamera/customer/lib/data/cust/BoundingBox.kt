/*
 * Holds a map region as four nullable edges that Gson maps from "north", "east", "south" and
 * "west". It converts to Coordinate corners and to two text forms. The northeast corner supplies
 * north and east, and the southwest corner supplies south and west.
 */
package net.quamera.customer.lib.data.cust

import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.common.base.utils.StringUtils.formatSafe

data class BoundingBox(
        @SerializedName("north") val north: Double? = null,
        @SerializedName("east") val east: Double? = null,
        @SerializedName("south") val south: Double? = null,
        @SerializedName("west") val west: Double? = null,
) : Serializable {

    /**
     * Takes the edges from the LatLngBounds corners. Null bounds, or a null corner, leave the
     * matching edges null.
     */
    constructor(latLngBounds: LatLngBounds?) : this(
        north = latLngBounds?.northeast?.latitude,
        east = latLngBounds?.northeast?.longitude,
        south = latLngBounds?.southwest?.latitude,
        west = latLngBounds?.southwest?.longitude
    )

    fun getNorthEast(): Coordinate {
        return Coordinate(north, east)
    }

    fun getSouthWest(): Coordinate {
        return Coordinate(south, west)
    }

    /**
     * Joins the northeast corner's location string and then the southwest corner's with a comma,
     * so the order is north/east first.
     */
    fun toLocationString(): String {
        return "%s,%s".formatSafe(
            getNorthEast().toLocationString(),
            getSouthWest().toLocationString()
        )
    }

    /**
     * Lists the raw edges in north, east, south, west order, and a null edge prints as "null".
     */
    override fun toString(): String {
        return "$north,$east,$south,$west"
    }
}
