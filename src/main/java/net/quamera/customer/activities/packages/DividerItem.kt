/*
 * Draws a default Material divider as a list item, tagged "Divider" so Datadog can track the
 * element.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog

internal val DividerItem: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.datadog("Divider"),
    )
}
