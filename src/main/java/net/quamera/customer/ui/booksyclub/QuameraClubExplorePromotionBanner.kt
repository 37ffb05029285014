/*
 * Draws a clickable promotion banner that morphs between an expanded card and a flat collapsed
 * strip, driven by the state's collapsedFraction (0 fully expanded, 1 fully collapsed). Its
 * modifiers and children read howOpen() during layout and drawing to scale outer padding, corner
 * radius, outline, row padding, logo height and description height. While composed, it reports two
 * pixel amounts back to the state: the padding it can lose and the height difference between its
 * two description texts. Both amounts are reset to zero when the banner leaves composition. The
 * description shows both texts stacked at one origin and cross-fades between them.
 */
package net.quamera.customer.ui.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.shared.utils.strings.formatValues

/**
 * The expanded-only values shrink to zero as the banner collapses, while each Expanded/Collapsed
 * pair is interpolated between its two ends.
 */
private val BannerCornerRadius = 8.dp
private val BannerBorderWidth = 1.dp

private val ExpandedHorizontalPadding = 16.dp
private val ExpandedTopPadding = 16.dp
private val ExpandedRowVerticalPadding = 12.dp
private val CollapsedRowVerticalPadding = 8.dp
private val ExpandedLogoHeight = 20.dp
private val CollapsedLogoHeight = 18.dp

@Composable
fun QuameraClubExplorePromotionBanner(
    bonusPoints: Int, state: QuameraClubExplorePromotionBannerState, onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The effect is keyed on the state, so replacing the state instance also zeroes the heights
    // reported to the old one.
    DisposableEffect(key1 = state) {
        onDispose {
            // Clear the reported heights once the banner leaves composition
            state.updateChromeHeight(0f)
            state.updateDescriptionHeight(0f)
        }
    }
    ReportShrinkingPadding(state = state)
    val strokeColor = QuameraTheme.colors.contentTertiary
    // Both description texts are always composed, so clearAndSetSemantics swaps all child
    // semantics for this single combined label, and the texts are not read twice.
    val accessibilityLabel = accessibilityLabel(bonusPoints = bonusPoints)
    // Modifier order matters: outerSpacing sits outside the clip and outline, so the margin is
    // neither rounded nor stroked. The outline's drawContent includes the background and children,
    // so the stroke is painted on top of them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .outerSpacing(state = state)
            .roundedCorners(state = state)
            .outline(state = state, color = strokeColor)
            .clickable(role = Role.Button, onClick = onClick)
            .clearAndSetSemantics { contentDescription = accessibilityLabel }
            .background(QuameraClubColors.Teal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleRow(state = state)
        Description(bonusPoints = bonusPoints, state = state)
    }
}

@Composable
private fun accessibilityLabel(bonusPoints: Int): String {
    // Joins the club title and the description into one string, using ", " as the separator.
    return formatValues(
        arrayOf(
            stringResource(R.string.quamera_club_common_title),
            stringResource(
                R.string.quamera_club_new_provider_promotion_banner_description,
                bonusPoints.toString()
            )
        ),
        ", ",
        false
    )
}

// Reports how much vertical space the banner can give up while collapsing.
@Composable
private fun ReportShrinkingPadding(state: QuameraClubExplorePromotionBannerState) {
    val density = LocalDensity.current
    // Only vertical padding affects height: 16dp of top padding plus the title row losing 4dp
    // above and 4dp below gives 24dp, or 48px at density 2.
    val maxChromeHeight = with(density) {
        (ExpandedTopPadding + 2f * (ExpandedRowVerticalPadding - CollapsedRowVerticalPadding)).toPx()
    }
    // SideEffect runs after every successful composition, so the state always holds the value for
    // the current density.
    SideEffect {
        state.updateChromeHeight(maxChromeHeight)
    }
}

@Composable
private fun TitleRow(state: QuameraClubExplorePromotionBannerState) {
    // Horizontal padding stays at 16dp, and only the vertical padding follows the collapse.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalSpaceBetween(
                state = state, collapsed = CollapsedRowVerticalPadding,
                expanded = ExpandedRowVerticalPadding
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val logoPainter = painterResource(net.quamera.customer.ui.R.drawable.quamera_club_logo)
        Image(
            painter = logoPainter,
            contentDescription = null,
            modifier = Modifier.heightBetween(
                state = state, collapsed = CollapsedLogoHeight, expanded = ExpandedLogoHeight
            ),
            contentScale = ContentScale.Fit
        )
        BonusPointsBadge()
    }
}

@Composable
private fun Description(bonusPoints: Int, state: QuameraClubExplorePromotionBannerState) {
    // The policy is remembered per state instance, so it captures the current state without being
    // rebuilt on every recomposition.
    val measurePolicy = remember(key1 = state) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Dropping the height limits lets each text report its natural height, whatever
                // space the parent offers.
                val childConstraints = constraints.copy(minHeight = 0, maxHeight = Int.MAX_VALUE)
                val placeable = measurables.map { it.measure(childConstraints) }
                // The order of children matters here: the first is the expanded description and
                // the second is the collapsed subtitle.
                val expanded = placeable[0]
                val collapsed = placeable[1]
                // Clamped at zero so the animation never shrinks below the subtitle if the
                // subtitle is the taller text.
                val sizeDifference = max(0, expanded.height - collapsed.height)
                // This is reported during measurement, so it tracks text reflow caused by width or
                // font changes.
                state.updateDescriptionHeight(sizeDifference.toFloat())
                // For example, with an expanded height of 120px, a collapsed height of 60px and
                // howOpen 0.25, the height is 60 + 15 = 75px. clipToBounds hides the part of the
                // taller text that falls outside it.
                val height = collapsed.height + (sizeDifference * state.howOpen()).roundToInt()
                return layout(width = max(expanded.width, collapsed.width), height = height) {
                    // Both texts share the same origin and cross-fade via alpha
                    expanded.placeRelative(0, 0)
                    collapsed.placeRelative(0, 0)
                }
            }
        }
    }
    Layout(
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds()
            .background(QuameraTheme.colors.backgroundPrimary),
        measurePolicy = measurePolicy,
        content = {
            DescriptionText(
                stringResource(
                    R.string.quamera_club_new_provider_promotion_banner_description,
                    bonusPoints.toString()
                ),
                modifier = Modifier.graphicsLayer { alpha = state.howOpen() })
            DescriptionText(
                stringResource(
                    R.string.quamera_club_new_provider_promotion_banner_subtitle,
                    bonusPoints.toString()
                ), modifier = Modifier.graphicsLayer { alpha = state.collapsedFraction })
        }
    )
}

@Composable
private fun DescriptionText(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = text,
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphS
    )
}

/**
 * Returns 1 when fully expanded and 0 when fully collapsed, which is the factor every
 * interpolation below multiplies by.
 */
private fun QuameraClubExplorePromotionBannerState.howOpen(): Float = 1f - collapsedFraction

private fun Modifier.outerSpacing(state: QuameraClubExplorePromotionBannerState): Modifier {
    // Adds a margin on the left, right and top only. For example, at density 2 with howOpen 0.5
    // and a max width of 400px, each side gets 16px, the child may use up to 368px, and the top
    // margin is 16px.
    return layout { measurable, constraints ->
        val howOpen = state.howOpen()
        val horizontalPaddingPx = (ExpandedHorizontalPadding.toPx() * howOpen).roundToInt()
        val verticalPaddingPx = (ExpandedTopPadding.toPx() * howOpen).roundToInt()
        // An unbounded width is passed through unchanged, because subtracting from Infinity has no
        // meaning.
        val maxWidth = if (constraints.hasBoundedWidth) {
            max(constraints.maxWidth - 2 * horizontalPaddingPx, 0)
        } else {
            constraints.maxWidth
        }
        // minWidth is lowered to the new maxWidth so the child constraints stay valid, with min
        // never above max.
        val childConstraints = constraints.copy(
            minWidth = min(constraints.minWidth, maxWidth),
            maxWidth = maxWidth
        )
        val placeable = measurable.measure(childConstraints)
        layout(
            width = placeable.width + 2 * horizontalPaddingPx,
            height = placeable.height + verticalPaddingPx
        ) {
            placeable.placeRelative(horizontalPaddingPx, verticalPaddingPx)
        }
    }
}

private fun Modifier.roundedCorners(state: QuameraClubExplorePromotionBannerState): Modifier {
    return graphicsLayer {
        // The radius scales down to 0dp when collapsed. Clipping makes the ripple, the background
        // and the children follow the rounded shape.
        shape = RoundedCornerShape(BannerCornerRadius * state.howOpen())
        clip = true
    }
}

private fun Modifier.outline(
    state: QuameraClubExplorePromotionBannerState, color: Color
): Modifier {
    return drawWithContent {
        drawContent()

        val howOpen = state.howOpen()
        // A fully collapsed banner gets no border at all, instead of a zero-width stroke.
        if (howOpen <= 0f) return@drawWithContent

        val strokePx = BannerBorderWidth.toPx() * howOpen
        val cornerRadiusPx = BannerCornerRadius.toPx() * howOpen
        // The stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds. Shrinking the radius by the same amount makes it follow the clip curve. For
        // example, at density 2 and fully open: stroke 2px, radius 16px, inset 1px, inner radius
        // 15px.
        val inset = strokePx / 2f
        val innerRadiusPx = (cornerRadiusPx - inset).coerceAtLeast(0f)
        drawRoundRect(
            color = color,
            topLeft = Offset(inset, inset),
            size = Size(size.width - strokePx, size.height - strokePx),
            cornerRadius = CornerRadius(innerRadiusPx),
            style = Stroke(width = strokePx)
        )
    }
}

/**
 * Linear interpolation between the two sizes; for example, 8dp and 12dp at howOpen 0.5 give 10dp.
 */
private fun sizeBetween(collapsed: Dp, expanded: Dp, howOpen: Float): Dp {
    return collapsed + (expanded - collapsed) * howOpen
}

private fun Modifier.verticalSpaceBetween(
    state: QuameraClubExplorePromotionBannerState, collapsed: Dp, expanded: Dp
): Modifier {
    // The same interpolated padding is added above and below the child. The child is measured with
    // the incoming constraints unchanged.
    return layout { measurable, constraints ->
        val verticalPadding =
            sizeBetween(collapsed, expanded, state.howOpen()).roundToPx()
        val placeable = measurable.measure(constraints)
        layout(
            width = placeable.width,
            height = placeable.height + 2 * verticalPadding
        ) { placeable.placeRelative(0, verticalPadding) }
    }
}

private fun Modifier.heightBetween(
    state: QuameraClubExplorePromotionBannerState, collapsed: Dp, expanded: Dp
): Modifier {
    // Forces an exact height so the logo scales smoothly, and ContentScale.Fit derives the width
    // from the image's aspect ratio.
    return layout { measurable, constraints ->
        val height = sizeBetween(collapsed, expanded, state.howOpen()).roundToPx()
        val placeable = measurable.measure(
            constraints.copy(minHeight = height, maxHeight = height)
        )
        layout(
            width = placeable.width,
            height = placeable.height
        ) { placeable.placeRelative(0, 0) }
    }
}

@Composable
private fun BonusPointsBadge(modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) means 50 percent corners, which gives the badge a pill shape.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(QuameraClubColors.Blue)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconPainter = painterResource(
            net.quamera.common.ui.R.drawable.notification_recognition
        )
        Icon(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = QuameraTheme.colors.contentWhite
        )
        Text(
            text = stringResource(R.string.quamera_club_new_provider_promotion_button_bonus_points),
            color = QuameraTheme.colors.contentWhite,
            style = QuameraTheme.typography.labelS
        )
    }
}

@Composable
private fun QuameraClubExplorePromotionBannerPreview(
    @PreviewParameter(QuameraClubExplorePromotionBannerPreviewProvider::class)
    collapsed: Boolean
) {
    // The state is rebuilt whenever the preview parameter changes: 1f when collapsed, 0f
    // otherwise.
    val state = remember(collapsed) {
        QuameraClubExplorePromotionBannerState(if (collapsed) 1f else 0f)
    }
    QuameraClubExplorePromotionBanner(
        bonusPoints = 300,
        state = state,
        onClick = {})
}
