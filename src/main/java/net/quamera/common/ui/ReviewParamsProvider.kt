/*
 * Supplies Compose previews with one fully populated review, built once when the provider is
 * created. The reply, both reaction states, the report action and the photo list are all filled
 * in, so the preview draws each optional part of a review.
 */
package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

internal class ReviewParamsProvider : PreviewParameterProvider<ReviewParams> {

    /**
     * run executes once at construction, so every read of values returns the same sequence. Its
     * element type is narrowed to Full, which is allowed because Sequence is covariant in its
     * element type.
     */
    override val values: Sequence<ReviewParams.Full> = run {
            val rightItem = ClickableItem.Show(onClick = {})
            // The like reaction is marked as reacted with a count of 10 and the dislike below is
            // unreacted with 0, so one preview shows both the active and the inactive reaction
            // styles.
            val like = ReviewParams.Reaction(
                count = 10,
                reacted = true,
                onClick = {},
            )
            val dislike = ReviewParams.Reaction(
                count = 0,
                reacted = false,
                onClick = {},
            )
            val additionalAction: ClickableContent<ReviewParams.AdditionalActionType> = ClickableContent(
                ReviewParams.AdditionalActionType.REPORT
            )
            // Four entries are created here and passed as photos, so the preview lays out four
            // photo items.
            val footnotes = List(4) {
                ClickableContent("")
            }
            val reply = ReviewParams.Reply(
                author = "John Doe",
                date = "Feb 12, 2022",
                text = "Thank you",
            )
            // A reply is set, so the preview shows the reply block.
            val params = ReviewParams.Full(
                userImageUrl = "",
                userName = "John Doe",
                appointmentDate = "Feb 12, 2023",
                verified = rightItem,
                starsCount = 4,
                additionalDescription = "<b>Service:</b> Kids Regular Haircut (Under 12 Years Old) \u2022 Adam",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious. TV\u2019s are everywhere and they even have gaming...",
                likes = like,
                dislikes = dislike,
                additionalAction = additionalAction,
                photos = footnotes,
                reply = reply,
            )
            // The sequence holds a single element, so the preview is rendered exactly once.
            sequenceOf(params)
        }
}
