/*
 * Shows the disclaimer text as a lazy list item through the shared additional-note composable.
 */
package net.quamera.common.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ReceiptDisclaimerItem(
    private val disclaimer: String,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        AdditionalNote(disclaimer)
    }
}
