/*
 * Holds the composable lambdas used by the channel files attachments list. Each lambda is stored
 * once as a field of an object, so every reference gets the same instance. Each lambda reads
 * ChatTheme.componentFactory when it runs, not when the object is initialized. It then calls one
 * factory member with a newly built params object, so the rendered slot follows whichever factory
 * the theme supplies at that moment. The receiver types fix where each lambda can be used:
 * LazyItemScope lambdas serve as lazy list items and BoxScope lambdas as box content.
 */
@file:Suppress("ktlint")

package io.getstream.chat.android.compose.ui.channel.attachments

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.ui.theme.ChannelFilesAttachmentsEmptyContentParams
import io.getstream.chat.android.compose.ui.theme.ChannelFilesAttachmentsErrorContentParams
import io.getstream.chat.android.compose.ui.theme.ChannelFilesAttachmentsHeaderItemParams
import io.getstream.chat.android.compose.ui.theme.ChannelFilesAttachmentsItemDividerParams
import io.getstream.chat.android.compose.ui.theme.ChannelFilesAttachmentsLoadingIndicatorParams
import io.getstream.chat.android.compose.ui.theme.ChannelFilesAttachmentsLoadingItemParams
import io.getstream.chat.android.compose.ui.theme.ChatTheme

internal object ComposableSingletonsChannelFilesAttachmentsList {

  /**
   * Takes the section label from the caller and passes it unchanged as the only field of the
   * header params.
   */
  internal val lambda418335081: @Composable (LazyItemScope.(label: String) -> Unit) =
      { label ->
        with(ChatTheme.componentFactory) {
          ChannelFilesAttachmentsHeaderItem(
              ChannelFilesAttachmentsHeaderItemParams(
                  label = label,
              )
          )
        }
      }

  /**
   * Calls the factory member directly instead of inside with; both forms reach the same member on
   * the current factory.
   */
  internal val lambda687702131: @Composable (BoxScope.() -> Unit) = {
    ChatTheme.componentFactory.ChannelFilesAttachmentsLoadingIndicator(
        ChannelFilesAttachmentsLoadingIndicatorParams()
    )
  }

  internal val lambda1768567892: @Composable (BoxScope.() -> Unit) = {
    with(ChatTheme.componentFactory) {
      ChannelFilesAttachmentsEmptyContent(
          ChannelFilesAttachmentsEmptyContentParams()
      )
    }
  }

  internal val lambda1713127569: @Composable (BoxScope.() -> Unit) = {
    with(ChatTheme.componentFactory) {
      ChannelFilesAttachmentsErrorContent(
          ChannelFilesAttachmentsErrorContentParams()
      )
    }
  }

  /**
   * Passes the caller's item index through as currentIndex, so index 3 becomes currentIndex = 3;
   * the factory's divider decides what to do with it.
   */
  internal val lambda1147791435: @Composable (LazyItemScope.(index: Int) -> Unit) = { index ->
    with(ChatTheme.componentFactory) {
      ChannelFilesAttachmentsItemDivider(
          ChannelFilesAttachmentsItemDividerParams(
              currentIndex = index,
          )
      )
    }
  }

  /**
   * LazyItemScope receiver lets this loading row sit in the lazy list as an item, unlike the
   * BoxScope loading indicator above.
   */
  internal val lambda425932075: @Composable (LazyItemScope.() -> Unit) = {
    with(ChatTheme.componentFactory) {
      ChannelFilesAttachmentsLoadingItem(
          ChannelFilesAttachmentsLoadingItemParams()
      )
    }
  }
}
