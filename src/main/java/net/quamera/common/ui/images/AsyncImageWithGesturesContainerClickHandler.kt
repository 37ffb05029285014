package net.quamera.common.ui.images

import androidx.compose.ui.geometry.Offset

/**
 * Lambda (offset) -> Unit that invokes onContainerClick on a tap.
 */
private class AsyncImageWithGesturesContainerClickHandler(
    private val onContainerClick: () -> Unit,
) : (Offset) -> Unit {
    /**
     * The tap position is not used; every tap calls onContainerClick.
     */
    override fun invoke(tapPosition: Offset) {
        onContainerClick()
    }
}
