/*
 * Names the screens where a book-again button can sit, each pointing at a shared
 * SegmentButtonLocation that carries the reported string.
 */
package net.quamera.customer.analytics.definitions.segment

enum class SegmentBookAgainButtonLocation(override val buttonLocation: SegmentButtonLocation) : SegmentButtonLocationContainer {
    MY_APPOINTMENTS_LIST(SegmentButtonLocation.MY_APPOINTMENTS_LIST),
    VISITED_LIKED(SegmentButtonLocation.VISITED_LIKED),
    APPOINTMENT_DETAILS(SegmentButtonLocation.APPOINTMENT_DETAILS),
    /**
     * The constant name differs from its target FF_APPOINTMENTS_LIST, so match entries by target,
     * not by name.
     */
    FAMILY_AND_FRIENDS_APPOINTMENTS_LIST(SegmentButtonLocation.FF_APPOINTMENTS_LIST)
}
