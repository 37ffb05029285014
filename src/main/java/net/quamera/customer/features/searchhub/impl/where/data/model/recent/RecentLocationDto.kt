/*
 * Holds one recent location in the form Gson reads and writes, with each field tied to its JSON
 * key and null when that key is absent.
 */
package net.quamera.customer.features.searchhub.impl.where.data.model.recent

import com.google.gson.annotations.SerializedName

data class RecentLocationDto(
    @SerializedName("hint")
    val hint: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
)
