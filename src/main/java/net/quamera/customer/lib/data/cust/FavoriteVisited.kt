/*
 * Pairs a business with an appointment, both nullable; as a plain class rather than a data class,
 * its equality is by reference.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Business

class FavoriteVisited(
    @SerializedName("business")
    val business: Business? = null,

    @SerializedName("appointment")
    val appointment: Appointment? = null
) : Serializable
