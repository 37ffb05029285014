/*
 * Returns one preview supplier for the category galleries modal. provideValues builds an entry
 * object holding a category and the mocked gallery list, hands it to the factory together with a
 * cache resolver, and wraps the resulting supplier in a one-element sequence.
 */
package net.quamera.customer.activities.mybooksy

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.galleries.CategoryGalleriesModalMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.mybooksy.CategoryGalleriesModalViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Single preview of one category with the mocked gallery list and a mocked cache config.
 */
internal class CategoryGalleriesModalPreviewProvider :
    BasePreviewProvider<CategoryGalleriesModalViewModel>() {

    /**
     * Passing cacheResolver replaces the resolver the factory would otherwise use, so the view
     * model reads a default-constructed Config. The sequence has one element, so this provider
     * yields one supplier.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CategoryGalleriesModalViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            CategoryGalleriesModalViewModel.EntryDataObject(
                category = Category(name = "Hair salons"),
                galleries = CategoryGalleriesModalMocked.getCategoryGalleries(),
            ),
            cacheResolver = MockCacheResolver(
                mockedConfig = Config()
            ),
        )
    )
}
