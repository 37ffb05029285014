/*
 * Extends Business with an optional list of treatment services read from JSON.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

open class SelectedForYouBusiness (
    @SerializedName("treatment_services")
    val treatmentServices: List<Service>? = null
) : Business()
