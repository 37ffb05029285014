package io.getstream.chat.android.compose.ui.messages.composer.internal.attachments

import androidx.compose.runtime.Composable

/**
 * Composable lambda that renders [MessageComposerAttachmentAudioRecordItem].
 */
internal val MessageComposerAttachmentAudioRecordItemLambda: @Composable () -> Unit = {
    MessageComposerAttachmentAudioRecordItem()
}
