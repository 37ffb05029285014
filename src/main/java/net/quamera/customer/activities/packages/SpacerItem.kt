/*
 * Adds a 24dp vertical gap as a list item, tagged "Spacer" for Datadog. Only its height is set, so
 * it has no effect on width.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog

internal val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.datadog("Spacer")
            .then(Modifier.height(24.dp)),
    )
}
