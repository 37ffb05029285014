/*
 * Supplies one sample full review to Compose previews through the PreviewParameterProvider
 * sequence, filling every field of ReviewParams.Full: author, dates, verified badge, four stars,
 * description, comment, source, four photos, a reply and a primary bottom button.
 */
package net.quamera.common.ui.reviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

internal class ReviewParamsProvider : PreviewParameterProvider<ReviewParams> {

    /**
     * The sequence holds a single element, so a preview bound to this provider renders exactly
     * once.
     */
    override val values = sequenceOf(
        ReviewParams.Full(
            userImageUrl = "",
            userName = "John Doe",
            appointmentDate = "Feb 12, 2023",
            verified = ClickableItem.Show {},
            starsCount = 4,
            additionalDescription = "<b>Service:</b> Hybrid manicure Fill in <br><b>Staff:</b> Jenny",
            comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious. TV’s are everywhere and they even have gaming...",
            source = ReviewParams.ReviewSource.QUAMERA,
            photos = List(4) { ClickableContent(content = "") },
            reply = ReviewParams.Reply(
                "",
                author = "John Doe",
                date = "Feb 12, 2022",
                text = "Thanks for your feedback!"
            ),
            bottomButtonParams = ActionButtonParams.createPrimary(
                text = "Book with James",
                color = ActionButtonParams.PrimaryColor.Sea,
                size = ActionButtonParams.Size.Medium,
            ),
        ),
    )
}
