/*
 * Renders a review histogram: one row per entry, each showing an optional checkbox, the star
 * number with a star icon, a progress bar and the review count. ReviewBars measures the widest
 * count text once and passes that width to every private ReviewBar row. Because every count column
 * gets the same width, the bars all end at the same x position. The preview shows a plain list and
 * a copy with checkboxes and click handlers added.
 */
package net.quamera.common.ui.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.controls.BasicCheckboxParams
import net.quamera.common.ui.controls.Checkbox
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.progress.ProgressBar
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.noRippleClickableIfNotNull
import net.quamera.common.ui.utils.toDp

@Composable
fun ReviewBars(
    params: ReviewBarsParams,
    modifier: Modifier = Modifier,
) {
    // measure the widest row label, so we can assume it for all rows, and all rows have equal space for the label
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Density and text style are read here, outside remember, so the lambda below works on plain
    // captured values.
    val paragraphM = QuameraTheme.typography.paragraphM
    // Recomputed only when params changes by equality. The pixel width of each count string is
    // measured, and the largest is converted to dp. For counts 29, 7, 14, 0 and 4, the widest
    // string is a two-digit one. An empty list gives null from maxOfOrNull and falls back to 0.dp.
    val countTextWidth = remember(params) {
        params.reviewBars.maxOfOrNull { measurer.measure(it.count.toString(), style = paragraphM).size.width }
            ?.let { with(density) { it.toDp() } } ?: 0.dp
    }

    Column(modifier = modifier) {
        // Every row receives the same countTextWidth, which keeps the count column aligned across
        // rows.
        for (reviewBarParams in params.reviewBars) {
            ReviewBar(
                params = reviewBarParams,
                countTextWidth = countTextWidth,
            )
        }
    }
}

@Composable
private fun ReviewBar(
    params: ReviewBarParams,
    modifier: Modifier = Modifier,
    countTextWidth: Dp? = null,
) {
    // The spacedBy(4.dp) gap is added between each pair of children, on top of any padding the
    // children carry.
    Row(
        modifier = modifier.noRippleClickableIfNotNull(params.onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox is added only when checkboxParams is non-null. With its 12.dp end padding
        // and the 4.dp row spacing, it sits 16.dp from the star number.
        params.checkboxParams?.let {
            Checkbox(
                params = it,
                modifier = Modifier.padding(vertical = 8.dp).padding(end = 12.dp)
            )
        }

        // Width is given in sp and converted to dp, so this column grows with the font scale like
        // the text it holds. It is sized for a single centered digit.
        Text(
            text = "${params.stars}",
            modifier = Modifier
                .width(8.sp.toDp())
                .offset(y = 1.dp),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )

        Icon(
            painter = painterResource(id = R.drawable.control_star_fill_on),
            contentDescription = null,
            modifier = Modifier.size(15.sp.toDp()),
            tint = QuameraTheme.colors.backgroundQuaternary,
        )

        // weight(1f) gives the bar all the width left after the fixed-size children. Its length
        // therefore depends on countTextWidth being equal in every row.
        ProgressBar(
            progressBarParams = ProgressBarParams(
                progress = params.progress,
                progressColor = QuameraColor.BackgroundSecondary,
                backgroundColor = QuameraColor.BackgroundReviewLight
            ),
            modifier = Modifier.weight(1f),
        )

        // A null countTextWidth adds no width constraint, so the text wraps its content.
        // ReviewBars always passes a non-null value.
        Text(
            text = "${params.count}",
            modifier = Modifier
                .padding(start = 5.dp)
                .then(countTextWidth?.let { Modifier.width(it) } ?: Modifier),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

@CustomFontScalePreviews
@Composable
private fun ReviewBarsPreview() {
    // Progress values roughly match each count divided by the total of 54; for example, 29 / 54 is
    // about 0.54.
    val params = ReviewBarsParams(
        listOf(
            ReviewBarParams(stars = 5, count = 29, progress = 0.54f),
            ReviewBarParams(stars = 4, count = 7, progress = 0.13f),
            ReviewBarParams(stars = 3, count = 14, progress = 0.26f),
            ReviewBarParams(stars = 2, count = 0, progress = 0.00f),
            ReviewBarParams(stars = 1, count = 4, progress = 0.09f),
        )
    )

    Column(modifier = Modifier.padding(16.dp)) {
        ReviewBars(params = params)

        Spacer(modifier = Modifier.height(32.dp))

        // The data class copy keeps each row's stars, count and progress while adding a checked
        // checkbox and a no-op row click.
        ReviewBars(
            params = params.copy(
                reviewBars = params.reviewBars.map {
                    it.copy(
                        checkboxParams = CheckboxParams(
                            checked = true,
                            type = BasicCheckboxParams.Type.Sea,
                            onClick = {},
                        ),
                        onClick = {},
                    )
                }
            )
        )
    }
}
