/*
 * Gives Compose previews of the gender onboarding screen a view model built from mock data, with
 * no live data behind it.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.onboarding.GenderOnboardingViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class GenderOnboardingPreviewProvider :
    BasePreviewProvider<GenderOnboardingViewModel>() {
    /**
     * The factory turns the entry data into a composable supplier. Previews pass that supplier to
     * the annotated MainContent override in GenderOnboardingActivity.
     */
    override fun provideValues(factory: CommonPreviewProvider<GenderOnboardingViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> GenderOnboardingViewModel> {
        // This yields a single preview state, built from a default MyQuameraResponse. Each extra
        // sequence entry renders another preview.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject =
                GenderOnboardingViewModel.EntryDataObject(
                    myQuameraResponse = MyQuameraResponse()
                ),
            )
        )
    }
}
