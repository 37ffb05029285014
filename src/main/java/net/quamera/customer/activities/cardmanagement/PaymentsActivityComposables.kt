/*
 * Holds a shared loading row for lazy lists: an 80 dp Loader with 16 dp of vertical padding.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader

internal object PaymentsActivityComposables {
    /**
     * Padding comes after size, so the 16 dp top and bottom lie inside the 80 dp box. That leaves
     * 48 dp of height for the loader itself.
     */
    val loadingItemComposable: @Composable LazyItemScope.() -> Unit = {
        Loader(
            modifier = Modifier
                .size(80.dp)
                .padding(vertical = 16.dp)
        )
    }
}
