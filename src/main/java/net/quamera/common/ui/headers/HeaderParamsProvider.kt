/*
 * Supplies a fixed list of sample header setups for Compose previews, so that one preview function
 * can draw the header once for each sample. Most samples go through the createSimple or
 * createComplex factories of HeaderParams, and one builds HeaderParams directly from
 * TextParams.Basic values. Together they cover short and very long titles, a hidden or shown back
 * item, a hint, plain and marked-up descriptions, a link tag, a progress bar, buttons, a toggle
 * with two right icons, a FAB and a missing title. Every click handler is an empty lambda, so the
 * previews draw the controls but tapping them does nothing.
 */
package net.quamera.common.ui.headers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class HeaderParamsProvider : PreviewParameterProvider<HeaderParams> {
    /**
     * The property initializer builds every HeaderParams as soon as the provider is constructed.
     * The repeated "Header" titles are long enough to force wrapping, and one createComplex sample
     * raises titleMaxLines to 3 so the longer limit can be compared with the default. The
     * descriptions check paragraph wrapping, <b> markup, and an <a href="clickable:show_more"> tag
     * that is paired with onTagClicked. The last sample passes title = null and keeps only a
     * button, which shows how the header looks with no title text. The Poland button sets its flag
     * icon's tint and background colour to QuameraColor.Unspecified and adds only a 1.dp
     * BorderPrimary border, so the flag drawable appears in its own colours.
     */
    override val values: Sequence<HeaderParams> = sequenceOf(
            HeaderParams.createSimple(
                title = "Header",
                back = ClickableItem.Hide,
            ),
            HeaderParams.createSimple(
                title = "Header Header Header Header Header Header Header Header Header Header Header Header",
                back = ClickableItem.Hide,
            ),
            HeaderParams.createSimple(
                title = "Header",
                back = ClickableItem.Show {}
            ),
            HeaderParams.createSimple(
                title = "Header Header Header Header Header Header Header Header Header Header Header Header",
                back = ClickableItem.Show {}
            ),
            HeaderParams.createComplex(
                title = "Header Header Header Header Header Header Header Header Header Header Header Header",
                titleMaxLines = 3,
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {}
            ),
            HeaderParams.createSimple(
                title = "Header",
                back = ClickableItem.Show {},
                hint = ClickableItem.Show { },
            ),
            HeaderParams.createSimple(
                title = "Header",
                back = ClickableItem.Show { },
                description = "Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist? Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist?",
            ),
            HeaderParams.createSimple(
                title = "Header",
                back = ClickableItem.Show { },
                description = "<b>Is this one of your existing clients?</b> If so let us know how they found you. This information will help us improve Boost accuracy.",
            ),
            HeaderParams.createComplex(
                title = "Header",
                spannedDescription = "<b>Is this one of your existing clients?</b> If so let us know how they found you. This information will help us improve Boost accuracy. <a href=\"clickable:show_more\">Show more</a>",
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {},
                onTagClicked = {}
            ),
            HeaderParams(
                title = TextParams.Basic("Header", QuameraTextStyle.HeadingM, QuameraColor.ContentPrimary),
                description = TextParams.Basic("Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist? Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist?", QuameraTextStyle.ParagraphM, QuameraColor.ContentPrimary),
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {},
                progressBarParams = ProgressBarParams(progress = 0.5f)
            ),
            HeaderParams.createComplex(
                title = "Header",
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {},
                button = ClickableContent(ActionButtonParams.Content.Text("Edit")) {}
            ),
            HeaderParams.createComplex(
                title = "Header",
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {},
                button = ClickableContent(
                    ActionButtonParams.Content.TextWithIcons(
                        text = "Poland",
                        leftIcon = IconParams(
                            R.drawable.flags_pl_pl,
                            iconTint = QuameraColor.Unspecified,
                            backgroundParams = BackgroundParams.Color(
                                color = QuameraColor.Unspecified,
                                borderParams = BorderParams(1.dp, QuameraColor.BorderPrimary)
                            )
                        ),
                        rightIcon = IconParams(R.drawable.control_chevron_down_small)
                    )
                ) {}
            ),
            HeaderParams.createComplex(
                title = "Header",
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {},
                toggle = ToggleParams(true) { },
                extraRightIcon = ClickableContent(IconParams(R.drawable.control_help_circle, QuameraColor.ContentPrimary)) {},
                rightIcon = ClickableContent(IconParams(R.drawable.control_help_circle, QuameraColor.ContentPrimary)) {},
            ),
            HeaderParams.createComplex(
                title = "Header",
                leftIcon = ClickableContent(IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) {},
                fabParams = FABParams(
                    text = "Neep help?",
                    size = FABParams.Size.ExtraSmall,
                    color = FABParams.Color.White,
                    onClick = { }
                ),
            ),
            HeaderParams.createComplex(
                title = null,
                button = ClickableContent(ActionButtonParams.Content.Text("Edit")) {}
            )
        )
}
