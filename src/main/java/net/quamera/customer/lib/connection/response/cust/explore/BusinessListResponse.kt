/*
 * Holds an explore search reply: a business list and its count, a second b_listings list with its
 * own count, and optional location, treatment and promoted label data. Each count is its own JSON
 * field, not the size of its list.
 */
package net.quamera.customer.lib.connection.response.cust.explore

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.LocationDetails
import net.quamera.customer.lib.data.cust.Treatment

/**
 * Counts default to 0 and every other field defaults to null.
 */
class BusinessListResponse(
        @SerializedName("businesses") val businesses: List<Business>? = null,
        @SerializedName("businesses_count") val businessesCount: Int = 0,
        @SerializedName("location_details") val locationDetails: LocationDetails? = null,
        @SerializedName("treatment") val treatment: Treatment? = null,
        @SerializedName("b_listings") val bListings: List<Business>? = null,
        @SerializedName("b_listings_count") val bListingsCount: Int = 0,
        @SerializedName("promoted_labels") val promotedLabels: PromotedLabels? = null) : BaseResponse() {

    /**
     * Gives the treatment's id, or null when treatment is null.
     */
    val treatmentId: Int?
        get() = treatment?.id
}
