package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalTime
import net.quamera.customer.lib.data.cust.appointment.Surcharge

/**
 * Model for service booked by User.
 *
 * @param bookedTill End time of a booked slot.
 * @param surcharge Surcharge object
 * @see net.quamera.customer.lib.data.cust.appointment.Surcharge
 */
data class ServiceSummary(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("is_mobile_service")
    val isMobileService: Boolean = false,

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

    @SerializedName("is_online_service")
    val isOnlineService: Boolean = false,

    ) : Serializable
