/*
 * Holds a stored composable lambda that draws an example avatar image filling its bounds. It draws
 * only while composed in inspection mode and emits nothing at runtime.
 */
package net.quamera.customer.activities.newcustomerflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import net.quamera.customer.R

internal object `ComposableSingletons$NewCustomerFlowDialogActivityKt` {
    // Placeholder avatar shown only in preview/inspection mode
    val inspectionModeAvatar: @Composable () -> Unit = {
        if (LocalInspectionMode.current) {
            // The null contentDescription marks the image as decorative for accessibility
            // services. ContentScale.Fit keeps the whole drawable visible inside the filled area.
            Image(
                painter = painterResource(R.drawable.example_avatar_image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
