/*
 * Describes a screen header as plain data, with factories that turn raw strings and callbacks into
 * that data. Each factory wraps a non-null title in HeadingM text in ContentPrimary. A null title
 * stays null, so the header shows no title text. createSimple builds its icons from ClickableItem
 * choices. The two createComplex overloads pass the icons, button, toggle, FAB and progress bar
 * through unchanged and differ only in how they style the description.
 */
package net.quamera.common.ui.headers

import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.R
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Every slot except title is optional and defaults to null. titleMaxLines defaults to 2, and
 * createSimple never overrides it.
 */
data class HeaderParams(
    val title: TextParams.Basic?,
    val titleMaxLines: Int = 2,
    val description: TextParams? = null,
    val leftIcon: ClickableContent<IconParams>? = null,
    val button: ClickableContent<ActionButtonParams.Content>? = null,
    val fabParams: FABParams? = null,
    val toggle: ToggleParams? = null,
    val extraRightIcon: ClickableContent<IconParams>? = null,
    val rightIcon: ClickableContent<IconParams>? = null,
    val progressBarParams: ProgressBarParams? = null,
) {
    companion object {
        /**
         * Builds a header with at most a title, a description, a back icon on the left and a help
         * icon on the right. The button, FAB, toggle, extra right icon and progress bar stay null.
         */
        fun createSimple(
            title: String?,
            back: ClickableItem,
            description: String? = null,
            hint: ClickableItem = ClickableItem.Hide,
        ) = HeaderParams(
            title = title?.let {
                TextParams.Basic(
                    text = title,
                    style = QuameraTextStyle.HeadingM,
                    color = QuameraColor.ContentPrimary,
                )
            },
            description = description?.let {
                // The description uses ParagraphM in ContentSecondary, a step quieter than the
                // title. A null description leaves the header without one.
                TextParams.Basic(
                    text = description,
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                )
            },
            leftIcon = (back as? ClickableItem.Show)?.let {
                // Only ClickableItem.Show yields a back icon, bound to that item's onClick. For
                // any other ClickableItem value the safe cast returns null and the icon is hidden.
                ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_back,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = it.onClick,
                )
            },
            rightIcon = (hint as? ClickableItem.Show)?.let {
                // The help icon follows the same rule. Because hint defaults to
                // ClickableItem.Hide, a call such as createSimple(title, back) gets no right icon.
                ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_help_circle,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = it.onClick,
                )
            }
        )

        /**
         * Forwards ready-made icon and control params as given and styles only the title and
         * description text. A call without onTagClicked resolves to this overload, because the
         * spanned overload has no default for it.
         */
        fun createComplex(
            title: String?,
            titleMaxLines: Int = 2,
            description: String? = null,
            leftIcon: ClickableContent<IconParams>? = null,
            button: ClickableContent<ActionButtonParams.Content>? = null,
            toggle: ToggleParams? = null,
            fabParams: FABParams? = null,
            extraRightIcon: ClickableContent<IconParams>? = null,
            rightIcon: ClickableContent<IconParams>? = null,
            progressBarParams: ProgressBarParams? = null,
        ) = HeaderParams(
            title = title?.let {
                TextParams.Basic(
                    text = title,
                    style = QuameraTextStyle.HeadingM,
                    color = QuameraColor.ContentPrimary,
                )
            },
            titleMaxLines = titleMaxLines,
            description = description?.let {
                TextParams.Basic(
                    text = description,
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                )
            },
            leftIcon = leftIcon,
            button = button,
            fabParams = fabParams,
            toggle = toggle,
            extraRightIcon = extraRightIcon,
            rightIcon = rightIcon,
            progressBarParams = progressBarParams,
        )

        /**
         * Routes the description through SpannedTextParams so parts of it can be bold or
         * clickable. Here fabParams comes before toggle, but the other overload puts it after, so
         * positional arguments bind differently between the two.
         */
        fun createComplex(
            title: String?,
            titleMaxLines: Int = 2,
            spannedDescription: String? = null,
            leftIcon: ClickableContent<IconParams>? = null,
            button: ClickableContent<ActionButtonParams.Content>? = null,
            fabParams: FABParams? = null,
            toggle: ToggleParams? = null,
            extraRightIcon: ClickableContent<IconParams>? = null,
            rightIcon: ClickableContent<IconParams>? = null,
            progressBarParams: ProgressBarParams? = null,
            onTagClicked: (String) -> Unit,
        ) = HeaderParams(
            title = title?.let {
                TextParams.Basic(
                    text = title,
                    style = QuameraTextStyle.HeadingM,
                    color = QuameraColor.ContentPrimary,
                )
            },
            titleMaxLines = titleMaxLines,
            description = spannedDescription?.let {
                // Normal runs use ParagraphM, while bold and clickable runs use LabelM, all in
                // ContentSecondary. Clickable runs are underlined and report clicks through
                // onTagClicked, and the whole text is left aligned.
                TextParams.Spanned(
                    SpannedTextParams(
                        text = spannedDescription,
                        normalTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            style = QuameraTextStyle.ParagraphM,
                        ),
                        boldTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            style = QuameraTextStyle.LabelM,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSecondary,
                                style = QuameraTextStyle.LabelM,
                            ),
                            underlined = true,
                            onClick = onTagClicked,
                        ),
                        textAlign = TextAlign.Left
                    )
                )
            },
            leftIcon = leftIcon,
            button = button,
            fabParams = fabParams,
            toggle = toggle,
            extraRightIcon = extraRightIcon,
            rightIcon = rightIcon,
            progressBarParams = progressBarParams,
        )
    }
}
