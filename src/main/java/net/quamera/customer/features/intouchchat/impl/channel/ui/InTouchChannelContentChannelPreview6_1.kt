package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData

/**
 * A shared callback with the same type as CustomAttachmentClickHandler that ignores the attachment
 * data and does nothing.
 */
internal object InTouchChannelContentChannelPreview6_1 : (InTouchCustomAttachmentData) -> Unit {
    override operator fun invoke(it: InTouchCustomAttachmentData) {}
}
