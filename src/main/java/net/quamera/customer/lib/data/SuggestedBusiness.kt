/*
 * A Business that also carries treatment services, which may be null.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

open class SuggestedBusiness(
    @SerializedName("treatment_services") val treatmentServices: List<Service>? = null
) : Business()
