package net.quamera.common.ui.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

/**
 * Vertical timeline showing progressive steps of a process.
 *
 * Each item presents a numbered indicator, a title+subtitle, and a vertical connector linking it
 * to the next item.
 * Use [TimelineParams.State.Active] for in-progress items (black indicator).
 *
 * Layout adapts to font scale: the indicator size and the content spacing are defined in sp,
 * so they grow/shrink together with the text.
 *
 * @param params the timeline [TimelineParams] configuration.
 * @param modifier the [Modifier] to be applied to this composable.
 */
@Composable
fun Timeline(
    params: TimelineParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        params.items.forEachIndexed { index, item ->
            key(item.number) {
                // For an empty list the loop never runs. Otherwise only the final item counts as
                // last.
                TimelineRow(item = item, isLast = index == params.items.lastIndex)
            }
        }
    }
}

@Composable
private fun TimelineRow(
    item: TimelineParams.Item,
    isLast: Boolean,
    modifier: Modifier = Modifier,
) {
    // Sizes are in sp so they follow font scale: at scale 1.5, 24.sp becomes 36.dp and 16.sp
    // becomes 24.dp.
    val indicatorSize = IndicatorSize.toDp()
    val contentSpacing = ContentSpacing.toDp()

    val isActive = item.state == TimelineParams.State.Active

    // The intrinsic height lets the indicator column's fillMaxHeight match the taller text column,
    // so the connector spans the whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Indicator area: the indicator at the top, with the connector below it filling
        // the row's height.
        Box(
            modifier = Modifier
                .width(indicatorSize)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The connector comes first so the indicator, added later in the Box, draws above it.
            if (!isLast) {
                TimelineConnector(
                    indicatorSize = indicatorSize,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            }
            TimelineIndicator(
                number = item.number,
                active = isActive,
                indicatorSize = indicatorSize,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = contentSpacing, bottom = if (isLast) 0.dp else contentSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            Text(
                text = item.subtitle,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}

@Composable
private fun TimelineConnector(
    indicatorSize: Dp,
    modifier: Modifier = Modifier,
) {
    // Height is filled before the top padding, so the line starts just under the indicator and
    // runs to the row's bottom edge.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(top = indicatorSize)
            .width(CONNECTOR_WIDTH)
            .background(QuameraTheme.colors.borderPrimary),
    )
}

@Composable
private fun TimelineIndicator(
    number: Int,
    active: Boolean,
    indicatorSize: Dp,
    modifier: Modifier = Modifier,
) {
    // The active state inverts colors: black fill with white digits.
    val backgroundColor = if (active) {
        QuameraTheme.colors.backgroundBlack
    } else {
        QuameraTheme.colors.backgroundPrimary
    }

    Box(
        modifier = modifier
            .size(indicatorSize)
            .clip(CircleShape)
            .background(backgroundColor, CircleShape)
            .border(INDICATOR_BORDER_WIDTH, QuameraTheme.colors.borderPrimary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A number too wide for the circle stays on one line and is cut off at the circle's edge.
        Text(
            text = number.toString(),
            color = if (active) QuameraTheme.colors.contentWhite else QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.labelM,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )
    }
}

@CustomFontScalePreviews
@Composable
private fun TimelinePreview(
    @PreviewParameter(TimelinePreviewProvider::class) params: TimelineParams,
) {
    Timeline(
        params = params,
        modifier = Modifier.padding(16.dp),
    )
}

// Indicator circle size and border width.
private val IndicatorSize = 24.sp
private val INDICATOR_BORDER_WIDTH = 1.dp

// Connector line width between indicators.
private val CONNECTOR_WIDTH = 2.dp

// Spacing between indicator and content, and below each row except the last.
private val ContentSpacing = 16.sp
