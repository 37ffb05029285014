/*
 * Gson-mapped, Serializable detail record of one subbooking: booked time strings, service and
 * variant, staffer and appliance resources, wait time, availability mapping, add-ons, nested combo
 * children and price fields. The booked_from and booked_till strings are parsed to Date through
 * DateFormatUtils on every read, as the getters have no backing field. Equality and hashing rely
 * only on bookedFrom, bookedTill, the service variant and stafferId, so two instances with
 * different ids, add-ons or prices count as equal when those four match.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.lib.data.cust.appointment.Surcharge

class SubbookingDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("booked_from") var bookedFrom: String? = null,
    @SerializedName("booked_till") var bookedTill: String? = null,
    @SerializedName("service") val service: BookingService? = null,
    @SerializedName("service_variant") val serviceVariantMultiMode: ServiceVariantMultiMode? = null,
    @SerializedName("staffer") var staffer: Resource? = null,
    @SerializedName("appliance") val appliance: Resource? = null,
    @SerializedName("staffer_id") var stafferId: Int? = null,
    @SerializedName("wait_time") val waitTime: TimeDelta? = null,
    @SerializedName("long_wait_time") val longWaitTime: Boolean = false,
    @SerializedName("_availability") var subbookingAvailability: ResourcesAvailabilityMapping? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("service_promotion") val discount: DiscountSubBooking? = null,
    @SerializedName("addons") var addOns: ArrayList<AddOn>? = null,
    @SerializedName("combo_children") val comboChildren: List<SubbookingDetails>? = null,
    @SerializedName("service_price") val servicePrice: String? = null,
    @SerializedName("surcharge") val surcharge: Surcharge? = null,
    @SerializedName("omnibus_price") val omnibusPrice: String? = null,
) : Serializable {

    val bookedFromAsDate: Date
        get() = DateFormatUtils.formatAsDate(bookedFrom)

    val bookedTillAsDate: Date
        get() = DateFormatUtils.formatAsDate(bookedTill)

    /**
     * True only when a wait time is present and its isZero() reports false; a null wait time
     * counts as having none.
     */
    fun hasWaitTime(): Boolean {
        return waitTime != null && !waitTime.isZero()
    }

    /**
     * Requires an exact class match, so a subclass instance never equals this one, and then
     * compares just the four fields below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubbookingDetails

        if (bookedFrom != other.bookedFrom) return false
        if (bookedTill != other.bookedTill) return false
        if (serviceVariantMultiMode != other.serviceVariantMultiMode) return false
        if (stafferId != other.stafferId) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, using the usual 31 multiplier with null
     * fields contributing 0, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = bookedFrom?.hashCode() ?: 0
        result = 31 * result + (bookedTill?.hashCode() ?: 0)
        result = 31 * result + (serviceVariantMultiMode?.hashCode() ?: 0)
        result = 31 * result + (stafferId?.hashCode() ?: 0)
        return result
    }

}
