/*
 * Keeps five no-argument composable lambdas, one for each screen state its callee names: loading,
 * empty, content, error and loading more. Each is a fixed object field, so all references share
 * one instance.
 */
package io.getstream.chat.android.compose.ui.channel.attachments

import androidx.compose.runtime.Composable

/**
 * Extracted out composables to field members.
 */
@Suppress("ktlint")
internal object ComposableSingletonsChannelFilesAttachmentsScreen {

  internal val lambda1443500782: @Composable (() -> Unit) = {
    ChannelFilesAttachmentsLoading()
  }

  internal val lambda1106227583: @Composable (() -> Unit) = {
    ChannelFilesAttachmentsEmpty()
  }

  internal val lambda727691307: @Composable (() -> Unit) = {
    ChannelFilesAttachmentsContent()
  }

  internal val lambda1891247162: @Composable (() -> Unit) = {
    ChannelFilesAttachmentsError()
  }

  internal val lambda655347043: @Composable (() -> Unit) = {
    ChannelFilesAttachmentsLoadingMore()
  }
}
