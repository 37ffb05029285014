/*
 * A Gson-serializable model of one customer appointment: its business, time range, notes, payment,
 * subbookings and consent flags. Derived properties parse the raw time strings, merge business and
 * service notes, and check subbookings for add-ons and discounts. equals and hashCode use only
 * status, appointment id and subbookings, so instances that differ elsewhere still compare equal.
 * mapToBookingStub turns the details into a lighter Booking built from the first subbooking.
 */
package net.quamera.customer.lib.data.cust.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.BookingAvailableActions
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.BookingType
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.AppointmentTraveling
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.business.resource.ResourceSimplified
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AppointmentMeta
import net.quamera.customer.lib.data.cust.CustomerInfo
import net.quamera.customer.lib.data.cust.PaymentInfo
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentData
import net.quamera.customer.lib.data.cust.review.ReviewSimplified

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments. JSON
 * keys come from the SerializedName annotations, not the property names; for example, "actions"
 * fills availableActions and "meta" fills appointmentMeta.
 */
data class AppointmentDetails(
    @SerializedName("business") val business: Business? = null,
    @SerializedName("booked_from") private val bookedFrom: String? = null,
    @SerializedName("booked_till") private val bookedTill: String? = null,
    @SerializedName("customer_note") val customerNote: String? = null,
    @SerializedName("business_note") val businessNote: String? = null,
    @SerializedName("_version") val version: Long = 0L,
    @SerializedName("actions") val availableActions: BookingAvailableActions? = null,
    @SerializedName("payment_info") val paymentInfo: PaymentInfo? = null,
    @SerializedName("appointment_type") val appointmentType: AppointmentType? = null,
    @SerializedName("status") val status: BookingStatus? = null,
    @SerializedName("appointment_id") val appointmentId: Int = 0,
    @SerializedName("appointment_uid") val appointmentUid: Int = 0,
    @SerializedName("total") val total: String? = null,
    @SerializedName("total_value") val totalValue: Double? = null,
    @SerializedName("total_tax_excluded") val totalTaxExcluded: Double? = null,
    @SerializedName("total_discount_amount") val totalDiscountAmount: Double? = null,
    @SerializedName("subbookings") val subbookings: List<SubbookingDetails>? = null,
    @SerializedName("_preserve_order") val preserveOrder: Boolean = false,
    @SerializedName("type") val type: BookingType? = null,
    @SerializedName("external_source") val externalSource: String? = null,
    @SerializedName("customer_info") val customerInfo: CustomerInfo? = null,
    @SerializedName("service_questions") val serviceQuestions: List<ServiceQuestion>? = null,
    @SerializedName("review") val review: ReviewSimplified? = null,
    @SerializedName("join_meeting_url") val joinMeetingUrl: String? = null,
    @SerializedName("traveling") val traveling: AppointmentTraveling? = null,
    @SerializedName("bci_agreements") val bciAgreements: List<Agreement>? = null,
    @SerializedName("meta") val appointmentMeta: AppointmentMeta? = null,
    @SerializedName("family_and_friends") val familyAndFriendsAppointmentData: FamilyAndFriendsAppointmentData? = null,
    @SerializedName("can_add_review") val canAddReview: Boolean = false,
    @SerializedName("ask_for_consent") val askForConsent: Boolean = false,
    @SerializedName("show_medical_consent") val showMedicalConsent: Boolean = false
) : Serializable {

    // Parsed again through DateFormatUtils.formatAsDate on every read; the result is not cached.
    val bookedFromAsDate: Date?
        get() = DateFormatUtils.formatAsDate(bookedFrom)

    val bookedTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(bookedTill)

    val businessNoteAndServiceNotes: String
        get() {
            // Joins the business note and each non-empty service note with newlines. For example,
            // business note "Park behind" and service notes "Bring ID" and "" give "Park
            // behind\nBring ID".
            val notesStringBuilder = StringBuilder()
            businessNote.letNotEmpty {
                notesStringBuilder.append(businessNote)
            }
            this.subbookings
                ?.map {
                    // Empty notes become null here and are skipped below; a note made only of
                    // spaces is kept.
                    it.service?.noteToCustomer?.takeIf { note -> note.isNotEmpty() }
                }
                ?.forEach { serviceNote ->
                    serviceNote?.let {
                        // A newline goes in only when text already exists, so the result never
                        // starts with one even without a business note.
                        if (notesStringBuilder.isNotEmpty()) {
                            notesStringBuilder.append('\n')
                        }
                        notesStringBuilder.append(it)
                    }
                }
            return notesStringBuilder.toString()
        }

    // True only for exactly one subbooking; a null list gives null == 1, which is false.
    fun isSingleBooking(): Boolean = (subbookings?.size == 1)

    // Missing payment info reads as not available.
    val isQuameraPayAvailable: Boolean
        get() = paymentInfo?.quameraPayAvailability?.isAvailable == true

    // A null subbooking list counts as empty and gives false; a subbooking counts only if its
    // addOns list is non-null and non-empty.
    fun hasAddons(): Boolean {
        return subbookings
            .orEmpty()
            .any { !it.addOns.isNullOrEmpty() }
    }

    // Checks only that a discount object is present, not its amount.
    fun hasDiscount(): Boolean {
        return subbookings
            .orEmpty()
            .any { it.discount != null }
    }

    // Data class copy() duplicates only the top-level object; business, the subbookings list and
    // other nested values stay shared with the original.
    fun deepCopy(): AppointmentDetails = this.copy()

    // Equality only considers status, appointment id and subbookings.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as AppointmentDetails

        if (status != other.status) return false
        if (appointmentId != other.appointmentId) return false
        // List equality compares elements pairwise with SubbookingDetails.equals, so the same
        // subbookings in a different order are not equal.
        if (subbookings != other.subbookings) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal objects hash alike; a null
        // status or subbooking list hashes as 0.
        var result = status.hashCode()
        result = 31 * result + appointmentId.hashCode()
        result = 31 * result + subbookings.hashCode()
        return result
    }

    fun mapToBookingStub(): Booking {
        // Falls back to the appliance when the first subbooking has no staffer.
        val staffer = subbookings
            ?.firstOrNull()
            ?.let { it.staffer ?: it.appliance }
        // Always holds exactly one resource; its name is null when there are no subbookings or the
        // first has neither staffer nor appliance.
        val resources = listOf(ResourceSimplified(name = staffer?.name))
        val serviceStub = subbookings?.firstOrNull()?.service
        // Passes the raw booked strings unparsed and uses appointmentUid rather than
        // appointmentId.
        return Booking(
            business = business,
            service = serviceStub,
            status = status,
            bookedFrom = bookedFrom,
            bookedTill = bookedTill,
            resources = resources,
            appointmentUid = appointmentUid
        )
    }
}
