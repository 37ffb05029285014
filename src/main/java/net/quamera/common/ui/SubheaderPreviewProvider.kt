/*
 * Supplies Compose preview tooling with five subheader configurations, one preview per element of
 * values. The shared title, left icon and button content fields all feed SubheaderParams.create.
 * The variants differ only in background visibility, whether a left icon is present and the kind
 * of right button, so each preview can be compared against the plain title-only case.
 */
package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class SubheaderPreviewProvider : PreviewParameterProvider<SubheaderParams> {

    private val title = "Subheader"
    /**
     * Repeats the short title five times, giving a title much longer than the default; it is
     * paired here with a text-only right button.
     */
    private val longTitle = "SubheaderSubheaderSubheaderSubheaderSubheader"
    private val iconLeft = SubheaderParams.Icon(
        iconResId = R.drawable.misc_promo,
        iconColor = SubheaderParams.Icon.Color.BLACK
    )
    private val contentText = "More"
    private val contentIcon = R.drawable.control_chevron_right_small

    /**
     * Preview order: title only; no background with left icon; left icon plus a text-and-chevron
     * button; long title with a text button; title with an icon-only button. Every button click
     * lambda is empty, so clicking in a preview does nothing.
     */
    override val values: Sequence<SubheaderParams> = sequenceOf(
        SubheaderParams.create(title = title),
        SubheaderParams.create(title = title, backgroundVisible = false, iconLeft = iconLeft),
        SubheaderParams.create(
            title = title,
            iconLeft = iconLeft,
            rightButton = ClickableContent(
                ActionButtonParams.Content.TextWithIconRight(
                    contentText,
                    IconParams(contentIcon)
                ),
                { }
            )
        ),
        SubheaderParams.create(
            title = longTitle,
            rightButton = ClickableContent(
                ActionButtonParams.Content.Text(contentText),
                { }
            )
        ),
        SubheaderParams.create(
            title = title,
            rightButton = ClickableContent(
                ActionButtonParams.Content.Icon(IconParams(R.drawable.control_help_circle_fill_off)),
                { }
            )
        )
    )
}
