/*
 * Holds one composable lambda, created once on this internal object, that calls SwipeToReplyIcon
 * with no arguments.
 */
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsSwipeToReplyIconKt {
  @JvmField
  val lambdaNeg2082485805: @Composable () -> Unit = @Composable {
    SwipeToReplyIcon()
  }
}
