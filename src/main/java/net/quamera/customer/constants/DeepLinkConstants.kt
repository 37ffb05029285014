/*
 * Holds the string values for deep link actions, grouped by feature, along with query parameter
 * keys and push notification values. The object has no state or behaviour. Its values mix
 * underscore and hyphen separators, so the exact spelling, not the Kotlin name, is what tells
 * entries apart.
 */
package net.quamera.customer.constants

/**
 * Deep link identifiers and query parameter keys.
 */
object DeepLinkConstants {

    // ─── Core navigation ────────────────────────────────────────
    const val REFERRAL = "referral"
    const val REVIEWS = "reviews"
    const val MY_BOOKINGS = "my_bookings"
    const val BOOKING = "booking"
    const val SEARCH = "search"

    // ─── Business / marketplace ─────────────────────────────────
    const val SHOW_BUSINESS = "show_business"
    const val SHOW_BUSINESSES = "show_businesses"
    /**
     * Differs from SHOW_BUSINESS only by using a hyphen instead of an underscore, so exact string
     * comparison treats the two as separate values.
     */
    const val SHOW_BUSINESS_MARKETPLACE = "show-business"
    const val SHOW_BUSINESSES_NETWORK = "show_businesses_network"
    const val SHOW_BUSINESS_WITH_APPOINTMENT_SECRET = "show-business-with-appointment-secret"
    const val SHOW_BUSINESS_NO_ATTRIBUTION = "show-business-no-attribution"
    const val SEARCH_CATEGORY = "search_category"

    // ─── Booking management ─────────────────────────────────────
    const val CANCEL_BOOKING = "cancel_booking"
    const val CHANGE_BOOKING = "change_booking"
    const val SHOW_BOOKING = "show-booking"
    const val SHOW_APPOINTMENT = "show-appointment"

    // ─── Appointment prepayment (versions) ──────────────────────
    const val SHOW_APPOINTMENT_DETAILS_FOR_PREPAYMENT = "show-appointment-detail-for-prepayment"
    /**
     * The base, v1 and v2 prepayment values share one prefix, so a prefix check on the base string
     * would also match both versioned strings.
     */
    const val SHOW_APPOINTMENT_DETAILS_FOR_PREPAYMENT_V1 = "show-appointment-detail-for-prepayment-v1"
    const val SHOW_APPOINTMENT_DETAILS_FOR_PREPAYMENT_V2 = "show-appointment-detail-for-prepayment-v2"

    // ─── Reviews ────────────────────────────────────────────────
    const val ADD_REVIEW = "add_review"

    // ─── Family & friends ───────────────────────────────────────
    const val FAMILY_AND_FRIENDS = "family_and_friends"
    const val FAMILY_AND_FRIENDS_ADD_MEMBER = "family_and_friends_add_member"

    // ─── Payments / GiftCards ───────────────────────────────────
    const val GIFT_CARDS = "giftcards"

    // ─── Settings ───────────────────────────────────────────────
    const val CHANGE_PASSWORD = "change_password"
    /**
     * The value ends in a customer suffix that the constant's name does not carry.
     */
    const val PRIVACY_AGREEMENTS = "privacy_agreements_customer"

    // ─── Treatment ──────────────────────────────────────────────
    const val SEARCH_TREATMENT = "search_treatment"

    // ─── Other actions ───────────────────────────────────────────
    const val ADD_BUSINESS_TO_FAVOURITES = "add_business_to_favourites"
    const val ADD_PAYMENT_METHOD = "add_payment_method"
    const val CLAIM_VOUCHER = "claim_voucher"
    const val CUSTOM_FORM_SIGN_UP = "custom_form_sign_up"
    const val DONATE_YOUR_MERCHANT = "donate_your_merchant"
    const val SUGGEST_NEW_BUSINESS = "suggest_new_business"

    // ─── Waitlist ────────────────────────────────────────────────
    const val WAITLIST_JOIN = "waitlist_join"
    const val WAITLIST_NOTIFICATION = "waitlist_notification"

    // ─── Query parameter keys ────────────────────────────────────
    const val QUERY_PARAMETER_UID = "uid"
    const val QUERY_PARAMETER_STAFFER_ID = "staffer_id"
    const val QUERY_PARAMETER_CUSTOMER_EMAIL = "customer_email"
    const val QUERY_PARAMETER_CUSTOMER_PHONE = "customer_phone"
    const val QUERY_PARAMETER_SECRET = "secret"
    const val QUERY_PARAMETER_APPOINTMENT_UID = "appointment_uid"

    // ─── Push notification deep link values ─────────────────────
    const val PUSH_OPEN_POP_UP_NOTIFICATION = "open_pop_up_notification"
    /**
     * This is the only value here that contains a dot.
     */
    const val PUSH_TRANSACTION_CALL_FOR_PAYMENT = "transaction.call_for_payment"
}
