/*
 * Gson model of a booking service: a nullable name and an active flag that defaults to false.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

@Suppress("JSON_FORMAT_REDUNDANT")
public data class HomeBookingServiceDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("active")
    val active: Boolean = false,
)
