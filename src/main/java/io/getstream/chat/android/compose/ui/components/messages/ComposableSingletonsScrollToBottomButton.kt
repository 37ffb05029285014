/*
 * Holds two composable lambdas on an internal object, each created once and reused on every read:
 * one shows the scroll button with fixed inputs, and the other draws an icon from a drawable
 * resource.
 */
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.getstream.chat.android.compose.R

@Suppress("ktlint")
internal object ComposableSingletonsScrollToBottomButtonKt {
  @JvmField
  val lambda1459602484: @Composable () -> Unit = @Composable {
    // Uses an unread count of 1 and a click handler that does nothing.
    ScrollToBottomButton(
        unreadCount = 1, 
        onClick = {},
        )
  }

  @JvmField
  val lambdaNeg388063089: @Composable () -> Unit = @Composable {
    // The content description comes from a string resource, so it follows the device language.
    Icon(painter = painterResource(id = R.drawable.stream_design_ic_arrow_down), 
        contentDescription = stringResource(id = R.string.stream_compose_scroll_to_bottom)
        )
  }
}
