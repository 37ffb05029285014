/*
 * Text layout callback that writes the top y of the line containing character offset
 * highlightStart into a shared int state, truncating the float to an Int.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult

internal class ConnectionLogHighlightTracker(
    private val highlightStart: Int,
    private val highlightLineTop: MutableIntState
) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        val highlightLine = layoutResult.getLineForOffset(highlightStart)
        highlightLineTop.intValue = layoutResult.getLineTop(highlightLine).toInt()
    }
}
