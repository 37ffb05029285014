/*
 * Pairs an AmenityKey with its display label, both nullable, as read by Gson from key and label.
 */
package net.quamera.customer.lib.data.business.amenities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Amenity(
    @SerializedName("key")
    val key: AmenityKey? = null,
    @SerializedName("label")
    val label: String? = null
) : Serializable
