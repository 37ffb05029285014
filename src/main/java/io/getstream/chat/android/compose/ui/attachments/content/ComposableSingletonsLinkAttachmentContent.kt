/*
 * Keeps two composable lambdas as singletons, so the same instances are reused across compositions
 * instead of being rebuilt. Each one takes a composer and a change mask and decides from the mask
 * whether it must run. If it runs, it draws LinkAttachmentContent, wrapped in trace events when a
 * trace is active. Otherwise it skips to the end of its group. The two lambdas differ only in
 * their key and in the first argument they pass, 1 or 2.
 */
package io.getstream.chat.android.compose.ui.attachments.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Cached composable lambdas used by LinkAttachmentContent.kt
@Suppress("ktlint")
internal object `ComposableSingletons$LinkAttachmentContentKt` {
  /**
   * Key -2054968320 identifies this lambda to the runtime, and the same key is passed to
   * traceEventStart so the trace event matches it.
   */
  internal val `lambda$_2054968320`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2054968320, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C323@11259L24:LinkAttachmentContent.kt#rqx14e")
    // The body runs unless the low two bits of changed equal 2. For example, changed 2 gives 2 and
    // 3 = 2, so the lambda skips, while changed 0 or 1 runs it; the low bit is passed along as the
    // second argument.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-2054968320, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$LinkAttachmentContentKt.lambda\$-2054968320.<anonymous> (LinkAttachmentContent.kt:323)")
      }
      LinkAttachmentContent(1, composer, 6)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>

  internal val `lambda$_1821780823`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1821780823, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C331@11413L24:LinkAttachmentContent.kt#rqx14e")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1821780823, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$LinkAttachmentContentKt.lambda\$-1821780823.<anonymous> (LinkAttachmentContent.kt:331)")
      }
      // This lambda is the same as the one above except for its key and the value 2 passed as the
      // first argument.
      LinkAttachmentContent(2, composer, 6)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>
}
