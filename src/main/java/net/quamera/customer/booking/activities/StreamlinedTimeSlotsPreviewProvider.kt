/*
 * Supplies three preview variants of the streamlined time-slots screen, each a view-model supplier
 * that the given factory builds from entry data plus mocked resolvers. All three use create mode
 * and the same leading numeric arguments. They differ in booking source and in which request and
 * feature-flag mocks are registered. The resolvers are configured inside apply blocks, so every
 * mock is registered before the factory receives the resolver.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.featuremanagement.FeatureFlags
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel
import net.quamera.customer.booking.mvvm.mocks.staffers.StreamlinedBookingStaffersMocked
import net.quamera.customer.booking.mvvm.mocks.timeslots.StreamlinedBookingTimeSlotsMocked
import net.quamera.customer.booking.networking.response.appointment.TimeSlotsErrorCode
import net.quamera.customer.lib.data.Error
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Only provideValues is overridden; this class just chooses entry data and resolvers, and the
 * factory turns each set into a composable supplier.
 */
internal class StreamlinedTimeSlotsPreviewProvider : BasePreviewProvider<StreamlinedTimeSlotsViewModel>() {
    /**
     * Variants appear in sequence order: a fully mocked path with add-ons, then a time-slots
     * response built from null, then a draft-creation failure.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StreamlinedTimeSlotsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StreamlinedTimeSlotsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryData = StreamlinedTimeSlotsEntryDataObject(
                1,
                1,
                AnalyticsConstants.BookingSource.VisitedLiked,
                StreamlinedTimeSlotsMode.Create(),
                null,
            ),
            requestsResolver = BasicMockRequestsResolver().apply {
                // with makes the mock object the receiver while the resolver from apply stays the
                // outer receiver; the appointment response carries subbookings built with add-ons
                // enabled.
                with(StreamlinedBookingTimeSlotsMocked) {
                    mockTimeSlotsInitialRequests(
                        appointmentResponse = defaultAppointmentResponse(subbookings = defaultSubbookings(withAddons = true)),
                    )
                }
                // Staffer and add-on requests are mocked only in this first variant; the later two
                // register neither.
                with(StreamlinedBookingStaffersMocked) {
                    mockFetchStaffersRequest()
                }
                with(StreamlinedBookingTimeSlotsMocked) {
                    mockGetAddonsRequest()
                }
            },
            externalToolsResolver = BasicMockExternalToolsResolver().apply {
                // These three feature flags are mocked only here; the other two variants pass no
                // externalToolsResolver argument.
                mockFeatureFlag(FeatureFlags.FEATURE_TOP_GALLERY_WITH_STAFFERS)
                mockFeatureFlag(FeatureFlags.FEATURE_SIMPLIFIED_MULTI_BOOKING)
                mockFeatureFlag(FeatureFlags.FEATURE_SIMPLIFIED_BOOKING_WITH_ADDONS)
            },
        ),
        factory.getMockedViewModelSupplier(
            entryData = StreamlinedTimeSlotsEntryDataObject(
                1,
                1,
                AnalyticsConstants.BookingSource.Placeholder,
                StreamlinedTimeSlotsMode.Create(),
                null,
            ),
            requestsResolver = BasicMockRequestsResolver().apply {
                // Only the time-slots response is overridden, built by passing null; the other
                // initial responses fall to that function's default arguments.
                with(StreamlinedBookingTimeSlotsMocked) {
                    mockTimeSlotsInitialRequests(
                        timeSlotsResponse = defaultTimeSlotsResponse(null),
                    )
                }
            },
        ),
        factory.getMockedViewModelSupplier(
            entryData = StreamlinedTimeSlotsEntryDataObject(
                1,
                1,
                AnalyticsConstants.BookingSource.Placeholder,
                StreamlinedTimeSlotsMode.Create(),
                null,
            ),
            requestsResolver = BasicMockRequestsResolver().apply {
                with(StreamlinedBookingTimeSlotsMocked) {
                    // Registers a draft-creation failure whose single error carries the
                    // FirstAvailableTimeSlotNotFound code; no mockTimeSlotsInitialRequests call is
                    // made in this variant.
                    mockPostCreateDraftAppointment(
                        withError = true,
                        errors = listOf(
                            Error(
                                code = TimeSlotsErrorCode.FirstAvailableTimeSlotNotFound.code,
                            ),
                        ),
                    )
                }
            },
        ),
    )
}
