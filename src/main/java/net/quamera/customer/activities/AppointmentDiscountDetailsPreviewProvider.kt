/*
 * Provides a single preview setup for the discount details screen, in which a mocked view model is
 * started with valid mocked appointment details.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.AppointmentDiscountDetailsViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.MockedAppointmentHelper

private class AppointmentDiscountDetailsPreviewProvider :
    BasePreviewProvider<AppointmentDiscountDetailsViewModel>() {

    companion object {
        /**
         * Built once in the companion and shared by every supplier this provider creates.
         */
        private val appointmentDetails: AppointmentDetails = MockedAppointmentHelper.getValidAppointmentDetails()
    }

    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<AppointmentDiscountDetailsViewModel>
    ): Sequence<@Composable () -> AppointmentDiscountDetailsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { viewModel ->
            viewModel.start(AppointmentDiscountDetailsViewModel.EntryDataObject(appointmentDetails))
        },
    )
}
