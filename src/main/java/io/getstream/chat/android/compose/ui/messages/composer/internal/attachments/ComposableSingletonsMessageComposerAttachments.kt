package io.getstream.chat.android.compose.ui.messages.composer.internal.attachments

import androidx.compose.runtime.Composable

/**
 * Composable lambda that renders [MessageComposerAttachments].
 */
internal val MessageComposerAttachmentsLambda: @Composable () -> Unit = {
    MessageComposerAttachments()
}
