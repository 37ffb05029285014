/*
 * Renders the custom (non-built-in) attachments of one message in a full-width column, one block
 * per attachment. For each one it asks the registry for a typed payload and a handler, pairs the
 * payload with the attachment's extra data, and lets the handler draw it. Clicks are routed back
 * to the caller with that same payload.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.common.collect.ImmutableList
import io.getstream.chat.android.models.Attachment

// Attachment types rendered by Stream itself, skipped here.
private val streamBuiltInAttachmentTypes = setOf("image", "giphy", "video", "audio", "file", "voiceRecording")

@Composable
fun InTouchCustomAttachmentContent(
    attachments: ImmutableList<Attachment>,
    registry: InTouchCustomAttachmentRegistry,
    onClick: (data: InTouchCustomAttachmentData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Filtering uses the raw type string, so a null type is not in the set, is kept, and reaches
    // the registry's unknown fallback.
    val customAttachments = attachments.filterNot { it.type in streamBuiltInAttachmentTypes }
    // Returning early avoids emitting an empty Column when every attachment is built in.
    if (customAttachments.isEmpty()) return

    Column(modifier = modifier.fillMaxWidth()) {
        customAttachments.forEach { attachment ->
            val customAttachment = InTouchCustomAttachmentData(
                type = registry.resolveType(attachment.type),
                extraData = attachment.extraData,
            )
            val handler = registry.resolveHandler(attachment.type)
            handler.Content(customAttachment) { onClick(customAttachment) }
        }
    }
}
