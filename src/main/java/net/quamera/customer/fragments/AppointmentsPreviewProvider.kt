/*
 * Builds a fixed sequence of five mocked AppointmentsViewModel suppliers for previews. Each
 * supplier starts from an empty EntryDataObject and differs only in the resolvers it overrides.
 * The overrides are mocked request data, cached config or login state, and a mocked experiment
 * variant or feature flag. The cases cover a seasonal banner turned on through config, an empty
 * ongoing list under a banner experiment, empty past and ongoing lists, a logged-out user, and
 * past-only data with a waitlist flag.
 */
package net.quamera.customer.fragments

import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.appointments.AppointmentsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.kmp.common.logic.CommonPreviewProvider
import kotlin.sequences.sequenceOf

internal class AppointmentsPreviewProvider : BasePreviewProvider<AppointmentsViewModel>() {

    /**
     * Entries are listed in a fixed order and read lazily from the sequence; adding a case means
     * adding another getMockedViewModelSupplier call here.
     */
    override fun provideValues(factory: CommonPreviewProvider<AppointmentsViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentsViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().apply { AppointmentsMocked.mockRequests(requestsResolver = this) },
                cacheResolver = object : MockCacheResolver() {
                    // Ignores withoutCheck and always returns the same Config, so only
                    // showSeasonalBanner is set and all other fields keep Config's defaults.
                    override fun getConfig(withoutCheck: Boolean) = Config(
                        showSeasonalBanner = true
                    )
                }
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentsViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().apply {
                    // Only the ongoing list is emptied, and this case runs with the seasonal
                    // banner experiment variant mocked below.
                    AppointmentsMocked.mockRequests(
                        requestsResolver = this,
                        ongoingEmpty = true,
                    )
                },
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // The variant string must match a variant the experiment code checks, or this
                    // case will not differ from the default.
                    mockExperimentVariant(
                        experiment = Experiments.EXPERIMENT_SEASONAL_BANNER_IN_APPT_HISTORY,
                        variant = "variant_A",
                    )
                }
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentsViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().apply {
                    // Past and ongoing lists are both empty here, and no experiment or flag is
                    // mocked.
                    AppointmentsMocked.mockRequests(
                        requestsResolver = this,
                        pastEmpty = true,
                        ongoingEmpty = true,
                    )
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentsViewModel.EntryDataObject(),
                cacheResolver = object : MockCacheResolver() {
                    // No requests are mocked in this case, so it relies on the logged-out state
                    // alone.
                    override val isLoggedIn = false
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = AppointmentsViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().apply {
                    // Only the past list has data here, shown with the QuameraClubWaitlist flag
                    // mocked.
                    AppointmentsMocked.mockRequests(
                        requestsResolver = this,
                        pastEmpty = false,
                        ongoingEmpty = true,
                        futureEmpty = true,
                    )
                },
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // Only this case mocks QuameraClubWaitlist; none of the other four enables it.
                    mockFeatureFlag(CustomerFeatureFlags.QuameraClubWaitlist)
                }
            ),
        )
}
