/*
 * Wraps one image reference from the JSON key image, null when absent.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

internal data class SearchBusinessImageDto(
    @SerializedName("image")
    val image: String? = null
)
