/*
 * Holds a composable that takes a text. It shows that text in an alert with 16 dp side and 24 dp
 * vertical padding, then adds a separator inset by 16 dp on both sides.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

internal object `ComposableSingletons$QuameraGiftCardsBuyActivityKt` {
    /**
     * The text is passed straight into AlertParams. The alert is emitted first and the separator
     * second, so the surrounding layout receives them in that order.
     */
    internal val `lambda$1881574525`: @Composable (String) -> Unit = { text: String ->
        Alert(
            AlertParams(text),
            Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp
            )
        )
        Separator(
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
