/*
 * Supplies one mocked AppointmentCancelConfirmationViewModel for previews. provideValues asks the
 * factory it receives for a single supplier, built from the shared mocked entry data and the
 * appointmentCancelConfirmationPreview initializer.
 */
package net.quamera.customer.activities.appointment

import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointment.AppointmentCancelConfirmationMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AppointmentCancelConfirmationPreviewProvider :
    BasePreviewProvider<AppointmentCancelConfirmationViewModel>() {

    /**
     * The sequence has one element, so there is exactly one preview variant; each extra
     * getMockedViewModelSupplier call added to sequenceOf would add another.
     */
    override fun provideValues(factory: CommonPreviewProvider<AppointmentCancelConfirmationViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = AppointmentCancelConfirmationMocked.entryDataObject,
            viewModelInit = appointmentCancelConfirmationPreview,
        )
    )
}
