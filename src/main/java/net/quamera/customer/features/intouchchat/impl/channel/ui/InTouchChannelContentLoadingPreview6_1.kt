package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData

/**
 * A shared callback with the same type as CustomAttachmentClickHandler, ignoring the attachment
 * data it receives and doing nothing.
 */
internal object InTouchChannelContentLoadingPreview6_1 : (InTouchCustomAttachmentData) -> Unit {
    override operator fun invoke(it: InTouchCustomAttachmentData) {}
}
