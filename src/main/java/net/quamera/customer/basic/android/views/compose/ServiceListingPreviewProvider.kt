/*
 * Feeds Compose previews ServiceListingParams built from mocked services. Each value is a
 * composable lambda, so the params are built during composition, pairing a mock cache resolver
 * with a real resources resolver and click handlers that do nothing.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.lib.data.Service

/**
 * Used in Preview Jetpack Compose composables
 */
class ServiceListingPreviewProvider :
    PreviewParameterProvider<@Composable () -> ServiceListingParams> {

    /**
     * Two entries, so each preview that uses this provider renders twice: once with the plain mock
     * service and once with the single-variant mock.
     */
    override val values: Sequence<@Composable () -> ServiceListingParams> = sequenceOf(
        getServiceParams(MockedServiceHelper.mockService),
        getServiceParams(MockedServiceHelper.mockServiceWithSingleVariant),
    )

    /**
     * Returning a lambda defers creation so that LocalContext.current is read only during
     * composition, the only place it can be read.
     */
    private fun getServiceParams(service: Service): @Composable () -> ServiceListingParams = {
        ServiceListingParams.create(
            service = service,
            cacheResolver = BasicMockCacheResolver(),
            resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
            onServiceClicked = {},
            onBookClicked = { _ -> },
        )
    }
}
