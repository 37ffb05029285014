/*
 * Supplies a composable lambda that starts an AppointmentDiscountDetailsViewModel with appointment
 * details taken from AppointmentDiscountDetailsPreviewProvider.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.AppointmentDiscountDetailsViewModel

/**
 * Each run wraps the provider's appointmentDetails in a new EntryDataObject and calls start on the
 * receiving view model.
 */
internal val `lambda$-1532351010`: @Composable AppointmentDiscountDetailsViewModel.() -> Unit =
    {
        start(
            entryDataObject =
                AppointmentDiscountDetailsViewModel.EntryDataObject(
                    appointmentDetails = AppointmentDiscountDetailsPreviewProvider.appointmentDetails,
                ),
        )
    }
