/*
 * Shows the footer text as a lazy list item through the same note composable the disclaimer item
 * uses.
 */
package net.quamera.common.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ReceiptFooterItem(
    private val footer: String,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        AdditionalNote(footer)
    }
}
