/*
 * Holds the button locations that both button enums point at.
 */
package net.quamera.customer.analytics.definitions.segment

/**
 * location is the lowercase snake_case string, such as "search_results", that stands for the
 * location.
 */
enum class SegmentButtonLocation(val location: String) {
    SEARCH_RESULTS("search_results"),
    SERVICE_DETAILS("service_details"),
    PHOTO_DETAILS("photo_details"),
    BUSINESS_PROFILE("business_profile"),
    STAFFER_SERVICES_LIST("staffer_services_list"),
    MEET_ME_AGAIN_POPUP("meet_me_again_popup"),
    MY_APPOINTMENTS_LIST("my_appointments_list"),
    VISITED_LIKED("visited_liked"),
    APPOINTMENT_DETAILS("appointment_details"),
    /**
     * FAMILY_AND_FRIENDS_APPOINTMENTS_LIST in the book-again enum points here.
     */
    FF_APPOINTMENTS_LIST("ff_appointments_list"),
}
