/*
 * Supplies one mocked AppointmentCancellationWarningViewModel for previews. provideValues builds
 * the entry data inline from a placeholder booking source and valid mocked appointment details. It
 * then passes that data, together with the appointmentCancellationWarningPreview initializer, to
 * the factory it receives.
 */
package net.quamera.customer.activities.appointment

import net.quamera.customer.mvvm.appointment.AppointmentCancellationWarningViewModel
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointment.MockedAppointmentHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AppointmentCancellationWarningPreviewProvider :
    BasePreviewProvider<AppointmentCancellationWarningViewModel>() {

    /**
     * The sequence holds a single supplier. The entry data is built here rather than read from a
     * shared mocked object, so changing bookingSource or the appointment details affects only this
     * preview.
     */
    override fun provideValues(factory: CommonPreviewProvider<AppointmentCancellationWarningViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = AppointmentCancellationWarningViewModel.EntryDataObject(
                bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                appointmentDetails = MockedAppointmentHelper.getValidAppointmentDetails(),
            ),
            viewModelInit = appointmentCancellationWarningPreview,
        )
    )
}
