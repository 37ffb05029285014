/*
 * Supplies preview view models for the discount-details screen. The companion holds one mocked
 * appointment details value. provideValues wraps that value in an entry data object and asks the
 * factory for a single mocked view model supplier.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.appointment.AppointmentDiscountDetailsViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointment.MockedAppointmentHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

class AppointmentDiscountDetailsPreviewProvider :
    BasePreviewProvider<AppointmentDiscountDetailsViewModel>() {

    companion object {
        /**
         * Built once when the companion initialises and read by appointmentDiscountDetailsPreview
         * in the activity file, so both previews share it.
         */
        internal val appointmentDetails: AppointmentDetails = MockedAppointmentHelper.getValidAppointmentDetails()
    }

    override fun provideValues(factory: CommonPreviewProvider<AppointmentDiscountDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> AppointmentDiscountDetailsViewModel> {

        // Yields exactly one preview case, and the empty viewModelInit adds no setup beyond what
        // the factory does with the entry data.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentDiscountDetailsViewModel.EntryDataObject(appointmentDetails),
                viewModelInit = {},
            ),
        )
    }
}
