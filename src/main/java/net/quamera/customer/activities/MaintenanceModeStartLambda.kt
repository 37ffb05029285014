/*
 * Starts the given maintenance-mode view model with a newly created EntryDataObject that uses its
 * default constructor values.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.MaintenanceModeViewModel

internal val MaintenanceModeStartLambda: @Composable (viewModel: MaintenanceModeViewModel) -> Unit =
    { it: MaintenanceModeViewModel ->
        it.start(MaintenanceModeViewModel.EntryDataObject())
    }
