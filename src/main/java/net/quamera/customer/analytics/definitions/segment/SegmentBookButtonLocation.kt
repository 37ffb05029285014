/*
 * Lists the places a book button can appear, as a subset of SegmentButtonLocation.
 */
package net.quamera.customer.analytics.definitions.segment

/**
 * Each constant wraps the location of the same name and exposes it through the container property.
 */
enum class SegmentBookButtonLocation(override val buttonLocation: SegmentButtonLocation) : SegmentButtonLocationContainer {
    SEARCH_RESULTS(SegmentButtonLocation.SEARCH_RESULTS),
    SERVICE_DETAILS(SegmentButtonLocation.SERVICE_DETAILS),
    PHOTO_DETAILS(SegmentButtonLocation.PHOTO_DETAILS),
    BUSINESS_PROFILE(SegmentButtonLocation.BUSINESS_PROFILE),
    STAFFER_SERVICES_LIST(SegmentButtonLocation.STAFFER_SERVICES_LIST),
    MEET_ME_AGAIN_POPUP(SegmentButtonLocation.MEET_ME_AGAIN_POPUP),
}
