/*
 * Gathers constant string tags, grouped by screen section, that name elements of the service
 * listing and booking payment screens for Espresso tests.
 */
package net.quamera.customer.basic.android.views.compose.tests

object BasicEspressoTestTags {

    /**
     * Every value here is distinct; a duplicate would let two elements share a tag and make a
     * lookup ambiguous.
     */
    const val SERVICE_LISTING_BOOK_BUTTON = "service_listing_book_button"

    // Booking Payment Page

    // AppointmentSummary
    const val APPOINTMENT_SUMMARY_SERVICE = "appointment_summary_service"
    /**
     * These extend the service tag's prefix, one tag per detail of a summary service entry.
     */
    const val APPOINTMENT_SUMMARY_SERVICE_STAFFER = "appointment_summary_service_staffer"
    const val APPOINTMENT_SUMMARY_SERVICE_NAME = "appointment_summary_service_name"
    const val APPOINTMENT_SUMMARY_SERVICE_DURATION = "appointment_summary_service_duration"
    const val APPOINTMENT_SUMMARY_SERVICE_PRICE = "appointment_summary_service_price"

    // AppointmentSummary Addons
    const val APPOINTMENT_SUMMARY_ADDON = "appointment_summary_addon"
    const val APPOINTMENT_SUMMARY_ADDON_PRICE = "appointment_summary_addon_price"
    const val APPOINTMENT_SUMMARY_ADDON_NAME = "appointment_summary_addon_name"

    // AppointmentSummary subtotal
    const val APPOINTMENT_SUMMARY_SUBTOTAL_VALUE = "appointment_summary_subtotal_value"

    // AppointmentInfo
    const val APPOINTMENT_INFO_ITEM_BUSINESS_NAME = "appointment_info_item_business_name"
    const val APPOINTMENT_INFO_ITEM_ADDRESS = "appointment_info_item_address"
    const val APPOINTMENT_INFO_ITEM_DATE = "appointment_info_item_date"

    // PaymentSummary
    const val PAYMENT_SUMMARY_ITEM_VALUE = "payment_summary_item_value"

    /**
     * Tags for the gift card item and its button; the button tag extends the item tag with a
     * suffix.
     */
    const val QUAMERA_GIFT_CARDS_ITEM = "quamera_gift_cards_item"
    const val QUAMERA_GIFT_CARDS_ITEM_BUTTON = "quamera_gift_cards_item_button"
}
