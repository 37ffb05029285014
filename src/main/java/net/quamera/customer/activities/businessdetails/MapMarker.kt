/*
 * Draws the marker drawable with no content description, so accessibility services treat it as
 * decorative.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import net.quamera.customer.R

/**
 * The business's pin on the map.
 */
@Composable
internal fun MapMarker() {
    Image(painter = painterResource(R.drawable.marker), contentDescription = null)
}
