/*
 * Holds a business as Gson reads it from JSON, mapping snake_case keys to properties.
 */
package net.quamera.customer.booking.networking.response.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent keys keep the defaults, id 0 and null text; being Serializable relies on
 * BusinessMobileDetails being Serializable too.
 */
data class Business(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("max_lead_date") val maxLeadDate: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("mobile_details") val mobileDetails: BusinessMobileDetails? = null
) : Serializable
