/*
 * Supplies an empty card body that takes up a fixed 170 by 200 dp area and draws nothing.
 */
package net.quamera.common.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Its BoxScope receiver lets it fill any Box content slot.
 */
internal val fixedSizeEmptyContent: @Composable BoxScope.() -> Unit = {
	Box(
		modifier = Modifier.height(200.dp).width(170.dp)
	)
}
