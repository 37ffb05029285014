/*
 * Draws an endless loading spinner of two round-capped rings: a blue outer one turning clockwise
 * and a teal inner one turning counterclockwise, announced to accessibility services with the
 * caller's description. One infinite transition drives two linear angle animations, and the Canvas
 * draw block reads them to rotate each ring about the centre before drawing its arc.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import net.quamera.customer.ui.booksyclub.QuameraClubColors

@Composable
internal fun GiftCardClaimingLoader(
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "giftCardClaimingLoader")

    // The outer ring turns once every 1500 ms and the inner ring turns the other way every 1300
    // ms, so the two gaps keep drifting apart instead of lining up each cycle.
    val outerSpin by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "outerSpin",
    )
    val innerSpin by transition.animateFloat(
        initialValue = 0f,
        targetValue = -360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1300, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "innerSpin",
    )

    Canvas(
        modifier = modifier
            .size(88.dp)
            .semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
    ) {
        // Sizes are converted from dp inside the draw scope so they follow screen density, and
        // each topLeft is the centre minus the radius, which centres the circle.
        val outerDiameter = 110.dp.toPx()
        val outerRadius = outerDiameter / 2f
        val outerTopLeft = Offset(center.x - outerRadius, center.y - outerRadius)
        val outerStroke = 6.dp.toPx()

        // Compose measures arc angles clockwise from 3 o'clock, so subtracting 90 puts the arc's
        // start at 12 o'clock when outerSpin is 0, and the 324° sweep leaves a 36° gap.
        withTransform(transformBlock = { rotate(degrees = outerSpin - 90f, pivot = center) }) {
            drawArc(
                color = QuameraClubColors.Blue,
                startAngle = 0f,
                sweepAngle = 324f,
                useCenter = false,
                topLeft = outerTopLeft,
                size = Size(outerDiameter, outerDiameter),
                style = Stroke(width = outerStroke, cap = StrokeCap.Round),
            )
        }

        val innerDiameter = 70.dp.toPx()
        val innerRadius = innerDiameter / 2f
        val innerTopLeft = Offset(center.x - innerRadius, center.y - innerRadius)
        val innerStroke = 5.dp.toPx()

        // When innerSpin is 0 the rotation is 58° and the arc starts at 36°, so it begins at 94°,
        // just past 6 o'clock, and its 288° sweep leaves a 72° gap.
        withTransform(transformBlock = { rotate(degrees = innerSpin + 148f - 90f, pivot = center) }) {
            drawArc(
                color = QuameraClubColors.Teal,
                startAngle = 36f,
                sweepAngle = 288f,
                useCenter = false,
                topLeft = innerTopLeft,
                size = Size(innerDiameter, innerDiameter),
                style = Stroke(width = innerStroke, cap = StrokeCap.Round),
            )
        }
    }
}
