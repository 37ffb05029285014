/*
 * Turns a checklist into a map from JSON key to flag value, using the constants that also name the
 * JSON fields. JvmName fixes the Java class that holds the extension as
 * SimplifiedBookingFeatureChecklistKt. Java code therefore calls
 * SimplifiedBookingFeatureChecklistKt.toFeatureList(checklist).
 */
@file:JvmName("SimplifiedBookingFeatureChecklistKt")

package net.quamera.customer.lib.data.business

import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.FORWARDED_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_ADDONS_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_QUAMERA_PAY_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_CANCELLATION_FEE_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_COMBO_SERVICES_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_CUSTOM_FORMS_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_GIFTCARD_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_MOBILE_SERVICES_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_ONLINE_SERVICES_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_PARTNER_PAYMENTS_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_PAYMENTS_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_PREPAYMENT_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.HAS_QUESTIONS_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.NETWORK_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.PHYSIO_KEY
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist.Companion.UMBRELLA_KEY

/**
 * Builds a read-only map of sixteen entries, one per field. The keys are distinct, so no entry
 * overwrites another. mapOf keeps insertion order, so iteration follows the order written here.
 * For example, a checklist with only hasPayments true gives "has_payments" mapped to true and the
 * other fifteen keys mapped to false. A new field is left out of the map until it gets its own
 * line here.
 */
fun SimplifiedBookingFeatureChecklist.toFeatureList(): Map<String, Boolean> = mapOf(
    FORWARDED_KEY to forwarded,
    PHYSIO_KEY to physio,
    NETWORK_KEY to network,
    UMBRELLA_KEY to umbrellaVenue,
    HAS_COMBO_SERVICES_KEY to hasComboServices,
    HAS_MOBILE_SERVICES_KEY to hasMobileServices,
    HAS_ONLINE_SERVICES_KEY to hasOnlineServices,
    HAS_ADDONS_KEY to hasAddons,
    HAS_PAYMENTS_KEY to hasPayments,
    HAS_QUESTIONS_KEY to hasQuestions,
    HAS_CUSTOM_FORMS_KEY to hasCustomForms,
    HAS_PREPAYMENT_KEY to hasPrepayment,
    HAS_CANCELLATION_FEE_KEY to hasCancellationFee,
    HAS_GIFTCARD_KEY to hasGiftcard,
    HAS_PARTNER_PAYMENTS_KEY to hasPartnerPayments,
    HAS_QUAMERA_PAY_KEY to hasQuameraPay
)
