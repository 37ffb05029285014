/*
 * Closes the permission rationale dialog and opens the system settings details page for this app.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.compose.runtime.MutableState

private class PermissionSettingsAction(
    private val context: Context,
    private val showPermissionRationaleDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writing false to the Compose MutableState recomposes and hides the dialog before
        // settings opens.
        showPermissionRationaleDialog.value = false

        // Opens the app's system settings page so the user can grant the permission manually
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI selects which app's details page the settings screen shows.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }
}
