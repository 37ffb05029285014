/*
 * Fills a button's Row with, from left to right, an optional left icon, a spacer, the label text,
 * a second spacer and an optional right icon. All sizes and choices come from one
 * ActionButtonParams. ActionButtonRowContent is called as an extension on RowScope, so it must run
 * inside a Row's content lambda. The optional underline needs one piece of state: the text layout
 * callback computes a y position and the draw step reads it.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.buttons.ActionButtonParams.Size
import net.quamera.common.ui.buttons.ActionButtonParams.Type
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp

internal class ActionButtonRowContent(
    private val params: ActionButtonParams,
) {

    /**
     * Emits the children in row order. Each branch reads from params, apart from the underline
     * colour, which comes from LocalContentColor.
     */
    @Composable
    operator fun RowScope.invoke() {
        // Holds params.content.text. It is both the label and the contentDescription passed to
        // each icon, so a null text drops the label and passes null to the icons.
        val leftIconColor = params.content.text

        params.content.leftIcon?.let { leftIcon ->
            val leftIconModifier = if (params.content.isLeftIconSquareSize) {
                // Brand buttons use a fixed 20.sp square icon; others follow the size's iconSize.
                val leftIconSize =
                    if (params.isBrandButton) 20.sp else params.size.iconSize
                Modifier.size(leftIconSize.toDp())
            } else {
                // Non-square icons keep the size's height; for Google Pay, aspectRatio then sets
                // the width from that height.
                Modifier.height(params.size.iconSize.toDp()).then(
                    if (params.isGooglePay) Modifier.aspectRatio(6.0588236f) else Modifier
                )
            }

            ButtonIcon(
                contentDescription = leftIconColor,
                params = leftIcon,
                modifier = leftIconModifier.testTag("action_button_left_icon")
            )
        }

        when {
            // && binds tighter than ||, so icon-only buttons never get this spacer. Otherwise it
            // is added for a left icon, or for text on a non-Large, non-Tertiary button. For
            // example, a Large button with text and a left icon still gets it through
            // hasLeftIcon().
            !params.isIconOnly && (
                    params.hasText() && params.size != Size.Large &&
                            params.type !is Type.Tertiary ||
                            params.hasLeftIcon()
                    ) -> Spacer(modifier = Modifier.width(params.size.textPadding))
        }

        leftIconColor?.let { buttonText ->
            val textColor = LocalContentColor.current
            // Starts at 0f, so the underline sits at the text's top until onTextLayout sets the
            // real y. It is remembered so the value survives recomposition.
            val bottomLineY = remember { mutableFloatStateOf(0f) }

            Text(
                text = buttonText,
                modifier = Modifier
                    .heightIn(min = 0.dp)
                    .testTag("action_button_text")
                    .conditional(
                        params.textUnderlined,
                        Modifier.drawBehind {
                            // Uses textColor captured during composition, because this draw lambda
                            // is not composable. Reading bottomLineY.floatValue here redraws the
                            // line when layout changes it.
                            drawLine(
                                color = textColor,
                                start = Offset(0f, bottomLineY.floatValue),
                                end = Offset(size.width, bottomLineY.floatValue),
                                strokeWidth = 1.dp.toPx()
                            )
                        }
                    ),
                style = params.size.textStyle(),
                maxLines = when {
                    // Only Large, non-Tertiary buttons may wrap to two lines; longer text
                    // ellipsizes.
                    params.size == Size.Large && params.type !is Type.Tertiary -> 2
                    else -> 1
                },
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResult ->
                    // Underline sits midway between the font size height and the bottom of the first line
                    bottomLineY.floatValue = with(textLayoutResult) {
                        val specialFontHeight = layoutInput.density.run {
                            layoutInput.style.fontSize.toPx()
                        }
                        val bottom = getLineBottom(0)
                        // Equals (bottom + font size) / 2. For example, a 16px font size and a
                        // first-line bottom of 24px put the line at 20px.
                        bottom - (bottom - specialFontHeight) / 2
                    }
                }
            )
        }

        when {
            // Same test as the left spacer, but keyed on the right icon and without the icon-only
            // check.
            params.hasText() && params.size != Size.Large &&
                    params.type !is Type.Tertiary ||
                    params.hasRightIcon()
            -> Spacer(modifier = Modifier.width(params.size.textPadding))
        }

        // Right icons ignore the brand 20.sp override and always use the size's iconSize.
        params.content.rightIcon?.let { rightIcon ->
            val rightIconModifier = if (params.content.isRightIconSquareSize) {
                Modifier.size(params.size.iconSize.toDp())
            } else {
                Modifier.height(params.size.iconSize.toDp())
            }

            ButtonIcon(
                contentDescription = leftIconColor,
                params = rightIcon,
                modifier = rightIconModifier.testTag("action_button_right_icon")
            )
        }
    }
}
