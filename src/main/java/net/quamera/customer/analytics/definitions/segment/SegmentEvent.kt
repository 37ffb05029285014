/*
 * Defines the named events, each implementing EventInterface with an exact event name string and a
 * version number, which is 1 for every entry here.
 */
package net.quamera.customer.analytics.definitions.segment

import net.quamera.common.base.utils.analytics.EventInterface

/**
 * eventName is the literal string that identifies the event, in Capitalized_Snake_Case, so
 * renaming a constant leaves that string alone while editing the string changes it. version is
 * held per event, so one event can raise its own number without touching the others.
 */
enum class SegmentEvent(override val eventName: String, override val version: Int) : EventInterface {
    SEARCH_RESULTS_BUSINESS_DISPLAYED(eventName = "Search_Results_Business_Displayed", version = 1),
    SEARCH_RESULTS_BUSINESS_CLICKED(eventName = "Search_Results_Business_Clicked", version = 1),
    SEARCH_RESULTS_SERVICE_CLICKED(eventName = "Search_Results_Service_Clicked", version = 1),
    SEARCH_GALLERY_BUSINESS_DISPLAYED(eventName = "Search_Gallery_Business_Displayed", version = 1),
    SEARCH_GALLERY_BUSINESS_CLICKED(eventName = "Search_Gallery_Business_Clicked", version = 1),
    BOOKING_BOOK_BUTTON_CLICKED(eventName = "Booking_Book_Button_Clicked", version = 1),
    BOOKING_STARTED(eventName = "Booking_Started", version = 1),
    BOOKING_COMPLETED(eventName = "Booking_Completed", version = 1),
    BOOKING_BOOK_AGAIN_BUTTON_CLICKED(eventName = "Booking_Book_Again_Button_Clicked", version = 1),
    REGISTRATION_STARTED(eventName = "Registration_Started", version = 1),
    REGISTRATION_COMPLETED(eventName = "Registration_Completed", version = 1),
}
