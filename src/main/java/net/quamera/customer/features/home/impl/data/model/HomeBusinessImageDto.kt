/*
 * Gson model holding one image string, which is null when the JSON leaves it out.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

@Suppress("JSON_FORMAT_REDUNDANT")
public data class HomeBusinessImageDto(
    @SerializedName("image")
    val image: String? = null,
)
