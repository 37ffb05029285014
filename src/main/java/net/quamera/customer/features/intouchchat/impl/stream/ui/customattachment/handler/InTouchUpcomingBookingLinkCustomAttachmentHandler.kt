/*
 * Shows an upcoming-booking link attachment solely as a call-to-action button: Content renders
 * nothing but CallToActionButton, whose override only forwards to the interface's default
 * implementation with the same data and click callback.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler

import androidx.compose.runtime.Composable
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentHandler

class InTouchUpcomingBookingLinkCustomAttachmentHandler : InTouchCustomAttachmentHandler {
    @Composable
    override fun Content(
        data: InTouchCustomAttachmentData,
        onClick: () -> Unit
    ) {
        CallToActionButton(data, onClick)
    }

    @Composable
    override fun CallToActionButton(
        data: InTouchCustomAttachmentData,
        onClick: () -> Unit
    ) {
        super.CallToActionButton(data, onClick)
    }
}
