/*
 * Holds one composable lambda, created once on this internal object, that calls
 * ScrollToFirstUnreadButton with no arguments.
 */
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsScrollToFirstUnreadButtonKt {
  @JvmField
  val lambda460635097: @Composable () -> Unit = @Composable {
    ScrollToFirstUnreadButton()
  }
}
