/*
 * Keeps one composable lambda that is reused across compositions. When the low two bits of its
 * change mask are not 2, it draws UnsupportedAttachmentContent with true as the first argument,
 * inside trace events when tracing is on. Otherwise it skips to the end of its group.
 */
package io.getstream.chat.android.compose.ui.attachments.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Cached composable lambdas used by UnsupportedAttachmentContent.kt
@Suppress("ktlint")
internal object `ComposableSingletons$UnsupportedAttachmentContentKt` {
  internal val `lambda$339119702`: Function2<Composer, Int, Unit> = composableLambdaInstance(339119702, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C124@4904L43:UnsupportedAttachmentContent.kt#rqx14e")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(339119702, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$UnsupportedAttachmentContentKt.lambda\$339119702.<anonymous> (UnsupportedAttachmentContent.kt:124)")
      }
      // The last argument, 6, is passed as the change mask for UnsupportedAttachmentContent, while
      // this lambda's own changed value is not forwarded.
      UnsupportedAttachmentContent(true, composer, 6)
      // This closes the trace event opened above only while a trace is in progress.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>
}
