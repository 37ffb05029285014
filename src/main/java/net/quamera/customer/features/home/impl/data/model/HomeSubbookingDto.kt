/*
 * Gson-mapped subbooking with an optional service and staffer, each null when absent.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

data class HomeSubbookingDto(
    @SerializedName("service")
    val service: HomeBookingServiceDto? = null,
    @SerializedName("staffer")
    val staffer: HomeStafferDto? = null,
)
