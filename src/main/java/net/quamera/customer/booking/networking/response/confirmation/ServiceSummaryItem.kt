/*
 * Describes one booked service in a confirmation summary: its name, display prices and staff text,
 * time window, add-ons, waiting time and surcharge.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalTime
import net.quamera.customer.lib.data.cust.appointment.Surcharge

data class ServiceSummaryItem(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("previous_price")
    val previousPrice: String? = null,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("staffer_info")
    val stafferInfo: String? = null,

    @SerializedName("booked_from")
    val bookedFrom: LocalTime? = null,

    @SerializedName("booked_till")
    val bookedTill: LocalTime? = null,

    @SerializedName("addons")
    val addons: List<AddonItem>? = null,

    @SerializedName("waiting_time_info")
    val waitingTimeInfo: WaitingTimeInfo? = null,

    @SerializedName("surcharge")
    val surcharge: Surcharge? = null,

    ) : Serializable
