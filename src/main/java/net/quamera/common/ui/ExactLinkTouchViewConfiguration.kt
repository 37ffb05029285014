package net.quamera.common.ui

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize

/**
 * A ViewConfiguration that removes the minimum touch target size constraint.
 */
internal class ExactLinkTouchViewConfiguration(
    base: ViewConfiguration,
) : ViewConfiguration by base {
    /**
     * Zero stops Compose from enlarging small touch targets; everything else comes from base.
     */
    override val minimumTouchTargetSize: DpSize = DpSize.Zero
}
