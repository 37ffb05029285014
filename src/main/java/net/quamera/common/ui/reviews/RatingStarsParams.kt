/*
 * Holds what `RatingStars` reads: the selected count, a size preset giving the star size and the
 * gap between stars, and an optional tap callback.
 */
package net.quamera.common.ui.reviews

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class RatingStarsParams(
    val starsSelected: Int,
    val size: Size,
    val onStarClicked: ((Int) -> Unit)? = null,
) {
    enum class Size(
        val starSize: TextUnit,
        val spacing: Dp,
    ) {
        LARGE(starSize = 40.sp, spacing = 16.dp),
        SMALL(starSize = 15.sp, spacing = 4.dp),
    }
}
