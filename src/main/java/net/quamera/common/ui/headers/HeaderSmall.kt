/*
 * Draws a small header row, 48dp tall, with three parts: an optional left icon, a centred one-line
 * title with an optional subtitle, and an optional group of end icons, a tertiary button and a
 * toggle on the right. HeaderSmall turns each part into a composable lambda and passes them to
 * MeasureHeaderSmall. That function subcomposes each lambda as its own slot in a SubcomposeLayout.
 * The title is composed twice: once without tags, only to read its natural width, and again with
 * tags under constraints narrowed so the centred title stays clear of the side content. Width and
 * placement come from the screen width in LocalConfiguration, not from the incoming constraints.
 */
package net.quamera.common.ui.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.conditional

/**
 * | (X) [left_icon] | [text]                       |             ([first_end_icon] [second_end_icon] [tertiary_button] [toggle]) |
 */
@Composable
fun HeaderSmall(
    params: HeaderSmallParams,
    modifier: Modifier = Modifier
) {
    // The Row only gives the outer padding and the fixed 48dp height. All horizontal layout
    // happens inside the single SubcomposeLayout child.
    Row(
        modifier = modifier
            .padding(top = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(48.dp)
    ) {
        // The icon is wrapped in a lambda so the measure policy can subcompose it. A null leftIcon
        // leaves the lambda null, and MeasureHeaderSmall then skips that slot.
        val leftIcon = params.leftIcon?.let {
            @Composable {
                IconWithPadding(
                    it,
                    Modifier
                        .testTag("header_left_icon")
                        .padding(vertical = 12.dp),
                    12.dp,
                    12.dp,
                )
            }
        }

        val rightContent = createRightContentIfNeeded(params)
        // The untagged copy of the title is subcomposed and measured but never placed. The test
        // tags therefore sit only on the copy that is drawn.
        MeasureHeaderSmall(leftIcon,
            textOnlyForCalculation = { HeaderTextLayout(params, false) },
            text = { HeaderTextLayout(params, true) },
            rightContent = rightContent,
        )
    }
}

@Composable
private fun HeaderTextLayout(
    smallHeaderParams: HeaderSmallParams,
    addTestTag: Boolean,
) {
    // Padding is 12dp when the subtitle is null or empty and 4dp when it is present, which leaves
    // room for two lines inside the 48dp height.
    Column(
        modifier = Modifier
            .addDebugPanelTrigger()
            .padding(
                vertical = if (smallHeaderParams.subText.isNullOrEmpty()) {
                    12.dp
                } else {
                    4.dp
                }
            ),
        verticalArrangement = Arrangement.Center,
    ) {
        HeaderText(
            smallHeaderParams.text,
            smallHeaderParams.textColor(),
            QuameraTheme.typography.headingXS,
            Modifier.conditional(
                addTestTag,
                Modifier.testTag("header_small_text")
            )
        )

        smallHeaderParams.subText?.let {
            HeaderText(
                it,
                smallHeaderParams.subTextColor(),
                QuameraTheme.typography.labelS,
                Modifier.conditional(
                    addTestTag,
                    Modifier.testTag("header_small_sub_text")
                )
            )
        }
    }
}

@Composable
private fun HeaderText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth together with centre alignment centres the text in whatever width the measure
    // policy allows. When that width is narrowed, the single line is ellipsized.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}

/**
 * Returns null when all four right-side params are null. MeasureHeaderSmall then leaves out the
 * right slot and only its left-icon rule can narrow the title.
 */
private fun createRightContentIfNeeded(
    smallHeaderParams: HeaderSmallParams
): (@Composable () -> Unit)? {
    return if (isRightContentNull(smallHeaderParams)) {
        null
    } else {
        @Composable {
            // Items appear in a fixed order (first icon, second icon, button, toggle), 16dp apart,
            // with 12dp on each side of the group.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                smallHeaderParams.firstEndIcon?.let { SmallHeaderEndIcon(it) }
                smallHeaderParams.secondEndIcon?.let { SmallHeaderEndIcon(it) }
                smallHeaderParams.tertiaryButton?.let {
                    // A null onClick is replaced by an empty lambda, so the button is still drawn
                    // but does nothing.
                    TertiaryButton(
                        text = it.content,
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = it.onClick ?: {},
                    )
                }
                smallHeaderParams.toggle?.let {
                    Toggle(
                        ToggleParams(
                            checked = it.checked,
                            size = ToggleParams.Size.Small,
                            onCheckedChange = it.onCheckedChange
                        ),
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                }
            }
        }
    }
}

private fun isRightContentNull(smallHeaderParams: HeaderSmallParams): Boolean {
    return smallHeaderParams.firstEndIcon == null
            && smallHeaderParams.secondEndIcon == null
            && smallHeaderParams.tertiaryButton == null
            && smallHeaderParams.toggle == null
}

/**
 * Composable used to measure and place children in the header
 *
 * [rightContent] could be bigger than text, so text constraints are reduced based on its size
 */
@Composable
private fun MeasureHeaderSmall(
    leftIcon: (@Composable () -> Unit)?,
    textOnlyForCalculation: @Composable () -> Unit,
    text: @Composable () -> Unit,
    rightContent: (@Composable () -> Unit)?,
) {
    // The screen width in dp is used both in the width arithmetic and as the layout width,
    // whatever width the parent offers.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // These sizes are kept as dp counts in Ints. convertToPx turns them into pixels using the
    // measure scope's density.
    val horizontalPadding = 4
    val headerHeight = 48

    // The policy is rebuilt whenever any slot lambda or the screen width changes.
    val headerMeasurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
        leftIcon,
        textOnlyForCalculation,
        text,
        rightContent,
        screenWidth,
    ) {
        {
                constraints: Constraints ->

            fun Int.convertToPx(): Int = this.dp.toPx().toInt()

            // The right content and left icon are measured first, so their widths are known before
            // the title's constraints are chosen.
            val rightContentPlaceable = rightContent?.let {
                getPlaceable(
                    component = it,
                    constraints = constraints,
                    slotsEnum = SlotsEnum.RIGHT_CONTENT,
                )
            }

            val leftIconPlaceable = leftIcon?.let {
                getPlaceable(
                    component = it,
                    constraints = constraints,
                    slotsEnum = SlotsEnum.LEFT_ICON,
                )
            }

            // This copy is measured with the full incoming constraints, so its width is the
            // title's natural width.
            val rigidTextPlaceable = getPlaceable(
                component = textOnlyForCalculation,
                constraints = constraints,
                slotsEnum = SlotsEnum.TEXT_FOR_CALCULATION,
            )

            // Example at density 1 with a 360px screen: right content 100px and text 200px give
            // 100+100+4=204, which exceeds 180. maxWidth then becomes 360-(104)*2=152, reserving
            // the same width on both sides so the centred title clears the right content. The new
            // Constraints have minWidth 0 and unbounded height.
            val textConstraints = when {
                rightContentPlaceable != null && rightContentPlaceable.width + rigidTextPlaceable.width / 2 + horizontalPadding > screenWidth.convertToPx() / 2 -> {
                    Constraints(
                        maxWidth = screenWidth.convertToPx() -
                                (rightContentPlaceable.width + horizontalPadding) * 2
                    )
                }

                // Applies only when there is no right content and the icon plus text exceed the
                // full screen. Example: 360px screen, 48px icon and 330px text give 378>360, so
                // maxWidth becomes 360-(52)*2=256.
                rightContentPlaceable == null && leftIconPlaceable != null && leftIconPlaceable.width + rigidTextPlaceable.width > screenWidth.convertToPx() -> {
                    Constraints(
                        maxWidth = screenWidth.convertToPx() -
                                (leftIconPlaceable.width + horizontalPadding) * 2
                    )
                }

                else -> constraints
            }
            val textPlaceable = getPlaceable(
                component = text,
                constraints = textConstraints,
                slotsEnum = SlotsEnum.TEXT,
            )
            // The layout is as wide as the screen and 48dp tall. Every child is placed at y=0.
            layout(width = screenWidth.convertToPx(), height = headerHeight.convertToPx()) {
                leftIconPlaceable?.let {
                    // placeRelative mirrors the x position in right-to-left layouts, so the icon
                    // stays 4dp from the start edge.
                    it.placeRelative(horizontalPadding.convertToPx(), 0)
                }
                // The title is centred on the full screen width, not on the space left between the
                // side parts.
                textPlaceable.placeRelative(
                    (screenWidth.convertToPx() - textPlaceable.width) / 2, 0
                )
                rightContentPlaceable?.let {
                    // The right edge of the right content ends 4dp before the screen's end edge.
                    it.placeRelative(
                        screenWidth.minus(horizontalPadding).convertToPx() - it.width,
                        0
                    )
                }
            }
        }
    }
    SubcomposeLayout(measurePolicy = headerMeasurePolicy)
}

/**
 * Each slot is subcomposed under its SlotsEnum key. Every child it emits is measured, but only the
 * first is returned. A slot that emits nothing makes first() throw NoSuchElementException.
 */
private fun SubcomposeMeasureScope.getPlaceable(
    component: @Composable () -> Unit,
    constraints: Constraints,
    slotsEnum: SlotsEnum,
) = subcompose(slotsEnum) { component() }.map { it.measure(constraints) }.first()

/**
 * Emits nothing when content is null. The icon gets zero horizontal padding because the enclosing
 * Row already spaces and pads the items.
 */
@Composable
private fun SmallHeaderEndIcon(content: ClickableContent<IconParams>?) =
    content?.let {
        IconWithPadding(
            icon = it,
            modifier = Modifier.padding(vertical = 12.dp),
            0.dp,
            0.dp,
        )
    }

@Preview
@Composable
private fun HeaderSmallPreview(
    @PreviewParameter(SmallHeaderPreviewProvider::class) headerParams: HeaderSmallParams
) {
    // Renders one header for each params value supplied by SmallHeaderPreviewProvider.
    HeaderSmall(headerParams)
}

@Preview
@Composable
private fun LightTextHeaderSmallPreview() {
    // The black background makes the white title and subtitle colours visible in the preview.
    Box(Modifier
        .fillMaxWidth()
        .background(Color.Black)
    ) {
        HeaderSmall(
            HeaderSmallParams(
                leftIcon = null,
                text = "Header",
                textColor = QuameraColor.ContentWhite,
                subText = "ID: 1189126 • Created by Business",
                subTextColor = QuameraColor.ContentWhiteOverlay
            )
        )
    }
}
