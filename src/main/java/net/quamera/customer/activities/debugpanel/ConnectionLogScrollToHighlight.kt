/*
 * Suspend callback that animates a scroll state to the sum of two shared int states: the
 * component's offset in its parent and the highlighted line's top within it.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class ConnectionLogScrollToHighlight(
    private val scrollState: ScrollState,
    private val componentOffsetY: MutableIntState,
    private val highlightLineTop: MutableIntState
) : suspend CoroutineScope.() -> Unit {
    override suspend
    fun invoke(scope: CoroutineScope) {
        // For example, a component offset of 400 plus a line top of 85 gives a scroll target of
        // 485.
        val targetY = componentOffsetY.intValue + highlightLineTop.intValue
        scrollState.animateScrollTo(targetY)
    }
}
