/*
 * Supplies preview view models for the favorites screen, combining three or zero mocked businesses
 * with or without a selected-for-you business. getFavorites builds each one by putting the
 * optional business into the entry data and registering mocked favorites requests on a new
 * MockRequestsResolver.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.customer.mvvm.base.mocks.favorites.FavoritesMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.fragments.FavoritesViewModel
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class FavoritesPreviewProvider : BasePreviewProvider<FavoritesViewModel>() {

    /**
     * A getter rather than a stored value, so each access builds new mocked details.
     */
    private val selectedForYouBusiness
        get() = MockedBusinessHelper.getBusinessDetails(
            name = "Selected For You",
            selectedForYou = true,
        )

    /**
     * Order: three businesses with the selected one, three without, zero with it, and zero without
     * it.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<FavoritesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> FavoritesViewModel> = sequenceOf(
        factory.getFavorites(selectedForYouBusiness = selectedForYouBusiness),
        factory.getFavorites(),
        factory.getFavorites(businessesCount = 0, selectedForYouBusiness = selectedForYouBusiness),
        factory.getFavorites(0),
    )

    /**
     * businessesCount defaults to 3, and none of the calls above pass bookmarkBusinesses.
     */
    private fun CommonPreviewProvider<FavoritesViewModel, Resolvers>.MockedViewModelSupplierFactory.getFavorites(
        businessesCount: Int = 3,
        selectedForYouBusiness: Business? = null,
        bookmarkBusinesses: List<Business>? = null,
    ) = getMockedViewModelSupplier(
        entryDataObject = FavoritesViewModel.EntryDataObject(
            selectedForYouBusiness = selectedForYouBusiness
        ),
        requestsResolver = MockRequestsResolver().apply {
            // The mock is registered inside apply, before the resolver is handed to the supplier,
            // so the view model's requests find prepared responses.
            FavoritesMocked.mockRequest(
                requestsResolver = this,
                businessesCount = businessesCount,
                bookmarkBusinesses = bookmarkBusinesses,
            )
        }
    )

}
