/*
 * Collects string tags that tests use to find booking screen elements: the streamlined time-slot
 * list with its staffer, service, time-slot and button items, the services list and listing, and
 * the full-screen error with its confirm button.
 */
package net.quamera.customer.booking.views

object BookingEspressoTestTags {
    const val STREAMLINED_TIME_SLOTS_CONTENT_LIST = "streamlined_time_slots_content_list"
    const val STREAMLINED_TIME_SLOTS_STAFFER_GALLERY_ITEM = "streamlined_time_slots_staffer_gallery_item"
    const val STREAMLINED_TIME_SLOTS_SERVICE = "streamlined_time_slots_service"
    const val STREAMLINED_TIME_SLOTS_TIME_SLOT = "streamlined_time_slots_time_slot"
    const val STREAMLINED_TIME_SLOTS_ADD_SERVICE_BUTTON = "streamlined_time_slots_add_service_button"
    const val STREAMLINED_TIME_SLOTS_BOOK_BUTTON = "streamlined_time_slots_book_button"
    const val SERVICES_LIST = "services_list"
    const val SERVICES_SERVICE_LISTING = "services_service_listing"
    const val FULL_SCREEN_ERROR = "full_screen_error"
    const val FULL_SCREEN_ERROR_CONFIRM_BUTTON = "full_screen_error_confirm_button"
}
