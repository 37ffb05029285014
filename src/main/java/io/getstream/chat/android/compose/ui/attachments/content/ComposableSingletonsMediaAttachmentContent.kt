/*
 * Holds five composable lambdas reused across compositions by MediaAttachmentContent. One is an
 * overlay that takes a media type string; the other four take no parameters and render
 * SingleMediaAttachmentContent, MultipleMediaAttachmentContent and two MediaAttachmentContent
 * examples built from fixed messages. Each lambda follows the same steps: it works out from its
 * change mask whether to run, opens a trace event if tracing is on, draws, and closes the trace,
 * or else skips to the end of its group. Only the overlay adds a step: it keeps a dirty copy of
 * the mask, updated from the composer's own comparison of mediaType.
 */
package io.getstream.chat.android.compose.ui.attachments.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.getstream.chat.android.compose.state.messages.attachments.AttachmentState
import io.getstream.chat.android.compose.ui.components.common.PlayButton
import io.getstream.chat.android.compose.ui.components.common.PlayButtonSize
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message

// Cached composable lambdas used by MediaAttachmentContent.kt
@Suppress("ktlint")
internal object `ComposableSingletons$MediaAttachmentContentKt` {
  // Shows a play button over video media
  internal val `lambda$1772229418`: Function3<String, Composer, Int, Unit> = composableLambdaInstance(1772229418, false) { mediaType: String, composer: Composer, changed: Int ->
    var dirty = changed
    sourceInformation(composer, "C:MediaAttachmentContent.kt#rqx14e")
    // The lambda compares mediaType itself only when neither the 2 bit nor the 4 bit is set. It
    // marks 4 if the composer reports a change and 2 otherwise, so a value the caller already
    // supplied in those bits is kept as it is.
    if ((dirty and 6) == 0) {
      dirty = dirty or (if (composer.changed(mediaType)) 4 else 2)
    }
    // The lambda skips only when dirty masked with 0x13 is exactly 18. For example, changed 16
    // with an unchanged mediaType gives 16 or 2 = 18 and skips, while a changed mediaType gives 20
    // and runs, and so does changed 0 with an unchanged mediaType, which gives 2.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1772229418, dirty, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$MediaAttachmentContentKt.lambda\$1772229418.<anonymous> (MediaAttachmentContent.kt:138)")
      }
      // Any media type other than the exact string video draws nothing.
      if (mediaType == "video") {
        // Each branch opens a replace group with its own key, so switching between video and
        // non-video replaces the group's content instead of reusing the button's slots.
        composer.startReplaceGroup(-1546304897)
        sourceInformation(composer, "139@6991L33")
        PlayButton(PlayButtonSize.Medium, null, null, composer, 6, 6)
      } else {
        // The empty group opened here keeps every start paired with the endReplaceGroup call
        // below, whichever branch ran.
        composer.startReplaceGroup(-1553228840)
      }
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function3<String, Composer, Int, Unit>

  /**
   * Renders SingleMediaAttachmentContent with only the composer and a zero change mask, so its own
   * defaults decide what appears.
   */
  internal val `lambda$1415688502`: Function2<Composer, Int, Unit> = composableLambdaInstance(1415688502, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C725@31194L30:MediaAttachmentContent.kt#rqx14e")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1415688502, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$MediaAttachmentContentKt.lambda\$1415688502.<anonymous> (MediaAttachmentContent.kt:725)")
      }
      SingleMediaAttachmentContent(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>

  internal val `lambda$1438143150`: Function2<Composer, Int, Unit> = composableLambdaInstance(1438143150, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C736@31556L533:MediaAttachmentContent.kt#rqx14e")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1438143150, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$MediaAttachmentContentKt.lambda\$1438143150.<anonymous> (MediaAttachmentContent.kt:736)")
      }
      // Renders MediaAttachmentContent for a fixed message with the text Hello and one image
      // attachment sized 200 wide by 150 high, passing 0 as the change mask.
      MediaAttachmentContent(state = AttachmentState(message = Message(text = "Hello", 
              attachments = listOf(Attachment(type = "image", 
                      imageUrl = "https://placekitten.com/200/300", 
                      originalHeight = 150, 
                      originalWidth = 200)))), 
          composer = composer, changed = 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>

  internal val `lambda$981712366`: Function2<Composer, Int, Unit> = composableLambdaInstance(981712366, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C758@32221L32:MediaAttachmentContent.kt#rqx14e")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(981712366, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$MediaAttachmentContentKt.lambda\$981712366.<anonymous> (MediaAttachmentContent.kt:758)")
      }
      // Like the single-media lambda above, this passes only the composer and a zero mask, leaving
      // everything else to MultipleMediaAttachmentContent's defaults.
      MultipleMediaAttachmentContent(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>

  internal val `lambda$604805366`: Function2<Composer, Int, Unit> = composableLambdaInstance(604805366, false) { composer: Composer, changed: Int ->
    sourceInformation(composer, "C787@33213L147:MediaAttachmentContent.kt#rqx14e")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(604805366, changed, -1,
            "io.getstream.chat.android.compose.ui.attachments.content.ComposableSingletons\$MediaAttachmentContentKt.lambda\$604805366.<anonymous> (MediaAttachmentContent.kt:769)")
      }
      // Four attachments alternate between video and image. Each video carries only a thumbnail
      // URL and each image only an image URL, so the content receives several mixed items in a
      // fixed order.
      val messageAttachments = listOf(Attachment(type = "video", 
              thumbUrl = "https://placekitten.com/100/100"), 
          Attachment(type = "image", 
              imageUrl = "https://placekitten.com/200/200"), 
          Attachment(type = "video", 
              thumbUrl = "https://placekitten.com/300/300"), 
          Attachment(type = "image", 
              imageUrl = "https://placekitten.com/400/400"))
      // The message here has attachments but no text, unlike the single-image example above.
      MediaAttachmentContent(state = AttachmentState(message = Message(
              attachments = messageAttachments)), 
          composer = composer, changed = 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>
}
