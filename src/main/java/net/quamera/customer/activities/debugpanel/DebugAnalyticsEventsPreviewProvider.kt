/*
 * Supplies preview data for the debug analytics events screen as a one-element sequence holding a
 * mocked view model supplier.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.DebugAnalyticsEventsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class DebugAnalyticsEventsPreviewProvider : BasePreviewProvider<DebugAnalyticsEventsViewModel>() {
    /**
     * The entry data object takes all its default values, and the trailing block passed to the
     * factory is empty.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<DebugAnalyticsEventsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject = DebugAnalyticsEventsViewModel.EntryDataObject()) { },
    )
}
