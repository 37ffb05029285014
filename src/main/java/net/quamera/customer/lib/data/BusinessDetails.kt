/*
 * Extends the basic business record with the detail fields of a single business, such as hours,
 * services, staff, policies and partners, each bound to a JSON key. The superclass is built
 * through its no-argument constructor, so its fields start at their defaults. Gson then fills them
 * from the same JSON object, since it walks superclass fields as well. One derived flag reads the
 * partners list.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.business.BusinessPartner
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist
import net.quamera.customer.lib.data.business.amenities.Amenity
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.Hours
import net.quamera.customer.lib.data.cust.SalonNetwork
import net.quamera.customer.lib.data.cust.TimeDelta
import java.io.Serializable

/**
 * Every parameter has a default, which gives Gson a no-arg constructor. serviceCategories is the
 * only var here, so it can be replaced after parsing while the other fields stay as parsed.
 */
open class BusinessDetails(
    @SerializedName("open_hours")
    val openHours: List<Hours>? = null,

    @SerializedName("opening_hours_note")
    val openingHoursNote: String? = null,

    @SerializedName("website")
    val website: String? = null,

    @SerializedName("facebook_link")
    val facebookLink: String? = null,

    @SerializedName("instagram_link")
    val instagramLink: String? = null,

    @SerializedName("service_categories")
    var serviceCategories: List<ServiceCategory>? = null,

    @SerializedName("staff")
    val staff: List<Resource>? = null,

    @SerializedName("pos_pay_by_app_enabled")
    val posPayByAppEnabled: Boolean = false,

    @SerializedName("deposit_policy")
    val depositPolicy: String? = null,

    @SerializedName("deposit_cancel_time")
    val depositCancelTime: TimeDelta? = null,

    @SerializedName("booking_max_lead_time")
    val bookingMaxLeadTime: Int? = null,

    @SerializedName("contractors")
    val contractors: List<Int>? = null,

    @SerializedName("treatment_services")
    val treatmentServices: List<Service>? = null,

    @SerializedName("waitlist_disabled")
    val waitlistDisabled: Boolean = false,

    @SerializedName("is_b_listing")
    val isBListing: Boolean = false,

    @SerializedName("top_services")
    val topServices: List<Service>? = null,

    @SerializedName("salon_network")
    val salonNetwork: SalonNetwork? = null,

    @SerializedName("ecommerce_link")
    val eCommerceLink: String? = null,

    @SerializedName("has_online_vouchers")
    val hasOnlineVouchers: Boolean = false,

    @SerializedName("has_safety_rules")
    val hasSafetyRules: Boolean = false,

    @SerializedName("is_financial_institution")
    val isFinancialInstitution: Boolean = false,

    @SerializedName("amenities")
    val amenities: List<Amenity>? = null,

    @SerializedName("disable_customer_note")
    val disableCustomerNote: Boolean = false,

    @SerializedName("partners")
    val partners: List<BusinessPartner>? = null,

    @SerializedName("promoted_labels")
    val promotedLabels: PromotedLabels? = null,

    @SerializedName("force_old_gc_flow")
    val forceOldGiftCardFlow: Boolean = false,

    @SerializedName("contact_name")
    val contactName: String? = null,

    @SerializedName("simplified_booking_feature_checklist")
    val simplifiedBookingFeatureChecklist: SimplifiedBookingFeatureChecklist? = null

) : Business(), Serializable {

    // A const in the companion compiles to a static field of BusinessDetails itself, which is
    // where Java serialization looks for serialVersionUID.
    companion object {
        /**
         * Without a fixed value, the identifier would be computed from the class structure, and a
         * field change would make earlier serialized instances fail to load with
         * InvalidClassException.
         */
        private const val serialVersionUID: Long = 3655556807788196202L
    }

    // contains yields a nullable result here because partners may be null. Comparing with true
    // turns null into false, so a response without partners reads as not a partner.
    val isVersumPartner: Boolean
        get() = partners?.contains(BusinessPartner.VERSUM) == true
}
