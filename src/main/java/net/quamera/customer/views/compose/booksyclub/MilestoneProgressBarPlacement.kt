/*
 * Places a milestone progress bar during the placement pass of a custom layout. The already
 * measured track is centered vertically on circleCenterY. Then each milestone's top label, circle
 * and bottom label are measured and stacked around a horizontal position taken from its
 * xAxisPercent. The measurables list must start with the track and then hold exactly three entries
 * per milestone, in milestone order.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.roundToInt

/**
 * Places milestone markers and labels across the progress track.
 */
internal class MilestoneProgressBarPlacement(
    private val trackPlaceable: Placeable,
    private val circleCenterY: Int,
    private val milestones: ImmutableList<QuameraClubMilestoneState>,
    private val measurables: List<Measurable>,
    private val childConstraints: Constraints,
    private val width: Int,
    private val circleHalfPx: Int,
    private val markerSpacingPx: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) = with(layout) {
        // The track starts at x = 0 and is centered on the circle line: a track 8 px high with
        // circleCenterY 30 goes at y = 26.
        trackPlaceable.place(
            x = 0,
            y = circleCenterY - trackPlaceable.height / 2,
        )

        milestones.forEachIndexed { index, milestone ->
            // Each milestone owns three measurables after the track: top label, circle, bottom label.
            val topMeasurable = measurables[index * 3 + 1]
            val circleMeasurable = measurables[index * 3 + 2]
            val bottomMeasurable = measurables[index * 3 + 3]

            val topPlaceable = topMeasurable.measure(childConstraints)
            val circlePlaceable = circleMeasurable.measure(childConstraints)
            val bottomPlaceable = bottomMeasurable.measure(childConstraints)

            val xFraction = (milestone.xAxisPercent / 100f).coerceIn(0f, 1f)
            // Clamping by circleHalfPx keeps the whole circle inside the width, which needs width
            // of at least twice circleHalfPx. With width 1000 and circleHalfPx 12, a value of 0.5
            // percent gives 5, which is raised to 12.
            val centerX = (width * xFraction).roundToInt().coerceIn(circleHalfPx, width - circleHalfPx)

            val circleTop = circleCenterY - circlePlaceable.height / 2

            circlePlaceable.place(
                x = centerX - circlePlaceable.width / 2,
                y = circleTop,
            )
            topPlaceable.place(
                x = labelX(xFraction, width, centerX, topPlaceable),
                y = circleTop - markerSpacingPx - topPlaceable.height,
            )
            bottomPlaceable.place(
                x = labelX(xFraction, width, centerX, bottomPlaceable),
                y = circleTop + circlePlaceable.height + markerSpacingPx,
            )
        }
    }

    private fun labelX(xFraction: Float, width: Int, centerX: Int, placeable: Placeable): Int {
        return when {
            // Labels at 0 or 100 percent or beyond sit flush with that edge instead of centered,
            // so they are not cut off.
            xFraction >= 1f -> width - placeable.width
            xFraction <= 0f -> 0
            else -> centerX - placeable.width / 2
        }
    }
}
