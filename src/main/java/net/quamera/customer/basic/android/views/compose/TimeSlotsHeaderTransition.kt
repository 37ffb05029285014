/*
 * Supplies the AnimatedContent transition for the bar header, whose state is a label string paired
 * with an optional marker.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import net.quamera.common.ui.calendar.TimeMarkerParams

// Cross-fade between header contents of the time slots bar.
internal object TimeSlotsHeaderTransition : (
    AnimatedContentTransitionScope<Pair<String, TimeMarkerParams?>>
) -> ContentTransform {
    override fun invoke(
        scope: AnimatedContentTransitionScope<Pair<String, TimeMarkerParams?>>,
    ): ContentTransform {
        // Both fades run together with default specs, and the scope's initial and target states
        // are never read.
        return fadeIn() togetherWith fadeOut()
    }
}
