/*
 * Holds the composable lambdas used by the channel media attachments grid, each stored once as an
 * object field and shared by every reference. Most of them read ChatTheme.componentFactory when
 * invoked and forward to one factory member with a newly built params object, so the slot follows
 * the theme's current factory. Receivers mark their slots: BoxScope lambdas fill box content and
 * the LazyGridItemScope lambda fills a grid cell. One lambda has no receiver and builds its own
 * container around the preview sheet.
 */
@file:Suppress("ktlint")

package io.getstream.chat.android.compose.ui.channel.attachments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.ui.theme.ChannelMediaAttachmentsEmptyContentParams
import io.getstream.chat.android.compose.ui.theme.ChannelMediaAttachmentsErrorContentParams
import io.getstream.chat.android.compose.ui.theme.ChannelMediaAttachmentsFloatingHeaderParams
import io.getstream.chat.android.compose.ui.theme.ChannelMediaAttachmentsLoadingIndicatorParams
import io.getstream.chat.android.compose.ui.theme.ChannelMediaAttachmentsLoadingItemParams
import io.getstream.chat.android.compose.ui.theme.ChatTheme

internal object ComposableSingletonsChannelMediaAttachmentsGrid {

  /**
   * Both arguments go straight into the params as given; topBarExpanded carries the caller's top
   * bar state, either true or false, without change.
   */
  internal val lambda373404507: @Composable (BoxScope.(label: String, topBarExpanded: Boolean) -> Unit) =
      { label, topBarExpanded ->
        with(ChatTheme.componentFactory) {
          ChannelMediaAttachmentsFloatingHeader(
              ChannelMediaAttachmentsFloatingHeaderParams(
                  label = label,
                  topBarExpanded = topBarExpanded,
              )
          )
        }
      }

  internal val lambda625087214: @Composable (BoxScope.() -> Unit) = {
    ChatTheme.componentFactory.ChannelMediaAttachmentsLoadingIndicator(
        ChannelMediaAttachmentsLoadingIndicatorParams()
    )
  }

  internal val lambda1113690695: @Composable (BoxScope.() -> Unit) = {
    with(ChatTheme.componentFactory) {
      ChannelMediaAttachmentsEmptyContent(
          ChannelMediaAttachmentsEmptyContentParams()
      )
    }
  }

  internal val lambda1910049996: @Composable (BoxScope.() -> Unit) = {
    with(ChatTheme.componentFactory) {
      ChannelMediaAttachmentsErrorContent(
          ChannelMediaAttachmentsErrorContentParams()
      )
    }
  }

  /**
   * LazyGridItemScope receiver makes this loading item a lazy grid cell, in contrast to the
   * LazyItemScope loading item used for the files list.
   */
  internal val lambda484386624: @Composable (LazyGridItemScope.() -> Unit) = {
    with(ChatTheme.componentFactory) {
      ChannelMediaAttachmentsLoadingItem(
          ChannelMediaAttachmentsLoadingItemParams()
      )
    }
  }

  /**
   * This lambda has no receiver, so it supplies its own Box filling the available size to act as
   * the parent for the preview sheet.
   */
  internal val lambda380748331: @Composable (() -> Unit) = {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
      ChannelMediaAttachmentsPreviewSheet()
    }
  }
}
