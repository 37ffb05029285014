/*
 * Defines the contract each custom attachment renderer meets. Content draws one attachment and
 * receives a click callback from InTouchCustomAttachmentContent, and CallToActionButton is a
 * shared default that implementations can call to add a full-width button below their content.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton

interface InTouchCustomAttachmentHandler {
    @Composable
    fun Content(
        data: InTouchCustomAttachmentData,
        onClick: () -> Unit,
    )

    @Composable
    fun CallToActionButton(
        data: InTouchCustomAttachmentData,
        onClick: () -> Unit,
    ) {
        // A missing ctaText gives an empty label rather than hiding the button.
        SecondaryButton(
            text = data.ctaText.orEmpty(),
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            size = ActionButtonParams.Size.Medium,
            onClick = onClick,
        )
    }
}
