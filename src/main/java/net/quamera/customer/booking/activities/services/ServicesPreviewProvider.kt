/*
 * Builds two preview variants of the services screen that share mocked entry data and differ only
 * in the service categories seeded into a mocked cache under the service_categories key. The first
 * combines a collapsed and an expanded grouped category. The second puts ungrouped categories
 * before an expanded group built with the ShowFirst helper.
 */
package net.quamera.customer.booking.activities.services

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.mocks.services.ServicesMocked
import net.quamera.customer.booking.mvvm.services.ServicesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServicesPreviewProvider : BasePreviewProvider<ServicesViewModel>() {
    /**
     * Called once per variant, so each supplier gets entry data from its own getEntryDataObject
     * call.
     */
    private fun getDefaultEntryData(): ServicesViewModel.EntryDataObject {
        return ServicesMocked.getEntryDataObject()
    }

    override fun provideValues(
        factory: CommonPreviewProvider<ServicesViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ServicesViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryData = getDefaultEntryData(),
                cacheResolver = BasicMockCacheResolver().apply {
                    // The lists are joined with +, so the collapsed category precedes the expanded
                    // one in the cached value.
                    mockSerializedObject(
                        "service_categories",
                        ServicesMocked.getGroupedCollapsedServiceCategories(1, "Category - Collapsed") +
                            ServicesMocked.getGroupedExpandedServiceCategories(2, "Category - Expanded"),
                    )
                },
            ),
            factory.getMockedViewModelSupplier(
                entryData = getDefaultEntryData(),
                cacheResolver = BasicMockCacheResolver().apply {
                    // Ungrouped categories come first in the concatenation, followed by the
                    // ShowFirst group built with argument 3.
                    mockSerializedObject(
                        "service_categories",
                        ServicesMocked.ungroupedServiceCategories +
                            ServicesMocked.getGroupedExpandedServiceCategoriesWithShowFirst(
                                3,
                                "Category - First 3",
                            ),
                    )
                },
            ),
        )
    }
}
