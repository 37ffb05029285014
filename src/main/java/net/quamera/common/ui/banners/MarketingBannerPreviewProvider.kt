/*
 * Feeds Compose previews a fixed list of marketing banner configurations, one preview per value.
 * Every entry is a copy of one base value, so each differs from it only in the fields it names:
 * dropping the image or button, switching to the small size, forcing a 120 dp image, showing the
 * close control, or changing the background.
 */
package net.quamera.common.ui.banners

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.ActionButtonParams.Content
import net.quamera.common.ui.buttons.ActionButtonParams.PrimaryColor
import net.quamera.common.ui.buttons.ActionButtonParams.Type
import net.quamera.common.ui.theme.QuameraColors
import net.quamera.common.ui.utils.ClickableItem

/**
 * It is internal, so only code in this module can use it, and it keeps no state beyond the values
 * it builds.
 */
internal class MarketingBannerPreviewProvider : PreviewParameterProvider<MarketingBannerParams> {
    /**
     * A large banner with an example image, a black primary button and a hidden close control;
     * every entry starts from this.
     */
    private val baseParams = MarketingBannerParams(
        text = "Your money in 30 minutes",
        description = "Your money, when you want it. Deposit funds from your Quamera Payment Solutions to your debit card within 30 minutes.",
        size = MarketingBannerParams.Size.Large,
        image = R.drawable.example_banner_image,
        button = ActionButtonParams(
            content = Content.Text("Take me to my balance"),
            type = Type.Primary(PrimaryColor.Black),
            size = ActionButtonParams.Size.Large,
        ),
        close = ClickableItem.Hide,
    )

    /**
     * Show {} gives a close control whose click does nothing, which is enough for a preview; the
     * last entry reads its colour from a newly created QuameraColors rather than a theme.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(image = null),
        baseParams.copy(
            size = MarketingBannerParams.Size.Small,
            image = null,
        ),
        baseParams.copy(close = ClickableItem.Show {}),
        baseParams.copy(size = MarketingBannerParams.Size.Small),
        baseParams.copy(
            size = MarketingBannerParams.Size.Small,
            forceImageSize = 120.dp,
            close = ClickableItem.Show {},
        ),
        baseParams.copy(
            button = null, close = ClickableItem.Show {},
        ),
        baseParams.copy(
            button = null,
            close = ClickableItem.Show {},
            size = MarketingBannerParams.Size.Small,
        ),
        baseParams.copy(
            button = null,
            size = MarketingBannerParams.Size.Small,
            background = MarketingBannerParams.Background.Wavy1,
        ),
        baseParams.copy(
            size = MarketingBannerParams.Size.Small,
            background = MarketingBannerParams.Background.Wavy2,
        ),
        baseParams.copy(
            background = MarketingBannerParams.Background.Wavy3,
        ),
        baseParams.copy(
            background = MarketingBannerParams.Background.Solid(
                QuameraColors().backgroundWarningLight
            )
        ),
    )
}
