/*
 * Expands the collapsing header with animation only when a screen reader is on; otherwise it
 * returns at once.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.explore.CollapsingHeaderState

private suspend fun mainContentScreenReaderExpand(
    isScreenReaderEnabled: Boolean,
    headerState: CollapsingHeaderState,
) {
    if (isScreenReaderEnabled)
        headerState.animateExpand()
}
