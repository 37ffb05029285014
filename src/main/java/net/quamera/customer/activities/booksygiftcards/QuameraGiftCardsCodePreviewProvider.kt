/*
 * Supplies two preview view models for the gift card code screen. Both are built from a default
 * entry object with an empty init block. The first overrides the cache with a Config whose
 * vouchersEnabled flag is false, and the second keeps the factory's default cache resolver. This
 * lets previews show the screen both with that flag off and in the default setup.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsCodeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraGiftCardsCodePreviewProvider : BasePreviewProvider<QuameraGiftCardsCodeViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<QuameraGiftCardsCodeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = QuameraGiftCardsCodeEntryDataObject(),
            cacheResolver = MockCacheResolver(mockedConfig = Config(vouchersEnabled = false)),
            viewModelInit = { },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = QuameraGiftCardsCodeEntryDataObject(),
            viewModelInit = { },
        ),
    )
}
