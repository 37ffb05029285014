/*
 * Placement lambda for the confirmation layout. It centres the first child vertically and places
 * the second just below the screen and navigation bar, ready to slide in.
 */
package net.quamera.customer.activities.booking

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

internal class AnimatedConfirmationPlacement(
    private val iconAndTextStartY: Ref.IntRef,
    private val screenHeight: Float,
    private val iconAndTextSize: Ref.IntRef,
    private val placeables: List<Placeable>,
    private val navBarHeight: Float
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Stored in the shared ref because the icon translation animation reads it, so placement
        // must run first. Example: screen 2000 and icon 400 give 800.
        iconAndTextStartY.element = ((screenHeight - iconAndTextSize.element) / 2).toInt()
        with(scope) {
            // Requires at least two placeables; with fewer, first() or [1] throws.
            placeables.first().placeRelative(0, iconAndTextStartY.element)
            placeables[1].placeRelative(0, (screenHeight + navBarHeight).toInt())
        }
    }
}
