/*
 * Shows the packages-in-store banner as one list item, with a 24dp spacer after it.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.ui.packages.PackagesInStoreBanner

internal val PackagesInStoreBannerItem: @Composable LazyItemScope.() -> Unit = {
    PackagesInStoreBanner(
        modifier = Modifier.datadog("PackagesInStoreBanner"),
    )
    Spacer(
        modifier = Modifier.datadog("Spacer")
            .then(Modifier.height(24.dp)),
    )
}
