/*
 * A function object that takes a ctaId and reports a CTA click. It reads channelId and isBlocked
 * from the current state value and entrySource from the processor's entry data.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.StateFlow

internal class CustomAttachmentCtaClickHandler(
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) : (String) -> Unit {
    override fun invoke(ctaId: String) {
        val analytics = processor.analytics
        val entryData = processor.entryData

        analytics.reportCtaClicked(
            entrySource = entryData.entrySource,
            channelId = state.value.channelId,
            ctaId = ctaId,
            isBlocked = state.value.isBlocked,
        )
    }
}
