/*
 * Gson-mapped body of the business list calls. Every constructor parameter has a default, so
 * absent fields stay null or zero.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.LocationDetails
import net.quamera.customer.lib.data.cust.Treatment

/**
 * The counts are separate fields from the lists, so they can differ from the list sizes, for
 * example on paged results.
 */
class BusinessListResponse(
    @SerializedName("businesses")
    val businesses: List<Business>? = null,
    @SerializedName("businesses_count")
    val businessesCount: Int = 0,
    @SerializedName("location_details")
    val locationDetails: LocationDetails? = null,
    @SerializedName("treatment")
    val treatment: Treatment? = null,
    // List of b:listing businesses if requested
    @SerializedName("b_listings")
    val bListings: List<Business>? = null,

    @SerializedName("b_listings_count")
    val bListingsCount: Int = 0,

    @SerializedName("promoted_labels")
    val promotedLabels: PromotedLabels? = null
) : BaseResponse() {

    /**
     * Returns null when the response carries no treatment.
     */
    fun getTreatmentId(): Int? {
        return treatment?.id
    }
}
