/*
 * Keeps five no-argument composable lambdas, one for each media screen state its callee names:
 * loading, empty, content, error and loading more. Each is a fixed object field, so every
 * reference shares one instance.
 */
package io.getstream.chat.android.compose.ui.channel.attachments

import androidx.compose.runtime.Composable

/**
 * Extracted out composables to field members.
 */
@Suppress("ktlint")
internal object ComposableSingletonsChannelMediaAttachmentsScreen {

  internal val lambda1037569544: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsLoading()
  }

  internal val lambda849259559: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsEmpty()
  }

  internal val lambda321760069: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsContent()
  }

  internal val lambda64239980: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsError()
  }

  internal val lambda1988684285: @Composable (() -> Unit) = {
    ChannelMediaAttachmentsLoadingMore()
  }
}
