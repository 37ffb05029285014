/*
 * Supplies a composable lambda that starts a NoShowConfirmationViewModel with fixed entry data.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel

/**
 * The appointment id is the literal 0 on every run and reaches the receiving view model through
 * start.
 */
internal val `lambda$-1638531768`: @Composable NoShowConfirmationViewModel.() -> Unit =
    {
        start(
            entryDataObject =
                NoShowConfirmationViewModel.EntryDataObject(
                    appointmentId = 0,
                ),
        )
    }
