package net.quamera.customer.activities.appointment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 12dp gap. The LazyItemScope receiver means it can only be used inside lazy list item
 * content.
 */
internal val appointmentDetailsSpacer: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(height = 12.dp))
}
