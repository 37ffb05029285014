package io.getstream.chat.android.compose.ui.messages.composer.internal.attachments

import androidx.compose.runtime.Composable

/**
 * Composable lambda that renders [MessageComposerAttachmentFileItem].
 */
internal val MessageComposerAttachmentFileItemLambda: @Composable () -> Unit = {
    MessageComposerAttachmentFileItem()
}

/**
 * Composable lambda that renders [MessageComposerAttachmentFileItemUnnamed].
 */
internal val MessageComposerAttachmentFileItemUnnamedLambda: @Composable () -> Unit = {
    MessageComposerAttachmentFileItemUnnamed()
}
