package net.quamera.customer.features.searchhub.impl.where.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.shared.ui.components.layout.Screen

// Preview content: the rationale dialog shown inside a default screen, with no-op actions.
internal val locationPermissionRationaleDialogPreviewContent: @Composable (FocusRequester) -> Unit = {
    Screen {
        // The FocusRequester argument goes unused; the empty lambdas make both dialog actions do
        // nothing.
        LocationPermissionRationaleDialog(true, {}, {})
    }
}
