/*
 * Supplies Compose previews of the welcome screen with a mocked view model, so the screen can be
 * rendered without live data.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * This provider yields a single preview state: a view model built from entry data that wraps a
 * default MyQuameraResponse.
 */
internal class WelcomeOnboardingPreviewProvider :
    BasePreviewProvider<WelcomeOnboardingViewModel>() {
    /**
     * Builds the single supplier through the factory from the base preview provider; to add
     * preview states, append more getMockedViewModelSupplier entries, each with its own entry
     * data.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<WelcomeOnboardingViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> WelcomeOnboardingViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            WelcomeOnboardingViewModel.EntryDataObject(
                MyQuameraResponse()
            )
        )
    )
}
