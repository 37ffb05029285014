/*
 * Gson-mapped, Serializable holder linking a subbooking id to its booked service and staffer
 * resource, every field optional and null by default.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.business.resource.Resource

data class Subbooking(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("service") val service: BookingService? = null,
    @SerializedName("staffer") val staffer: Resource? = null
) : Serializable
