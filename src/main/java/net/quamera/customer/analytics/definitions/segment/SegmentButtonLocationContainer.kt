/*
 * Lets the book and book-again location enums be handled as one type that exposes the underlying
 * location.
 */
package net.quamera.customer.analytics.definitions.segment

interface SegmentButtonLocationContainer {
    val buttonLocation: SegmentButtonLocation
}
