/*
 * Draws a bottom sheet whose header and body sit in a rounded surface at the bottom of the screen.
 * The header's look is picked from the `type` in `SheetHeaderParams`, which decides which left
 * button, right button and title are built. The buttons are built as optional composable slots and
 * handed to a custom layout. That layout pins the buttons to the two edges and centres the title
 * in the space they leave. The top corner radius is shared by the surface and the header
 * background so their corners line up.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.SheetHeaderParams.Type
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalSheetHeaderCancelText
import net.quamera.common.ui.theme.LocalSheetHeaderDismissText
import net.quamera.common.ui.theme.LocalSheetHeaderDoneText
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.DevicePreviews
import net.quamera.common.ui.utils.FontScalePreviews
import net.quamera.common.ui.utils.QuameraPreviews
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Header is laid out first, then `content` in the same column, so callers only supply what goes
 * below the header.
 */
@Composable
fun Sheet(
    sheetHeaderParams: SheetHeaderParams,
    withBottomPadding: Boolean = true,
    outsideClicked: () -> Unit = {},
    insideClicked: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The full-size backdrop routes taps to `outsideClicked`; its 50dp top padding keeps the sheet
    // from reaching the top edge of the screen.
    Box(
        Modifier
            .noRippleClickable(onClick = outsideClicked)
            .fillMaxSize()
            .padding(top = 50.dp),
        Alignment.BottomCenter,
    ) {
        // The surface gets its own `noRippleClickable` for `insideClicked`, separate from the
        // backdrop's handler. Its height is at least 348dp however little `content` holds.
        Surface(
            Modifier
                .noRippleClickable(onClick = insideClicked)
                .fillMaxWidth()
                .heightIn(min = 348.dp)
                .testTag("sheet_container"),
            RoundedCornerShape(topStart = topRadius, topEnd = topRadius),
            QuameraTheme.colors.backgroundPrimary,
        ) {
            // `animateContentSize` makes the column's size animate rather than jump when the
            // header type or content changes. The 12dp bottom padding is tied to
            // `withBottomPadding`.
            Column(
                Modifier
                    .animateContentSize()
                    .conditional(withBottomPadding, Modifier.padding(bottom = 12.dp)),
                Arrangement.Top,
                Alignment.Start,
            ) {
                SheetHeader(sheetHeaderParams)
                content()
            }
        }
    }
}

@Composable
private fun SheetHeader(
    @PreviewParameter(SheetHeaderPreviewProvider::class) sheetHeaderParams: SheetHeaderParams,
) {
    // Animates between 16dp for `Type.Empty` and 56dp for all other types. It is used as a minimum
    // height, so a taller child such as a large-font button can still grow the header.
    val headerHeight by animateDpAsState(
        targetValue = if (sheetHeaderParams.type == Type.Empty) {
            16.dp
        } else {
            56.dp
        },
        label = "headerHeight",
    )
    // The background uses the same `topRadius` shape as the surface, so it does not paint square
    // corners over the sheet's rounded ones.
    Box(
        Modifier
            .addDebugPanelTrigger()
            .heightIn(min = headerHeight)
            .background(QuameraTheme.colors.backgroundPrimary, RoundedCornerShape(topStart = topRadius, topEnd = topRadius)),
        Alignment.Center,
    ) {
        // Only `Back`, `CancelAndConfirm` and `Cancel` produce a left slot; any other type leaves
        // it null, and `HeaderContent` then emits no child for it.
        val leftButton: (@Composable () -> Unit)? = when (val type = sheetHeaderParams.type) {
            is Type.Back -> {
                {
                    TertiaryButton(
                        ActionButtonParams.Content.Icon(
                            IconParams(
                                R.drawable.control_back,
                            ),
                        ),
                        ActionButtonParams.TertiaryColor.Black,
                        Modifier
                            .padding(start = 4.dp)
                            .padding(vertical = 4.dp)
                            .testTag("sheet_back_arrow"),
                        onClick = type.onClick,
                    )
                }
            }
            is Type.CancelAndConfirm -> {
                {
                    // `cancelText` overrides the label, and a null value falls back to the cancel
                    // text from the composition local. Plain `Cancel` always uses the local text.
                    HeaderButton(
                        type.cancelText ?: LocalSheetHeaderCancelText.current,
                        QuameraTheme.colors.contentNegative,
                        Modifier.testTag("sheet_cancel_button"),
                        onClick = type.onCancelClick,
                    )
                }
            }
            is Type.Cancel -> {
                {
                    HeaderButton(
                        LocalSheetHeaderCancelText.current,
                        QuameraTheme.colors.contentNegative,
                        modifier = Modifier.testTag("sheet_cancel_button"),
                        onClick = type.onClick,
                    )
                }
            }
            else -> null
        }
        // Only `Back`, `CancelAndConfirm`, `Close`, `Dismiss` and `Done` produce a right slot. For
        // `Back` it exists only when `rightButton` is non-null.
        val rightButton: (@Composable () -> Unit)? = when (val type = sheetHeaderParams.type) {
            is Type.Back -> type.rightButton?.let { button ->
                {
                    // A null `onClick` makes the button disabled, and `{}` is passed so
                    // `HeaderButton` still gets a non-null handler.
                    HeaderButton(
                        button.content,
                        QuameraTheme.colors.contentSea,
                        Modifier.testTag("sheet_back_button"),
                        button.onClick != null,
                        button.onClick ?: {},
                    )
                }
            }
            is Type.CancelAndConfirm -> {
                {
                    // `confirmEnabled` controls both clickability and colour through
                    // `HeaderButton`; cancel on the left stays enabled.
                    HeaderButton(
                        type.confirmText,
                        QuameraTheme.colors.contentSea,
                        Modifier.testTag("sheet_confirm_button"),
                        type.confirmEnabled,
                        type.onConfirmClick,
                    )
                }
            }
            is Type.Close -> {
                {
                    TertiaryButton(
                        ActionButtonParams.Content.Icon(
                            IconParams(
                                R.drawable.control_close_large,
                            ),
                        ),
                        ActionButtonParams.TertiaryColor.Black,
                        Modifier.testTag("sheet_close_button"),
                        onClick = type.onClick,
                    )
                }
            }
            is Type.Dismiss -> {
                {
                    HeaderButton(
                        LocalSheetHeaderDismissText.current,
                        QuameraTheme.colors.contentNegative,
                        Modifier.testTag("sheet_dismiss_button"),
                        onClick = type.onClick,
                    )
                }
            }
            is Type.Done -> {
                {
                    // A null `customText` falls back to the done text from the composition local.
                    HeaderButton(
                        type.customText ?: LocalSheetHeaderDoneText.current,
                        QuameraTheme.colors.contentSea,
                        Modifier.testTag("sheet_done_button"),
                        onClick = type.onClick,
                    )
                }
            }
            else -> null
        }
        val title = sheetHeaderParams.type.title
        // A null title yields no title child at all. Otherwise the text is cut to one line with an
        // ellipsis once `HeaderContent` narrows its width.
        val titleComposable: (@Composable () -> Unit)? = if (title != null) {
            {
                Text(
                    title,
                    Modifier.testTag("sheet_title"),
                    QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingXS,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        } else {
            null
        }
        HeaderContent(leftButton = leftButton, rightButton = rightButton, title = titleComposable)
    }
}

@Composable
private fun HeaderContent(
    modifier: Modifier = Modifier,
    leftButton: (@Composable () -> Unit)? = null,
    rightButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
) {
    // Buttons sit at the edges, the title is centred in the space left between them
    val measurePolicy = remember(
        leftButton,
        rightButton,
        title,
    ) {
        object : MeasurePolicy {
            /**
             * Children arrive in emission order left, right, title, with null slots skipped. Each
             * index therefore counts the non-null slots before it. For example, with no left
             * button, right gets 0 and the title gets 1.
             */
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val leftButtonIndex: Int? =
                    leftButton?.let { 0 }
                val rightButtonIndex: Int? =
                    rightButton?.let { listOf(leftButton).count { it != null } }
                val titleIndex: Int? =
                    title?.let { listOf(leftButton, rightButton).count { it != null } }
                // Assign dimensions: maxHeight and maxWidthOfTwoButtonsComposable
                var maxHeight = 0
                // Running maximum of widths measured so far. The title is emitted last, so when it
                // is measured this holds the wider button's width.
                var sizeOfTwoButtonsComposable = 0
                // Measure each measurable and keep it's placeable in a list
                val placeableList = mutableListOf<Placeable>()
                // Buttons get the full constraints. The title's max width is reduced by twice the
                // wider button so that, centred, it clears both buttons. With maxWidth 400 and
                // buttons 80 and 120, the title gets at most 400 - 240 = 160.
                measurables.forEachIndexed { index, measurable ->
                    val placeable = measurable.measure(
                        if (title != null && index == titleIndex) {
                            // Set new constraints where the space taken by
                            // left and right button composables are subtracted
                            constraints.copy(
                                maxWidth = (constraints.maxWidth - sizeOfTwoButtonsComposable * 2).coerceAtLeast(
                                    constraints.minWidth,
                                ),
                            )
                        } else {
                            constraints
                        },
                    )
                    sizeOfTwoButtonsComposable = maxOf(sizeOfTwoButtonsComposable, placeable.width)
                    // The row is as tall as its tallest child, and each child is then centred
                    // vertically in that height.
                    maxHeight = maxOf(maxHeight, placeable.height)
                    placeableList.add(placeable)
                }
                // The layout always takes the full max width, so the right button and the title
                // can be placed against it.
                return layout(
                    width = constraints.maxWidth,
                    height = maxHeight,
                ) {
                    leftButtonIndex?.let { index ->
                        val placeable = placeableList[index]
                        // `placeRelative` mirrors x in right-to-left layouts, so this button ends
                        // up at the start edge and the right button at the end edge.
                        placeable.placeRelative(0, (maxHeight - placeable.height) / 2)
                    }
                    rightButtonIndex?.let { index ->
                        val placeable = placeableList[index]
                        placeable.placeRelative(
                            constraints.maxWidth - placeable.width,
                            (maxHeight - placeable.height) / 2,
                        )
                    }
                    titleIndex?.let { index ->
                        val placeable = placeableList[index]
                        // Centred in the full width, not between the buttons. This is why the
                        // title's width was limited by twice the wider button rather than by their
                        // sum.
                        placeable.placeRelative(
                            (constraints.maxWidth - placeable.width) / 2,
                            (maxHeight - placeable.height) / 2,
                        )
                    }
                }
            }
        }
    }

    Layout(
        content = {
            leftButton?.invoke()
            rightButton?.invoke()
            title?.invoke()
        },
        measurePolicy = measurePolicy,
        modifier = modifier,
    )
}

@Composable
private fun HeaderButton(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // `clickable` comes before `padding`, so the whole 16dp-padded area is tappable. When
    // disabled, the text gets an empty no-ripple click handler and the disabled colour instead.
    Text(
        text,
        modifier
            .run { if (enabled) clickable(onClick = onClick) else noRippleClickable(onClick = {}) }
            .padding(16.dp),
        if (enabled) color else QuameraTheme.colors.contentDisabled,
        style = QuameraTheme.typography.labelXL,
    )
}

@QuameraPreviews
@DevicePreviews
@FontScalePreviews
@Composable
private fun SheetHeaderSmallFontPreview() {
    // Renders the `Back` variant with a title and no right button under the attached preview
    // configurations.
    SheetHeader(
        SheetHeaderParams(Type.Back("Short title", {})),
    )
}

@QuameraPreviews
@DevicePreviews
@FontScalePreviews
@Composable
private fun SheetHeaderLargeFontPreview() {
    // Renders the `CancelAndConfirm` variant, with both left and right buttons around a title,
    // under the same preview configurations.
    SheetHeader(
        SheetHeaderParams(
            Type.CancelAndConfirm(
                "Save",
                false,
                "Short title",
                onCancelClick = {},
                onConfirmClick = {},
            ),
        ),
    )
}

/**
 * Shared by the sheet surface and the header background so both clip to the same top corners.
 */
private val topRadius = 10.dp
