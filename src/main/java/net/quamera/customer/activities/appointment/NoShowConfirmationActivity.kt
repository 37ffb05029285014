package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel

/**
 * Entry data takes a single positional argument, fixed at 0 here.
 */
internal val noShowConfirmationPreview: @Composable (NoShowConfirmationViewModel) -> Unit = { viewModel ->
    viewModel.start(data = NoShowConfirmationViewModel.EntryDataObject(
        0
    ))
}
