/*
 * Gson envelope for a packages response: a count and a nullable results list, both defaulted when
 * missing.
 */
package net.quamera.customer.features.packages.impl.data.model

import com.google.gson.annotations.SerializedName

data class PackagesResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("results")
    val results: List<PackageDto>? = null,
)
