/*
 * Handles a custom attachment click intent. It first hands the attachment's ctaId and a
 * CustomAttachmentCtaClickHandler to StringUtils.letNotEmpty for CTA analytics. It then dispatches
 * on the attachment type to one of four processor handlers, passing the collector so the handler
 * can emit outputs. An unknown attachment type produces no further action.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentType
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchUnknownCustomAttachmentType
import net.quamera.shared.lifecycle.redux.Output

// -- Customattachmentclick intent --

internal class CustomAttachmentClickEmitter(
    private val intent: InTouchChannelIntent.CustomAttachmentClick,
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) {
    /**
     * This method emits nothing itself; any output comes from the processor handler it calls.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>
    ) {
        // This call is made before the type dispatch and runs for every type, unknown types
        // included.
        StringUtils.letNotEmpty(intent.data.ctaId, CustomAttachmentCtaClickHandler(processor = processor, state = state))

        // Each known link type maps to exactly one handler, which receives the whole attachment
        // data rather than single fields.
        when (intent.data.type) {
            InTouchCustomAttachmentType.LOCATION_LINK -> {
                processor.handleLocationLinkClick(
                    collector = collector,
                    data = intent.data,
                )
            }

            InTouchCustomAttachmentType.UPCOMING_BOOKING_LINK -> {
                processor.handleUpcomingBookingLinkClick(
                    collector = collector,
                    data = intent.data,
                )
            }

            InTouchCustomAttachmentType.LIST_OF_SERVICES_LINK -> {
                processor.handleListOfServicesLinkClick(
                    collector = collector,
                    data = intent.data,
                )
            }

            InTouchCustomAttachmentType.REVIEW_LINK -> {
                processor.handleReviewLinkClick(
                    collector = collector,
                    data = intent.data,
                )
            }

            is InTouchUnknownCustomAttachmentType -> Unit
        }
    }
}
