/*
 * Builds one Compose preview of the debug panel view model through the shared mocked-supplier
 * factory, with a mock cache resolver and a mock requests resolver. The two requests the view
 * model may issue are replaced by anonymous objects that wrap default-constructed data in
 * SimpleCall. As a result, the preview gets fixed environment and config data without real
 * connections. The entry object is a default DebugPanelEntryDataObject.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.config.ConfigRequest
import net.quamera.customer.lib.connection.request.config.EnvironmentsRequest
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Environment
import net.quamera.customer.lib.data.config.EnvironmentsResponse
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class DebugPanelPreviewProvider: BasePreviewProvider<DebugPanelViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<DebugPanelViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable (() -> DebugPanelViewModel)> = sequenceOf(
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver(),
            requestsResolver = MockRequestsResolver().apply {
                // The stubs are registered inside apply, so the resolver already holds them when
                // it is passed to the factory as requestsResolver.
                mockRequests(
                    object : EnvironmentsRequest {
                        // Returns a response with exactly one default Environment, so any
                        // environment list in the preview has a single entry.
                        override fun get() = SimpleCall(
                            EnvironmentsResponse(listOf(Environment()))
                        )
                    },
                    object : ConfigRequest {
                        // The country argument is ignored, so every call, including one with a
                        // null country, yields the same default Config.
                        override fun get(country: String?) = SimpleCall(
                            Config()
                        )
                    },
                )
            },
            entryDataObject = DebugPanelEntryDataObject(),
        ),
    )
}
