package net.quamera.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows every gradient side by side as 80dp squares for visual comparison.
 */
@Composable
private fun GradientPreview() {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Iterating entries means any new gradient appears here without editing the preview.
        QuameraGradient.entries.forEach { gradient ->
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .background(gradient()),
            )
        }
    }
}
