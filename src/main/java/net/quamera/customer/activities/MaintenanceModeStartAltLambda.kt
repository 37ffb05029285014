/*
 * Preview setup step that starts the maintenance-mode view model with a new default
 * EntryDataObject on each call.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.MaintenanceModeViewModel

internal val MaintenanceModeStartAltLambda: @Composable (viewModel: MaintenanceModeViewModel) -> Unit =
    { it: MaintenanceModeViewModel ->
        it.start(MaintenanceModeViewModel.EntryDataObject())
    }
