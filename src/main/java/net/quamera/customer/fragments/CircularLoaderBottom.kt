/*
 * Draws a centered circular spinner in a full-width, padded box, for the foot of a list while more
 * items load.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/** Spinner at the end of a list while its next page loads. */
@Composable
internal fun CircularLoaderBottom(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then full width, then the 16dp padding around the
    // spinner.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = QuameraTheme.colors.contentPrimary)
    }
}
