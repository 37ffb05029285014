/*
 * Records a manually chosen location for Gson: its coordinate, id, name, label and bounding box,
 * plus a separate bounding-box point.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Coordinate

data class LastManualLocation(
    @SerializedName("coordinate")
    val coordinate: Coordinate? = null,
    @SerializedName("location_id")
    val locationId: Int = 0,
    @SerializedName("location_name")
    val locationName: String? = null,
    @SerializedName("bounding_box")
    val boundingBox: BoundingBox? = null,
    @SerializedName("bounding_box_point")
    val boundingBoxPoint: Coordinate? = null,
    @SerializedName("location_label")
    val locationLabel: String? = null,
): Serializable
