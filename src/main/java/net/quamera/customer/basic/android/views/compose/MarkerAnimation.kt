/*
 * Pairs a calendar time marker with the Lottie animatable that plays its animation.
 */
package net.quamera.customer.basic.android.views.compose

import com.airbnb.lottie.compose.LottieAnimatable
import net.quamera.common.ui.calendar.TimeMarkerParams

internal data class MarkerAnimation(
    val marker: TimeMarkerParams,
    val animatable: LottieAnimatable,
)
