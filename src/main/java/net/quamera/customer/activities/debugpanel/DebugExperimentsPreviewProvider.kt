/*
 * Supplies preview data for the debug experiments screen as a one-element sequence holding a
 * mocked view model supplier.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.DebugExperimentsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class DebugExperimentsPreviewProvider : BasePreviewProvider<DebugExperimentsViewModel>() {

    /**
     * The supplier gets a default entry data object and an empty trailing block, so no mocked
     * requests are set up here.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<DebugExperimentsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject = DebugExperimentsViewModel.EntryDataObject()) { },
    )
}
