/*
 * Holds composable lambdas as fields of one internal object, so each lambda is created once when
 * the object initializes and every read returns that same instance. Each field wraps a single call
 * to a composable in this package, with no arguments, and does nothing else.
 */
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsQuotedMessageKt {
  @JvmField
  val lambda2032131279: @Composable () -> Unit = @Composable {
    QuotedMessageFromSelf()
  }

  @JvmField
  val lambda1373526152: @Composable () -> Unit = @Composable {
    QuotedMessageFromOtherUser()
  }

  @JvmField
  val lambda1210406517: @Composable () -> Unit = @Composable {
    QuotedMessageReplyByMeToOther()
  }

  @JvmField
  val lambda98957947: @Composable () -> Unit = @Composable {
    QuotedMessageReplyByOtherToMe()
  }

  @JvmField
  val lambdaNeg7007512: @Composable () -> Unit = @Composable {
    QuotedMessageWithLongText()
  }

  @JvmField
  val lambda1549503454: @Composable () -> Unit = @Composable {
    QuotedMessageInComposer()
  }

  @JvmField
  val lambdaNeg1805817023: @Composable () -> Unit = @Composable {
    QuotedMessageRtl()
  }

  @JvmField
  val lambdaNeg665651697: @Composable () -> Unit = @Composable {
    QuotedMessageWithImageAttachment()
  }

  @JvmField
  val lambdaNeg1126529122: @Composable () -> Unit = @Composable {
    QuotedMessageWithFileAttachment()
  }
}
