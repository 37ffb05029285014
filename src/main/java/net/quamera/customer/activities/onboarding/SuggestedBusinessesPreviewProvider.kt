/*
 * Builds three mocked SuggestedBusinessesViewModel previews, each rendering
 * SuggestedBusinessesScreen: a normal case, a case with location reported as disabled, and a case
 * with an experiment variant forced. Each case gets its own MockRequestsResolver with the
 * suggested-businesses request mocked, and a LocationEnabledUtilsResolver whose flag sets the
 * location state. The factory combines these resolvers with the screen content into a composable
 * supplier of the view model.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import kotlin.sequences.Sequence

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.SuggestedBusinessesMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.onboarding.SuggestedBusinessesViewModel
import net.quamera.customer.utils.featuremanagement.Experiments

internal class SuggestedBusinessesPreviewProvider :
    BasePreviewProvider<SuggestedBusinessesViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<SuggestedBusinessesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> SuggestedBusinessesViewModel> {

        // The order of this sequence is the order of the preview entries, and utilsResolver is
        // passed as a lambda rather than an instance.
        return sequenceOf(
            // Normal case
            factory.getMockedViewModelSupplier(
                requestsResolver = prepareRequestResolver(),
                utilsResolver = {
                    val result = prepareUtilsResolver()

                    result
                },
                content = { viewModel -> SuggestedBusinessesScreen(viewModel) }
            ),

            // Location not enabled
            factory.getMockedViewModelSupplier(
                requestsResolver = prepareRequestResolver(),
                utilsResolver = {
                    val result = prepareUtilsResolver(locationEnabled = false)

                    result
                },
                content = { viewModel -> SuggestedBusinessesScreen(viewModel) }
            ),

            // Variant A
            factory.getMockedViewModelSupplier(
                requestsResolver = prepareRequestResolver(),
                utilsResolver = {
                    val result = prepareUtilsResolver()

                    result
                },
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // Registers variant_A for this experiment on the mock, while the request and
                    // location setup stays the same as in the normal case.
                    mockExperimentVariant(
                        experiment = Experiments.EXPERIMENT_SELECTED_FOR_YOU_HIDE_MODAL_ICON,
                        variant = "variant_A"
                    )
                },
                content = { viewModel -> SuggestedBusinessesScreen(viewModel) }
            ),
        )
    }

    private fun prepareRequestResolver(): MockRequestsResolver {
        // A new resolver is built on each call, so mocked requests are not shared between preview
        // cases.
        return MockRequestsResolver().apply {
            // Inside with, both SuggestedBusinessesMocked and this resolver are receivers, so the
            // mocking call can use both.
            with(SuggestedBusinessesMocked) {
                mockSuggestedBusinessesRequest()
            }
        }
    }

    /**
     * Location defaults to enabled, and only the second preview passes false.
     */
    private fun prepareUtilsResolver(
        locationEnabled: Boolean = true
    ): MockUtilsResolver {
        return LocationEnabledUtilsResolver(
            locationEnabled = locationEnabled
        )
    }
}
