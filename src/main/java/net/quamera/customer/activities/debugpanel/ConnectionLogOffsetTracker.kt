/*
 * Placement callback that stores the component's y position within its parent, truncated to an
 * Int, in a shared int state for later scroll targeting.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

internal class ConnectionLogOffsetTracker(
    private val componentOffsetY: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        componentOffsetY.intValue = coordinates.positionInParent().y.toInt()
    }
}
