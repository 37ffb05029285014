package net.quamera.customer.features.userreviews.impl.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Loader

/**
 * The loader row shown below the list while the next page loads.
 */
@Composable
internal fun PaginationLoadingIndicator(modifier: Modifier = Modifier) {
    Loader(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .size(32.dp),
    )
}
