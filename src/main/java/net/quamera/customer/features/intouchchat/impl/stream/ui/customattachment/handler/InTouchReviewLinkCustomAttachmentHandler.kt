/*
 * Renders a review attachment by handing its data and click callback to CallToActionButton, the
 * same call the location and services handlers make.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler

import androidx.compose.runtime.Composable
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentHandler

/**
 * Holds no state, so every instance renders identically.
 */
internal class InTouchReviewLinkCustomAttachmentHandler() : InTouchCustomAttachmentHandler {

    @Composable
    override fun Content(data: InTouchCustomAttachmentData, onClick: () -> Unit) = CallToActionButton(data, onClick)
}
