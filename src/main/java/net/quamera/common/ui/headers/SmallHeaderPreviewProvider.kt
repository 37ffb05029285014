/*
 * Supplies Compose preview tooling with a fixed series of HeaderSmallParams, each filling a
 * different mix of the header's optional slots. The shared icons and long text below are built
 * once and reused across cases, and every click handler is an empty lambda, so the previews show
 * layout only.
 */
package net.quamera.common.ui.headers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Compose tooling renders one preview for each element of values.
 */
internal class SmallHeaderPreviewProvider : PreviewParameterProvider<HeaderSmallParams> {

    /**
     * The empty trailing lambda is the click action, so tapping this icon in a preview does
     * nothing.
     */
    val backLeftIcon = ClickableContent(IconParams(R.drawable.control_back)) {}
    val baseRightIcon = ClickableContent(IconParams(R.drawable.control_help_circle)) {}
    /**
     * Paired with icons, a toggle or a button, this text competes with those slots for width.
     */
    val longHeaderText = "Very very very long header very very very long text"

    /**
     * Order sets preview order: short text with zero, then two end icons; long text with two, one,
     * then no end icons; then a toggle, a tertiary button, and subText plus button.
     */
    override val values = sequenceOf(
        HeaderSmallParams(
            leftIcon = null,
            text = "Header",
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = "Header",
        ),
        HeaderSmallParams(
            leftIcon = null,
            text = "Header",
            firstEndIcon = baseRightIcon,
            secondEndIcon = baseRightIcon,
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = "Header",
            firstEndIcon = baseRightIcon,
            secondEndIcon = baseRightIcon,
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = longHeaderText,
            firstEndIcon = baseRightIcon,
            secondEndIcon = baseRightIcon,
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = longHeaderText,
            firstEndIcon = baseRightIcon,
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = longHeaderText,
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = longHeaderText,
            toggle = HeaderSmallParams.Toggle(checked = true) {}
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = longHeaderText,
            tertiaryButton = ClickableContent("Edit") {}
        ),
        HeaderSmallParams(
            leftIcon = backLeftIcon,
            text = longHeaderText,
            subText = "ID: 1189126 \u2022 Created by Business",
            tertiaryButton = ClickableContent("Edit") {}
        )
    )
}
