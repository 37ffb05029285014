/*
 * Draws a row of five star icons whose tint shows how many are selected, and makes them tappable
 * when a click callback is supplied. The caller owns the rating: a tap only reports the star's
 * index, so the colors change only when `starsSelected` is passed back updated. After a tap, the
 * selected stars briefly scale up and then settle back.
 */
package net.quamera.common.ui.reviews

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

@Composable
fun RatingStars(
    params: RatingStarsParams,
    modifier: Modifier = Modifier,
) {
    // Held with `remember`, so it lives only as long as this composition; a tap toggles it, which
    // sets the scale target.
    var isClicked by remember { mutableStateOf(false) }
    val scaleTarget = if (isClicked) 1.1f else 1.0f
    // The selected stars pulse once after a click, then the flag resets
    val starScale by animateFloatAsState(
        targetValue = scaleTarget,
        animationSpec = tween(SCALE_ANIMATION_DURATION_MILLIS),
        label = "scale",
        finishedListener = { isClicked = false }
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(params.size.spacing),
        verticalAlignment = Alignment.Top
    ) {
        repeat(MAX_STARS_COUNT) {
            // The index is zero-based, so `starsSelected` = 3 colors stars 0, 1 and 2; zero or
            // less leaves all five unselected, and five or more selects every star.
            val backgroundColor = if (it < params.starsSelected) QuameraTheme.colors.backgroundReviewLight else QuameraTheme.colors.backgroundQuaternary
            // Each star animates its own tint over 300 ms whenever its selected state changes.
            val starColor by animateColorAsState(backgroundColor, tween(COLOR_ANIMATION_DURATION_MILLIS))
            Icon(
                painter = painterResource(R.drawable.control_star_fill_on),
                contentDescription = null,
                modifier = Modifier
                    .noRippleClickable {
                        // With no callback the tap does nothing; otherwise it reports the
                        // zero-based star index, so tapping the third star passes 2.
                        params.onStarClicked?.apply {
                            isClicked = !isClicked
                            invoke(it)
                        }
                    }
                    .size(params.size.starSize.toDp())
                    .conditional(
                        params.onStarClicked != null && it < params.starsSelected,
                        Modifier.scale(starScale),
                    )
                    .testTag("rating_stars_star_%d".format(it)),
                tint = starColor,
            )
        }
    }
}

@Preview
@Composable
private fun RatingStarsPreview(
    @PreviewParameter(RatingStarsPreviewProvider::class) params: RatingStarsParams,
) {
    RatingStars(params = params)
}

private class RatingStarsPreviewProvider : PreviewParameterProvider<RatingStarsParams> {

    /**
     * No callback is set, so the previews show static stars with only the size differing.
     */
    val baseParams = RatingStarsParams(starsSelected = 3, size = RatingStarsParams.Size.LARGE)

    override val values = sequenceOf(
        baseParams,
        baseParams.copy(size = RatingStarsParams.Size.SMALL),
    )
}

/**
 * The count of stars in the row, drawn for indices 0 to 4.
 */
private const val MAX_STARS_COUNT = 5
private const val COLOR_ANIMATION_DURATION_MILLIS = 300
private const val SCALE_ANIMATION_DURATION_MILLIS = 150
