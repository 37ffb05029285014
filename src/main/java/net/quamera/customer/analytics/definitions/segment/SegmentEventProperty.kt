/*
 * Gives the snake_case keys under which event properties are attached, from business, listing and
 * service identifiers to appointment ids and the button location.
 */
package net.quamera.customer.analytics.definitions.segment

enum class SegmentEventProperty(val propertyName: String) {
    BUSINESS_ID("business_id"),
    INDEX("index"),
    LISTING_ID("listing_id"),
    IS_B_LISTING("is_b_listing"),
    SERVICE_ID("service_id"),
    SERVICE_VARIANT_ID("service_variant_id"),
    BUTTON_LOCATION("button_location"),
    DRAFT_APPOINTMENT_ID("draft_appointment_id"),
    APPOINTMENT_ID("appointment_id"),
    PREVIOUS_APPOINTMENT_ID("previous_appointment_id"),
}
