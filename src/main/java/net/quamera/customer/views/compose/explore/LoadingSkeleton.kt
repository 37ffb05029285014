/*
 * Draws a static loading placeholder: a short title bar followed by three card shapes, each a tall
 * block and a caption line. All of them are rounded grey boxes on the primary background.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/** Grey placeholders for a label and business cards, shown over the list while it loads. */
@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier) {
    // With 16dp spacing between the seven boxes and 16dp padding on each side, the content is 20 +
    // 3 × (180 + 16) + 6 × 16 + 32 = 736dp tall.
    Column(
        modifier = modifier
            .testTag("explore_loading_skeleton")
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SkeletonBox(Modifier.width(140.dp).height(20.dp))
        repeat(3) {
            SkeletonBox(Modifier.fillMaxWidth().height(180.dp))
            SkeletonBox(Modifier.width(200.dp).height(16.dp))
        }
    }
}

/**
 * Its size comes entirely from the caller's modifier; the box only adds the fill with 6dp rounded
 * corners.
 */
@Composable
private fun SkeletonBox(modifier: Modifier) {
    Box(
        modifier = modifier.background(
            color = QuameraTheme.colors.backgroundQuaternary,
            shape = RoundedCornerShape(6.dp),
        )
    )
}
