/*
 * Maps attachment type strings to a payload type and a renderer for
 * InTouchCustomAttachmentContent. One handler instance per enum entry is built when the registry
 * is created and is reused for every lookup. Both lookups compare the string with each entry's
 * value in turn, and fall back to unknown objects that carry the original string.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler.InTouchListOfServicesLinkCustomAttachmentHandler
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler.InTouchLocationLinkCustomAttachmentHandler
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler.InTouchReviewLinkCustomAttachmentHandler
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler.InTouchUnknownCustomAttachmentHandler
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler.InTouchUpcomingBookingLinkCustomAttachmentHandler

class InTouchCustomAttachmentRegistry {
    /**
     * The when is exhaustive, so a new enum entry will not compile until it is given a handler
     * here.
     */
    private val handlersByType = InTouchCustomAttachmentType.entries.associateWith { type ->
        when (type) {
            InTouchCustomAttachmentType.LOCATION_LINK -> InTouchLocationLinkCustomAttachmentHandler()
            InTouchCustomAttachmentType.UPCOMING_BOOKING_LINK -> InTouchUpcomingBookingLinkCustomAttachmentHandler()
            InTouchCustomAttachmentType.LIST_OF_SERVICES_LINK -> InTouchListOfServicesLinkCustomAttachmentHandler()
            InTouchCustomAttachmentType.REVIEW_LINK -> InTouchReviewLinkCustomAttachmentHandler()
        }
    }

    /**
     * A type with no matching entry creates a fresh unknown handler on each call, and a null type
     * is passed on as an empty string.
     */
    fun resolveHandler(type: String?): InTouchCustomAttachmentHandler = handlersByType.entries
        .find { it.key.value == type }
        ?.value
        ?: InTouchUnknownCustomAttachmentHandler(type.orEmpty())

    /**
     * This uses the same predicate over the same keys as resolveHandler, so for a given string
     * both find the same entry or both fall back.
     */
    fun resolveType(type: String?): InTouchCustomAttachmentTypePayload = handlersByType.keys
        .find { it.value == type }
        ?: InTouchUnknownCustomAttachmentType(type.orEmpty())
}
