/*
 * Draws a fallback row for an attachment type as a full-width, rounded, tappable text block. The
 * message comes from a localized string resource combined with the type string, and the colors and
 * type style come from QuameraTheme.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.handler

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentHandler

/**
 * type is exposed as a public property and is the value combined with the localized template to
 * form the shown text.
 */
internal class InTouchUnknownCustomAttachmentHandler(val type: String) : InTouchCustomAttachmentHandler {

    /**
     * Modifier order matters here. The 12dp rounded clip is applied before the 8dp top padding, so
     * the shape is measured on bounds that include that gap. Background and clickable come after
     * the gap, so the gap is neither colored nor tappable. The final 12dp padding sits inside
     * both, so the whole colored box, text margins included, responds to taps.
     */
    @Composable
    override fun Content(data: InTouchCustomAttachmentData, onClick: () -> Unit) = Text(
        text = StringUtils.formatSafe(stringResource(R.string.in_touch_channel_attachment_unknown), type),
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .padding(top = 8.dp)
            .background(QuameraTheme.colors.backgroundSecondary)
            .clickable(onClick = onClick)
            .padding(12.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphM,
    )
}
