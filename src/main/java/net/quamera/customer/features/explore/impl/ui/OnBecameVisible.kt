package net.quamera.customer.features.explore.impl.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onVisibilityChanged

/**
 * Calls [onVisible] when the element becomes visible for at least [MinVisibleDurationMs]
 * with at least [MinVisibleFraction] of it shown; becoming invisible is ignored.
 */
private const val MinVisibleFraction = 0.5f
/**
 * Together these mean a card must stay at least half on screen for half a second before onVisible
 * runs.
 */
private const val MinVisibleDurationMs = 500L

internal fun Modifier.onBecameVisible(onVisible: () -> Unit): Modifier =
    onVisibilityChanged(
        minDurationMs = MinVisibleDurationMs,
        minFractionVisible = MinVisibleFraction,
    ) { visible ->
        if (visible) onVisible()
    }
