/*
 * Copies the container's button location into a Segment property map. It overwrites any existing
 * BUTTON_LOCATION entry.
 */
package net.quamera.customer.basic.logic.utils.analytics

import net.quamera.customer.analytics.definitions.segment.SegmentButtonLocationContainer
import net.quamera.customer.analytics.definitions.segment.SegmentEventProperty

fun SegmentButtonLocationContainer.addTo(properties: MutableMap<SegmentEventProperty, Any?>) {
    properties[SegmentEventProperty.BUTTON_LOCATION] = buttonLocation.location
}
