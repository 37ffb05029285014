/*
 * Supplies two poll screen previews, both built from the mocked provider discovery poll entry
 * data; the second also picks a choice while it initialises.
 */
package net.quamera.customer.activities.poll

import androidx.compose.runtime.collectAsState
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.ProviderDiscoveryPollMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.poll.PollViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PollPreviewProvider : BasePreviewProvider<PollViewModel>() {

    /**
     * collectAsState is composable, so the second init runs inside composition; it clicks the last
     * of the current choices, and last() throws if the list is empty.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PollViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ProviderDiscoveryPollMocked.getEntryDataObject(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = ProviderDiscoveryPollMocked.getEntryDataObject(),
            viewModelInit = { viewModel ->
                viewModel.onChoiceClicked(viewModel.choices.collectAsState().value.last())
            },
        ),
    )
}
