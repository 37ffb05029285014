/*
 * Gson maps JSON into this Serializable record of one dated group of time slot strings; every
 * field defaults to null, so a missing key leaves it null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExploreVariantTimeSlot(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("section_title")
    val sectionTitle: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("slots")
    val slots: List<String>? = null,
): Serializable
