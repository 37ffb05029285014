/*
 * Pairs each rating badge size with a fixed height and star size, and picks its text style and
 * text padding per constant with exhaustive when expressions.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

enum class StafferRatingBadgeSize(val height: Dp, val starSize: Dp) {
    SMALL(height = 18.dp, starSize = 12.dp),
    LARGE(height = 20.dp, starSize = 13.dp);

    /**
     * This getter reads QuameraTheme, so it only works inside a composition; getTextPadding has no
     * such limit.
     */
    val textStyle: TextStyle
        @Composable get() = when (this) {
            SMALL -> QuameraTheme.typography.labelS
            LARGE -> QuameraTheme.typography.labelM
        }

    /**
     * SMALL insets the text on three sides (start 2, top 1, end 1 dp); LARGE only gets a 2 dp
     * start inset.
     */
    fun getTextPadding(): PaddingValues = when (this) {
        SMALL -> PaddingValues(start = 2.dp, top = 1.dp, end = 1.dp)
        LARGE -> PaddingValues(start = 2.dp)
    }
}
