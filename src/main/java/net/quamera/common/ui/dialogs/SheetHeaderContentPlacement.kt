/*
 * Places the optional left button, right button and title of a sheet header, each looked up by a
 * nullable index into placeables, where a null index skips that child. The left button sits at the
 * origin and the right button ends at constraints.maxWidth. The title's vertical position uses the
 * shared IntRef height, read only when invoke runs, so the ref must hold the final height before
 * placement.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

private class SheetHeaderContentPlacement(
    private val leftButtonIndex: Int?,
    private val rightButtonIndex: Int?,
    private val titleIndex: Int?,
    private val placeables: List<Placeable>,
    private val constraints: Constraints,
    private val height: Ref.IntRef,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(
        layoutScope: Placeable.PlacementScope
    ) {
        with(layoutScope) {
            if (leftButtonIndex != null) {
                placeables.get(leftButtonIndex).placeRelative(0, 0)
            }

            // Place the right button against the right edge if it exists.
            if (rightButtonIndex != null) {
                val right: Placeable = placeables.get(rightButtonIndex)
                right.placeRelative(constraints.maxWidth - right.width, 0)
            }

            // Place the title component centrally within the layout if it exists.
            if (titleIndex != null) {
                val title: Placeable = placeables.get(titleIndex)
                // Example: maxWidth 360, title width 200, height 56 and title height 24 give x =
                // 80, y = 16; integer division drops any odd remainder.
                title.placeRelative(
                    (constraints.maxWidth - title.width) / 2,
                    (height.element - title.height) / 2
                )
            }
        }
    }
}
