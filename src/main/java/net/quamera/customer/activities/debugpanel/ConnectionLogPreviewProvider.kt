/*
 * Builds preview view models of type ConnectionLogViewModel for Compose previews. provideValues
 * hands the supplied factory three entry-data objects, and each is paired with its own
 * MockRequestsResolver that ConnectionLogsMocked has loaded with canned connection-log responses.
 * The factory turns each pair into a composable supplier, and the returned sequence lists those
 * suppliers.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.debugpanel.ConnectionLogsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The generic argument fixes the view model type that every supplier in provideValues must return.
 */
internal class ConnectionLogPreviewProvider : BasePreviewProvider<ConnectionLogViewModel>() {

    // ===========================================================================
    // 	---------------------------- Private Functions ----------------------------
    // ===========================================================================

    private fun mockRequestsResolver(): MockRequestsResolver {
        // A fresh resolver is built on each call, so the three preview variants never share
        // registered mocks.
        return MockRequestsResolver().apply {
            // Inside apply, this is the new resolver, so the mocks are registered on it before it
            // is returned.
            ConnectionLogsMocked.mockConnectionLogs(this)
        }
    }

    // ===========================================================================
    // 	----------------------------- Override Functions --------------------------
    // ===========================================================================

    override fun provideValues(
        factory: CommonPreviewProvider<ConnectionLogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ConnectionLogViewModel> {
        // Three preview variants, each with different entry data and its own resolver. Only the
        // last one passes a content lambda, which draws the screen inside QuameraTheme.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ConnectionLogViewModel.EntryDataObject(0),
                requestsResolver = mockRequestsResolver(),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ConnectionLogViewModel.EntryDataObject(4, true),
                requestsResolver = mockRequestsResolver(),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ConnectionLogViewModel.EntryDataObject(1),
                requestsResolver = mockRequestsResolver(),
            ),
        )
    }
}
