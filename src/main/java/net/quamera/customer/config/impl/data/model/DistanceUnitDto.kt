/*
 * Gson maps the JSON strings "km" and "mi" to these constants.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

enum class DistanceUnitDto {
    @SerializedName("km")
    KM,
    @SerializedName("mi")
    MILE,
}
