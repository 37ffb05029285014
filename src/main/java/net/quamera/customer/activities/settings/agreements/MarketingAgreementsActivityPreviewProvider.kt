/*
 * Feeds Compose previews of the marketing agreements screen. Each sequence entry asks the factory
 * for a mocked MarketingAgreementsViewModel supplier. The supplier is built from a default
 * EntryDataObject and a request resolver whose responses MockedAgreementsHelper registers.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.agreements.MockedAgreementsHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.agreements.MarketingAgreementsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class MarketingAgreementsActivityPreviewProvider :
    BasePreviewProvider<MarketingAgreementsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<MarketingAgreementsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> MarketingAgreementsViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = MarketingAgreementsViewModel.EntryDataObject(),
                requestsResolver = getMockRequestsResolver(),
            ) { },
            factory.getMockedViewModelSupplier(
                entryDataObject = MarketingAgreementsViewModel.EntryDataObject(),
                requestsResolver = getMockRequestsResolver(),
            ) { },
        )
    }

    /**
     * Builds a fresh MockRequestsResolver on every call, so each preview supplier gets its own
     * mocked responses; apply hands back the resolver after the helper has registered them on it.
     */
    fun getMockRequestsResolver() = MockRequestsResolver().apply {
        MockedAgreementsHelper.mockRequests(this)
    }
}
