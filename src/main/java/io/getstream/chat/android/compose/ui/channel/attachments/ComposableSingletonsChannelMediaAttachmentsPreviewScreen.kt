/*
 * Keeps two no-argument composable lambdas for the media preview screen: one calls the preview
 * content and one the preparing-to-share content. Each is a fixed object field shared by all
 * references.
 */
package io.getstream.chat.android.compose.ui.channel.attachments

import androidx.compose.runtime.Composable

/**
 * Extracted out composables to field members.
 */
@Suppress("ktlint")
internal object ComposableSingletonsChannelMediaAttachmentsPreviewScreen {

  internal val lambda1762940239: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsPreviewContent()
  }

  internal val lambda610426641: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsPreviewPreparingToShareContent()
  }
}
