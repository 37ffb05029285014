/*
 * Compose modifiers that draw lines along one or more edges of a component, or a rounded outline
 * that is left open on one side. Every public function passes a side flag to one of four private
 * helpers, and the two-line variants chain two single-side calls. The line helpers paint in
 * drawBehind and then pad the content by the stroke width. The outline helpers fill a background,
 * clip to a partly rounded shape and stroke an oversized rounded rectangle whose cut side reaches
 * past the bounds. When isNeeded is false, each helper returns the receiver unchanged.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Draws a line along the top edge and insets the content from the top by the stroke width.
 */
fun Modifier.drawTopLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) = drawHorizontalLineIfNeeded(
    isTopLine = true,
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
)

fun Modifier.drawBottomLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) = drawHorizontalLineIfNeeded(
    isTopLine = false,
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
)

/**
 * The bottom line's drawBehind sits inside the top line's padding, so its area starts width below
 * the top, yet its line still lands on the outer bottom edge; the content ends up inset by width
 * at both top and bottom.
 */
fun Modifier.drawHorizontalLines(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) = drawTopLine(
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
).drawBottomLine(
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
)

fun Modifier.drawLeftLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) = drawVerticalLineIfNeeded(
    isLeftLine = true,
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
)

fun Modifier.drawRightLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) = drawVerticalLineIfNeeded(
    isLeftLine = false,
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
)

/**
 * Same chaining as the horizontal pair, so the content is inset by width on the start and end
 * sides.
 */
fun Modifier.drawVerticalLines(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) = drawLeftLine(
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
).drawRightLine(
    color = color,
    width = width,
    radius = radius,
    isNeeded = isNeeded,
    paddingValues = paddingValues,
)

/**
 * The top edge is the open side: only the bottom corners are rounded, and the outline has no top
 * stroke.
 */
fun Modifier.drawRoundedCornerOutlineWithTopCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = drawRoundedCornerOutlineWithHorizontalCut(
    isBottomCut = false,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

fun Modifier.drawRoundedCornerOutlineWithBottomCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = drawRoundedCornerOutlineWithHorizontalCut(
    isBottomCut = true,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

fun Modifier.drawRoundedCornerOutlineWithLeftCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = drawRoundedCornerOutlineWithVerticalCut(
    isRightCut = false,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

fun Modifier.drawRoundedCornerOutlineWithRightCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = drawRoundedCornerOutlineWithVerticalCut(
    isRightCut = true,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

/**
 * paddingValues only moves where the line is painted; the layout padding added after drawBehind
 * equals the stroke width alone, so the content is not shifted by paddingValues.
 */
private fun Modifier.drawHorizontalLineIfNeeded(
    isTopLine: Boolean,
    color: Color,
    width: Dp,
    radius: Dp,
    isNeeded: Boolean,
    paddingValues: PaddingValues,
) = if (isNeeded) {
    drawBehind {
        // The stroke is centred half its thickness in from the edge so that all of it lies inside
        // the bounds; e.g. width 2dp at density 2 gives 4px, so a top line sits at y = 2px plus
        // the top padding, and a bottom line at height - 2px minus the bottom padding.
        val lineYOffset = when {
            isTopLine -> width.toPx() / 2 + paddingValues.calculateTopPadding().toPx()

            else -> size.height - width.toPx() / 2 -
                paddingValues.calculateBottomPadding().toPx()
        }

        // Start and end are resolved with a fixed LTR direction, so the start padding always trims
        // the left end of the line, even in RTL layouts.
        val horizontalPadding = paddingValues.calculateStartPadding(layoutDirection = LayoutDirection.Ltr).toPx()
        val horizontalPaddingEnd = paddingValues.calculateEndPadding(layoutDirection = LayoutDirection.Ltr).toPx()
        // Example: width 100px with start 8px and end 4px gives an 88px line running from x = 8 to
        // x = 96.
        val lineWidthWithoutPadding = size.width - horizontalPaddingEnd - horizontalPadding
        val lineStartWithPadding = horizontalPadding
        val lineHeight = width.toPx()
        val radiusPx = radius.toPx()

        when {
            // A plain line cannot have rounded ends, so a positive radius draws a filled rounded
            // rectangle that covers the same box as the stroke, centred on lineYOffset.
            radiusPx > 0f -> {
                drawRoundRect(
                    color = color,
                    topLeft = Offset(x = lineStartWithPadding, y = lineYOffset - lineHeight / 2),
                    size = Size(lineWidthWithoutPadding, lineHeight),
                    cornerRadius = CornerRadius(radiusPx),
                )
            }
            else -> {
                drawLine(
                    color = color,
                    start = Offset(x = lineStartWithPadding, y = lineYOffset),
                    end = Offset(size.width - horizontalPaddingEnd, lineYOffset),
                    strokeWidth = lineHeight,
                )
            }
        }
    }.padding(
        top = if (isTopLine) width else 0.dp,
        bottom = if (isTopLine) 0.dp else width,
    )
} else {
    this
}

/**
 * Vertical counterpart of the horizontal helper. The line position uses LTR-resolved padding, but
 * the padding applied after it uses start and end, which follow the real layout direction, so in
 * RTL the inset lands on the opposite side from the line.
 */
private fun Modifier.drawVerticalLineIfNeeded(
    isLeftLine: Boolean,
    color: Color,
    width: Dp,
    radius: Dp,
    isNeeded: Boolean,
    paddingValues: PaddingValues,
) = if (isNeeded) {
    drawBehind {
        val lineXOffset = when {
            // Example: width 2dp at density 2 with a start padding of 8px puts the centre of a
            // left line at x = 2 + 8 = 10px.
            isLeftLine -> width.toPx() / 2 + paddingValues.calculateStartPadding(layoutDirection = LayoutDirection.Ltr)
                .toPx()

            else -> size.width - width.toPx() / 2 -
                paddingValues.calculateEndPadding(layoutDirection = LayoutDirection.Ltr).toPx()
        }

        val radiusPx = radius.toPx()
        val lineWidth = width.toPx()

        when {
            radiusPx > 0f -> {
                // The rectangle runs from the top padding down to height minus the bottom padding,
                // the same span as the drawLine branch.
                drawRoundRect(
                    color = color,
                    topLeft = Offset(x = lineXOffset - lineWidth / 2f, y = paddingValues.calculateTopPadding().toPx()),
                    size = Size(
                        width = lineWidth,
                        height = size.height - paddingValues.calculateBottomPadding().toPx() -
                            paddingValues.calculateTopPadding().toPx(),
                    ),
                    cornerRadius = CornerRadius(radiusPx),
                )
            }
            else -> {
                drawLine(
                    color = color,
                    start = Offset(x = lineXOffset, y = paddingValues.calculateTopPadding().toPx()),
                    end = Offset(
                        x = lineXOffset,
                        y = size.height - paddingValues.calculateBottomPadding().toPx(),
                    ),
                    strokeWidth = lineWidth,
                )
            }
        }
    }.padding(
        start = if (isLeftLine) width else 0.dp,
        end = if (isLeftLine) 0.dp else width,
    )
} else {
    this
}

/**
 * Order matters: the background is painted with the shape, then clip bounds the drawBehind and the
 * content, which cuts away the outer half of the stroke and the overhang past the cut edge.
 */
private fun Modifier.drawRoundedCornerOutlineWithHorizontalCut(
    isBottomCut: Boolean,
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = if (isNeeded) {
    background(
        color = fillColor,
        shape = when {
            // With isBottomCut only the top corners are rounded, so the bottom edge is square and
            // open.
            isBottomCut -> RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius,
            )
            else -> RoundedCornerShape(
                bottomEnd = cornerRadius,
                bottomStart = cornerRadius,
            )
        },
    )
        .clip(
            shape = when {
                isBottomCut -> RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                )
                else -> RoundedCornerShape(
                    bottomEnd = cornerRadius,
                    bottomStart = cornerRadius,
                )
            },
        )
        .drawBehind {

            // The outline is extended past the cut edge so that its rounded corners there are clipped away
            val size = Size(
                width = this.size.width,
                height = this.size.height + (cornerRadius + borderWidth).toPx(),
            )

            val cornerRadiusPx = cornerRadius.toPx()

            val startX = 0f
            // For a top cut the rectangle starts cornerRadius + borderWidth above the bounds, and
            // its height grows by the same amount, so its bottom edge stays at size.height.
            // Example: 8dp radius and 1dp border at density 2 give an 18px overhang, so y spans
            // -18 to height.
            val startY = when {
                isBottomCut -> 0f
                else -> (-cornerRadius - borderWidth).toPx()
            }

            // A stroke is centred on the rectangle edge and the clip removes its outer half, so
            // twice the width leaves exactly borderWidth visible inside; 1dp at density 2 is a 4px
            // stroke that shows 2px.
            val borderWidthDoublePx = (borderWidth * 2).toPx()

            drawRoundRect(
                color = borderColor,
                topLeft = Offset(startX, startY),
                size = size,
                cornerRadius = CornerRadius(cornerRadiusPx),
                style = Stroke(
                    width = borderWidthDoublePx,
                ),
            )
        }
} else {
    this
}

/**
 * Mirror of the horizontal-cut helper for the side edges. RoundedCornerShape start and end follow
 * the layout direction, but startX is in absolute pixels, so in RTL the shape flips while the
 * stroked outline does not.
 */
private fun Modifier.drawRoundedCornerOutlineWithVerticalCut(
    isRightCut: Boolean,
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = if (isNeeded) {
    background(
        color = fillColor,
        shape = when {
            // With isRightCut only the start corners are rounded, leaving the end edge square and
            // open.
            isRightCut -> RoundedCornerShape(
                topStart = cornerRadius,
                bottomStart = cornerRadius,
            )
            else -> RoundedCornerShape(
                topEnd = cornerRadius,
                bottomEnd = cornerRadius,
            )
        },
    )
        .clip(
            shape = when {
                isRightCut -> RoundedCornerShape(
                    topStart = cornerRadius,
                    bottomStart = cornerRadius,
                )
                else -> RoundedCornerShape(
                    topEnd = cornerRadius,
                    bottomEnd = cornerRadius,
                )
            },
        )
        .drawBehind {

            // The outline is extended past the cut edge so that its rounded corners there are clipped away
            val size = Size(
                width = this.size.width + (cornerRadius + borderWidth).toPx(),
                height = this.size.height,
            )

            val cornerRadiusPx = cornerRadius.toPx()

            // For a left cut the rectangle begins cornerRadius + borderWidth left of the bounds,
            // and the added width keeps its right edge at size.width; for a right cut it starts at
            // 0 and overhangs the right edge instead.
            val startX = when {
                isRightCut -> 0f
                else -> (-cornerRadius - borderWidth).toPx()
            }
            val startY = 0f

            // Doubled for the same reason as in the horizontal variant: the clip hides the outer
            // half of the stroke.
            val borderWidthDoublePx = (borderWidth * 2).toPx()

            drawRoundRect(
                color = borderColor,
                topLeft = Offset(startX, startY),
                size = size,
                cornerRadius = CornerRadius(cornerRadiusPx),
                style = Stroke(
                    width = borderWidthDoublePx,
                ),
            )
        }
} else {
    this
}
