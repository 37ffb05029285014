package io.getstream.chat.android.compose.ui.messages.composer.internal.attachments

import androidx.compose.runtime.Composable

/**
 * MessageComposerAttachmentImageItem lambda instance.
 */
internal val MessageComposerAttachmentImageItemLambda: @Composable () -> Unit = {
    MessageComposerAttachmentImageItem()
}

/**
 * MessageComposerAttachmentImageItemUnnamed lambda instance.
 */
internal val MessageComposerAttachmentImageItemUnnamedLambda: @Composable () -> Unit = {
    MessageComposerAttachmentImageItemUnnamed()
}

/**
 * MessageComposerAttachmentVideoItem lambda instance.
 */
internal val MessageComposerAttachmentVideoItemLambda: @Composable () -> Unit = {
    MessageComposerAttachmentVideoItem()
}

/**
 * MessageComposerAttachmentVideoItemUnnamed lambda instance.
 */
internal val MessageComposerAttachmentVideoItemUnnamedLambda: @Composable () -> Unit = {
    MessageComposerAttachmentVideoItemUnnamed()
}
