/*
 * Lists amenity kinds, and Gson matches each constant by its @SerializedName value rather than its
 * Kotlin name.
 */
package net.quamera.customer.lib.data.business.amenities

import com.google.gson.annotations.SerializedName

enum class AmenityKey {
    @SerializedName("parking")
    PARKING,

    @SerializedName("wifi")
    WIFI,

    @SerializedName("kids")
    KIDS,

    /**
     * The wire value animals maps to PETS, and credit_cards maps to CARDS.
     */
    @SerializedName("animals")
    PETS,

    @SerializedName("credit_cards")
    CARDS,

    @SerializedName("wheelchair_access")
    WHEELCHAIR,

    @SerializedName("loyalty")
    LOYALTY
}
