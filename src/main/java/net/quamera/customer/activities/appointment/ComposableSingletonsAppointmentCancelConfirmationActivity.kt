@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel
import net.quamera.customer.mvvm.base.mocks.appointment.AppointmentCancelConfirmationMocked

/**
 * Runs with the view model as its receiver, so start is called on whichever instance invokes it.
 */
internal val `lambda$622313604`: @Composable AppointmentCancelConfirmationViewModel.() -> Unit =
    {
        start(entryDataObject = AppointmentCancelConfirmationMocked.entryDataObject)
    }
