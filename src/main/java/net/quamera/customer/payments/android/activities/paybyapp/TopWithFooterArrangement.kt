package net.quamera.customer.payments.android.activities.paybyapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

/**
 * Places the items one under another from the top, and moves the last one (the footer) down to
 * the bottom when the items leave room below them.
 */
object TopWithFooterArrangement : Arrangement.Vertical {
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        var position = 0
        sizes.forEachIndexed { index, size ->
            outPositions[index] = position
            position += size
        }
        if (sizes.isNotEmpty()) {
            outPositions[sizes.lastIndex] = maxOf(outPositions[sizes.lastIndex], totalSize - sizes.last())
        }
    }
}
