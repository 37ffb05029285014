/*
 * Draws a rounded, bordered form field around caller content, with a one-line label that sits
 * across the top border, a bottom row for validation and extra text, and an optional help icon on
 * the right. FormLayout takes all its inputs from FormLayoutParams. The state picks the
 * background, the border width and the label style. The validation state picks the border, label
 * and message colours and decides whether the error icon shows. The size picks the inner padding
 * and minimum height. The label appears to cut the border because the bordered box is pushed down
 * by an offset derived from the label font size, and the background colour is painted behind the
 * label's lower part. Previews at the end render sample configurations.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.QuameraPreview
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Scales the label font size into the top gap above the border. For example, a 15sp label gives
 * 10sp, which is 10dp at font scale 1.
 */
private const val LABEL_FONT_SIZE_TO_PADDING_FACTOR = 20f / 30f

@Composable
fun FormLayout(
    params: FormLayoutParams,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Only Disabled gets the disabled background. The same colour is later painted behind the
    // label, so the gap the label cuts in the border matches the field.
    val backgroundColor: Color = when (params.state) {
        is FormLayoutParams.State.Disabled -> QuameraTheme.colors.backgroundDisabled
        else -> QuameraTheme.colors.backgroundPrimary
    }

    // Branch order matters: an error wins over focus, so a focused field with an error keeps the
    // negative border and label. A Warning falls through to the focus or default colours and only
    // changes the bottom message colour.
    val (borderColor, labelColor) = when {
        params.validationState is FormLayoutParams.ValidationState.Error -> {
            QuameraTheme.colors.borderNegative to QuameraTheme.colors.contentNegative
        }

        // isFocused is read as a property only after the Enabled check narrows the state.
        params.state is FormLayoutParams.State.Enabled &&
            params.state.isFocused -> {
            QuameraTheme.colors.borderBlack to QuameraTheme.colors.contentPrimary
        }

        else -> {
            QuameraTheme.colors.borderPrimary to QuameraTheme.colors.contentSecondary
        }
    }

    // The label style also drives labelOffsetY, so a change in focus can move the border's top
    // edge.
    val labelTextStyle = if (params.state.isFocused()) {
        QuameraTheme.typography.labelS
    } else {
        QuameraTheme.typography.paragraphS
    }

    val density = LocalDensity.current
    // Converts sp to dp with the current density, so the gap grows with the user's font scale and
    // the label stays centred on the border line.
    val labelOffsetY = with(density) {
        (labelTextStyle.fontSize * LABEL_FONT_SIZE_TO_PADDING_FACTOR).toDp()
    }

    // Error and Warning get their own message colours; Normal and any other state use the
    // secondary colour.
    val bottomMessageColor = when (params.validationState) {
        is FormLayoutParams.ValidationState.Error -> QuameraColor.ContentNegative
        is FormLayoutParams.ValidationState.Warning -> QuameraColor.ContentWarning
        else -> QuameraColor.ContentSecondary
    }

    // Wrap adds no padding, and its Dp.Unspecified minimum leaves heightIn with no lower bound.
    // The when has no else branch, so a new Size needs a branch here.
    val (verticalPadding, minHeight) = when (params.size) {
        FormLayoutParams.Size.Wrap -> 0.dp to Dp.Unspecified
        FormLayoutParams.Size.Small -> 12.dp to 48.dp
        FormLayoutParams.Size.Large -> 20.dp to 64.dp
    }

    // The caller's modifier sizes the whole row, which holds the field column and the optional
    // hint icon.
    Row(modifier = modifier) {
        // With fill false, the column may be narrower than the space left beside the hint,
        // wrapping its content instead of stretching.
        Column(
            modifier = Modifier.weight(1f, fill = params.fitLayoutWidth)
        ) {
            // Stacks the bordered box and the label in the same top-start corner. With
            // fitLayoutHeight it takes whatever height the bottom row leaves, which only matters
            // when the caller bounds the height, as in the 300dp preview.
            Box(
                modifier = if (params.fitLayoutHeight) Modifier.weight(1f) else Modifier,
                contentAlignment = Alignment.TopStart
            )
            {
                // Modifier order carries the layout. The top padding comes before the border, so
                // the border starts labelOffsetY below the label's top. The minimum height and the
                // vertical padding come after the border, so they apply inside it. Focus thickens
                // the border from 1dp to 2dp.
                Box(
                    modifier = Modifier
                        .conditional(params.fitLayoutWidth, Modifier.fillMaxWidth())
                        .conditional(params.fitLayoutHeight, Modifier.fillMaxHeight())
                        .padding(top = labelOffsetY)
                        .border(
                            if (params.state.isFocused()) 2.dp else 1.dp,
                            color = borderColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(
                            backgroundColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .heightIn(min = minHeight)
                        .padding(
                            vertical = verticalPadding
                        )
                        .align(Alignment.Center),
                    contentAlignment = params.contentAlignment
                ) {
                    // params.contentAlignment places the content inside the bordered area.
                    content()
                }

                // Called by its full name so the plain overload is used rather than the
                // ColumnScope one offered by the enclosing Column. This keeps the label in the Box
                // scope, where it can align to TopCenter; otherwise it takes the Box's top-start
                // alignment.
                androidx.compose.animation.AnimatedVisibility(
                    visible = params.showLabel,
                    modifier = if (params.labelCentered) {
                        Modifier.align(Alignment.TopCenter)
                    } else {
                        Modifier
                    },
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The label stays on one line and ends in an ellipsis when too long.
                    // drawBehind sits between the 12dp and 4dp paddings, so the painted area
                    // covers the text plus 4dp on each side, while the outer 12dp keeps it clear
                    // of the rounded corner.
                    Text(
                        text = params.label,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            // Covers the border line behind the label.
                            .drawBehind {
                                // The rect starts at labelOffsetY, which is the border's top edge,
                                // and its default size shrinks by that offset. Only the part at
                                // and below the border line is painted, so nothing above the field
                                // is covered.
                                drawRect(
                                    backgroundColor,
                                    topLeft = Offset(
                                        0f,
                                        labelOffsetY.toPx()
                                    ),
                                )
                            }
                            .padding(horizontal = 4.dp)
                            .testTag("form_layout_label"),
                        color = labelColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = labelTextStyle,
                    )
                }
            }

            // The 16dp minimum plus 2dp top padding reserves the row's height even with no
            // message, so the field does not jump when a message fades in.
            Row(
                modifier = Modifier
                    .conditional(params.fitLayoutWidth, Modifier.fillMaxWidth())
                    .padding(top = 2.dp)
                    .heightIn(min = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = if (params.fitLayoutWidth) Arrangement.End else Arrangement.Start
            ) {
                // The error icon needs both an Error state and a non-empty message; Warning and
                // Normal messages show text only.
                AnimatedVisibility(
                    visible = !(params.validationState.bottomMessage).isNullOrEmpty() &&
                        params.validationState is FormLayoutParams.ValidationState.Error,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Icon(
                        painter = painterResource(R.drawable.control_info_circle_fill_off),
                        contentDescription = params.validationState.bottomMessage,
                        modifier = Modifier
                            .size(16.dp)
                            .testTag("form_layout_bottom_message_error_icon"),
                        tint = QuameraTheme.colors.contentNegative
                    )
                }

                // Any validation state with a non-empty message shows the text. The weight lets it
                // take the width left by the icon and the extra message.
                AnimatedVisibility(
                    visible = !(params.validationState.bottomMessage).isNullOrEmpty(),
                    modifier = Modifier.weight(1f, fill = params.fitLayoutWidth),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The empty-string fallback fills the non-null text parameter when
                    // bottomMessage is null. Clicks on tagged spans go to onTagClicked, and do
                    // nothing when it is null.
                    SpannedText(
                        params = SpannedTextParams(
                            text = params.validationState.bottomMessage ?: "",
                            normalTextProperties = SpannedTextParams.TextProperties(
                                bottomMessageColor,
                                QuameraTextStyle.ParagraphS
                            ),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                textProperties = SpannedTextParams.TextProperties(
                                    bottomMessageColor,
                                    QuameraTextStyle.ParagraphS
                                ),
                                onClick = {
                                    params.validationState.onTagClicked?.invoke(it)
                                },
                            ),
                            textAlign =
                                if (params.validationState.bottomMessageCentered) {
                                    TextAlign.Center
                                } else {
                                    TextAlign.Start
                                },
                        ),
                        modifier = Modifier.padding(
                            start = if (params.validationState is FormLayoutParams.ValidationState.Error)
                                4.dp else 12.dp,
                            end = 4.dp
                        )
                            .testTag("form_layout_bottom_message_text")
                    )
                }

                // Shown whatever the validation state, with no animation, after the main message.
                if (!params.extraBottomMessage.isNullOrEmpty()) {
                    Text(
                        text = params.extraBottomMessage,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .testTag("form_layout_extra_bottom_message"),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphS,
                    )
                }
            }
        }

        // The clickable modifier comes before the padding, so the 12dp start and 20dp vertical
        // padding around the 24dp icon are all tappable. The lambda casts hint again to reach
        // onClick.
        if (params.hint is ClickableItem.Show) {
            Icon(
                painter = painterResource(R.drawable.control_help_circle),
                contentDescription = "",
                modifier = Modifier
                    .noRippleClickable(
                        onClick = { (params.hint as ClickableItem.Show).onClick() },
                    )
                    .padding(start = 12.dp)
                    .padding(vertical = 20.dp)
                    .size(24.dp)
                    .testTag("form_layout_hint"),
                tint = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}

/**
 * Renders one preview for each FormLayoutParams the provider supplies.
 */
@QuameraPreview
@Composable
private fun FormLayoutPreview(
    @PreviewParameter(FormLayoutProvider::class) params: FormLayoutParams,
) {
    FormLayout(params) { Text(text = "Content") }
}

/**
 * Large size: 20dp vertical padding with a 64dp minimum height, plus a Normal bottom message.
 */
@QuameraPreview
@Composable
private fun FormLayoutLargeSizePreview() {
    FormLayout(
        FormLayoutParams(
            label = "Label",
            validationState = FormLayoutParams.ValidationState.Normal(
                bottomMessage = "Bottom message"
            ),
            size = FormLayoutParams.Size.Large
        )
    ) {
        Text("Content")
    }
}

/**
 * Default size with a label and a Normal bottom message.
 */
@QuameraPreview
@Composable
private fun FormLayoutFontScaledPreview() {
    FormLayout(
        FormLayoutParams(
            label = "Label",
            validationState = FormLayoutParams.ValidationState.Normal(
                bottomMessage = "Bottom message"
            ),
        )
    ) {
        Text("Content")
    }
}

/**
 * The 300dp height lets fitLayoutHeight stretch the bordered box over the space the bottom row
 * leaves.
 */
@QuameraPreview
@Composable
private fun FormLayoutCustomHeightPreview() {
    FormLayout(
        FormLayoutParams(
            label = "Label",
            validationState = FormLayoutParams.ValidationState.Normal(
                bottomMessage = "Bottom message"
            ),
            fitLayoutHeight = true
        ),
        modifier = Modifier.height(300.dp)
    ) {
        Text("Content")
    }
}

/**
 * Stacks three narrow variants with fitLayoutWidth off: plain, with a hint icon, and with a bottom
 * message.
 */
@QuameraPreview
@Composable
private fun FormLayoutFillLayoutWidthFalsePreview() {
    val params = FormLayoutParams(
        label = "Label",
        fitLayoutWidth = false
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        FormLayout(
            params = params
        ) {
            Text("Content")
        }
        FormLayout(
            params = params.copy(
                hint = ClickableItem.Show {}
            )
        ) {
            Text("Content")
        }
        FormLayout(
            params = params.copy(
                validationState = FormLayoutParams.ValidationState.Normal(
                    bottomMessage = "Bottom message"
                )
            ),
        ) {
            Text("Content")
        }
    }
}
