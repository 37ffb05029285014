/*
 * Defines the four known attachment kinds, each pairing a constant with its snake_case string
 * exposed through the payload interface.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

enum class InTouchCustomAttachmentType(override val value: String) : InTouchCustomAttachmentTypePayload {
    LOCATION_LINK("location_link"),
    UPCOMING_BOOKING_LINK("upcoming_booking_link"),
    LIST_OF_SERVICES_LINK("list_of_services_link"),
    REVIEW_LINK("review_link"),
}
