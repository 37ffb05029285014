/*
 * Supplies Compose preview inputs for the service listing. Each mocked service becomes a
 * composable lambda that builds ServiceListingParams with a mock cache resolver, a resources
 * resolver over the current context, and click handlers that do nothing.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.sequenceOf
import net.quamera.customer.lib.data.Service
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

internal class ServiceListingPreviewProvider :
	PreviewParameterProvider<@Composable () -> ServiceListingParams> {

	/**
	 * There is one entry per mocked service, a full service and a single-variant service, so the
	 * preview renders both layouts.
	 */
	override val values: Sequence<@Composable () -> ServiceListingParams> = sequenceOf(
		getServiceParams(MockedServiceHelper.mockService),
		getServiceParams(MockedServiceHelper.mockServiceWithSingleVariant),
	)

	/**
	 * Reading LocalContext.current needs a running composition, so the params are built inside the
	 * returned composable lambda rather than eagerly when the provider is created.
	 */
	private fun getServiceParams(service: Service): @Composable () -> ServiceListingParams = {
		val cacheResolverMock = MockCacheResolver()
		val context = LocalContext.current
		val resourcesResolverMock = RealResourcesResolver(context)
		ServiceListingParams.create(
			service = service,
			cacheResolver = cacheResolverMock,
			resourcesResolver = resourcesResolverMock,
			onServiceClicked = {},
			onBookClicked = { _ -> },
		)
	}
}
