/*
 * Fixes the nail illustration's display width at 176 dp, shared by both illustration lambdas
 * through one Modifier extension.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed display width of the nail illustration, in dp.
 */
internal object InspirationPhotoNailIllustrationDimensions {
    const val ILLUSTRATION_DISPLAY_WIDTH_DP = 176f
}

/**
 * Constrains width only; height is left to the illustration's own measurement.
 */
fun Modifier.inspirationPhotoNailIllustrationSize(): Modifier =
    width(InspirationPhotoNailIllustrationDimensions.ILLUSTRATION_DISPLAY_WIDTH_DP.dp)
