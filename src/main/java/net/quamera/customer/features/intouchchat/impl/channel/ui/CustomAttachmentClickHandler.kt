/*
 * Passes the received custom attachment data, unchanged, inside a CustomAttachmentClick intent to
 * the view model's onAction, so it gets the caller's exact object.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData

internal class CustomAttachmentClickHandler(private val viewModel: InTouchChannelViewModel) :
        (InTouchCustomAttachmentData) -> Unit {
    override fun invoke(data: InTouchCustomAttachmentData) =
        viewModel.onAction(InTouchChannelIntent.CustomAttachmentClick(data))
}
