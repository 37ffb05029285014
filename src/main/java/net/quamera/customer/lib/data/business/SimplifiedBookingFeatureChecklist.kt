/*
 * Carries sixteen yes/no booking feature flags that Gson reads from JSON. Each field takes its
 * JSON key from a constant in the companion object. The toFeatureList extension reuses those same
 * constants as map keys. Changing one constant therefore renames both the JSON field and the map
 * key together.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every flag defaults to false, so Kotlin callers get false for any argument they leave out. As a
 * data class, equals, hashCode and copy cover all sixteen flags at once.
 */
data class SimplifiedBookingFeatureChecklist(
    @SerializedName(FORWARDED_KEY)
    val forwarded: Boolean = false,

    @SerializedName(PHYSIO_KEY)
    val physio: Boolean = false,

    @SerializedName(NETWORK_KEY)
    val network: Boolean = false,

    @SerializedName(UMBRELLA_KEY)
    val umbrellaVenue: Boolean = false,

    @SerializedName(HAS_COMBO_SERVICES_KEY)
    val hasComboServices: Boolean = false,

    @SerializedName(HAS_MOBILE_SERVICES_KEY)
    val hasMobileServices: Boolean = false,

    @SerializedName(HAS_ONLINE_SERVICES_KEY)
    val hasOnlineServices: Boolean = false,

    @SerializedName(HAS_ADDONS_KEY)
    val hasAddons: Boolean = false,

    @SerializedName(HAS_PAYMENTS_KEY)
    val hasPayments: Boolean = false,

    @SerializedName(HAS_QUESTIONS_KEY)
    val hasQuestions: Boolean = false,

    @SerializedName(HAS_CUSTOM_FORMS_KEY)
    val hasCustomForms: Boolean = false,

    @SerializedName(HAS_PREPAYMENT_KEY)
    val hasPrepayment: Boolean = false,

    @SerializedName(HAS_CANCELLATION_FEE_KEY)
    val hasCancellationFee: Boolean = false,

    @SerializedName(HAS_GIFTCARD_KEY)
    val hasGiftcard: Boolean = false,

    @SerializedName(HAS_PARTNER_PAYMENTS_KEY)
    val hasPartnerPayments: Boolean = false,

    @SerializedName(HAS_QUAMERA_PAY_KEY)
    val hasQuameraPay: Boolean = false
) : Serializable {
    /**
     * These keys must be const because the SerializedName annotations above can only take
     * compile-time constants. They also have to stay distinct, or two fields would claim one JSON
     * key.
     */
    companion object {
        const val FORWARDED_KEY = "forwarded"
        const val PHYSIO_KEY = "physio"
        const val NETWORK_KEY = "network"
        const val UMBRELLA_KEY = "umbrella_venue"
        const val HAS_COMBO_SERVICES_KEY = "has_combo_services"
        const val HAS_MOBILE_SERVICES_KEY = "has_mobile_services"
        const val HAS_ONLINE_SERVICES_KEY = "has_online_services"
        const val HAS_ADDONS_KEY = "has_addons"
        const val HAS_PAYMENTS_KEY = "has_payments"
        const val HAS_QUESTIONS_KEY = "has_questions"
        const val HAS_CUSTOM_FORMS_KEY = "has_custom_forms"
        const val HAS_PREPAYMENT_KEY = "has_prepayment"
        const val HAS_CANCELLATION_FEE_KEY = "has_cancellation_fee"
        const val HAS_GIFTCARD_KEY = "has_giftcard"
        const val HAS_PARTNER_PAYMENTS_KEY = "has_partner_payments"
        const val HAS_QUAMERA_PAY_KEY = "has_quamera_pay"
    }
}
