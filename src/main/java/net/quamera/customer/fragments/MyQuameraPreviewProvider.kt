/*
 * Supplies Compose previews of the My Quamera screen, each backed by a mocked MyQuameraViewModel.
 * initViewModel builds mock resolvers for cached config and customer, experiment variants and a
 * feature flag, and chained request mocks, then passes them with an entry data object to
 * getMockedViewModelSupplier. provideValues calls it once per scenario, overriding only the
 * arguments that scenario varies.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.MyQuameraMocked
import net.quamera.customer.mvvm.base.mocks.booksyclub.QuameraClubMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.mocks.settings.MockedCategorySelectionHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class MyQuameraPreviewProvider : BasePreviewProvider<MyQuameraViewModel>() {

    /**
     * Defaults form the baseline state: gift cards off, both experiments on variant_B, two
     * favorite/visited entries, an accepted booking without Quamera Pay, and no try-something-new
     * gallery or club invitation.
     */
    private fun CommonPreviewProvider<MyQuameraViewModel, Resolvers>.MockedViewModelSupplierFactory.initViewModel(
        quameraGiftCardsEnabled: Boolean = false,
        quameraGiftCardsTopBannerExperimentVariant: String = "variant_B",
        trySomethingNewExperimentVariant: String = "variant_B",
        favoritesAndVisitedCount: Int = 2,
        bookingBoxBookingStatus: BookingStatus = BookingStatus.ACCEPTED,
        bookingBoxQuameraPay: Boolean = false,
        withTrySomethingNewGallery: Boolean = false,
        shouldShowQuameraClubInvitation: Boolean = false,
        onQuameraClubWaitlist: Boolean = false,
        hasDismissedQuameraClubInvitation: Boolean = false
    ): @Composable () -> MyQuameraViewModel {
        // Only the gift cards switch comes from the arguments; the customer is a fixed mock with
        // id 123 in every preview.
        val cacheResolver = MockCacheResolver(
            mockedConfig = Config(
                quameraGiftCardsEnabled = quameraGiftCardsEnabled
            ),
            mockedCustomer = Customer(
                id = 123
            )
        )
        // apply registers the mocks and returns the same resolver. Both experiment variants follow
        // the arguments, while the club waitlist flag is registered for every preview.
        val externalToolsResolver = MockExternalToolsResolver().apply {
            mockExperimentVariant(Experiments.EXPERIMENT_BGC_MY_QUAMERA, quameraGiftCardsTopBannerExperimentVariant)
            mockExperimentVariant(Experiments.EXPERIMENT_TRY_SOMETHING_NEW_V2, trySomethingNewExperimentVariant)
            mockFeatureFlag(CustomerFeatureFlags.QuameraClubWaitlist)
        }
        val utilsResolver = MockUtilsResolver()
        // The nested with blocks put MyQuameraMocked, QuameraClubMocked and
        // MockedCategorySelectionHelper in scope as receivers, so the mock calls declared in them
        // can be chained on one MockRequestsResolver.
        val galleriesResolver = with(MyQuameraMocked) {
            with(QuameraClubMocked) {
                with(MockedCategorySelectionHelper) {
                    // The chain runs from the inside out. The my-Quamera and categories requests
                    // are mocked first, then the club waitlist request, then the galleries
                    // request.
                    MockRequestsResolver().mockMyQuameraRequest().mockCategoriesRequest()
                }.mockQuameraClubWaitlistRequest(
                    onWaitlist = onQuameraClubWaitlist,
                    shouldShow = shouldShowQuameraClubInvitation,
                    hasDismissed = hasDismissedQuameraClubInvitation
                )
            }.mockGalleriesRequest(
                withTrySomethingNewGallery = withTrySomethingNewGallery
            )
        }
        // afterSplash is false in every preview. The favorite/visited count and the booking box
        // status and payment come from the arguments through the entry response.
        return getMockedViewModelSupplier(
            entryData = MyQuameraViewModel.EntryDataObject(
                afterSplash = false,
                response = MyQuameraMocked.getMyQuameraResponse(
                    favoriteVisited = MyQuameraMocked.createFavoriteVisitedList(
                        count = favoritesAndVisitedCount
                    ),
                    bookingBox = MyQuameraMocked.getBookingBox(
                        bookingStatus = bookingBoxBookingStatus,
                        quameraPay = bookingBoxQuameraPay
                    )
                )
            ),
            externalToolsResolver = externalToolsResolver,
            requestsResolver = galleriesResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver
        )
    }

    /**
     * Each entry is an independent supplier. For example, the second entry turns gift cards on,
     * sets the booking to FINISHED and shows one favorite/visited item, and it keeps every other
     * default.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MyQuameraViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.initViewModel(),

        factory.initViewModel(
            quameraGiftCardsEnabled = true,
            bookingBoxBookingStatus = BookingStatus.FINISHED,
            favoritesAndVisitedCount = 1
        ),

        // Quamera Gift Cards Top Banner
        factory.initViewModel(
            quameraGiftCardsEnabled = true,
            quameraGiftCardsTopBannerExperimentVariant = "variant_A",
            favoritesAndVisitedCount = 0,
            bookingBoxQuameraPay = false
        ),

        // try something new

        // control
        factory.initViewModel(
            trySomethingNewExperimentVariant = "control",
            favoritesAndVisitedCount = 2,
            withTrySomethingNewGallery = true
        ),
        // variant A
        factory.initViewModel(
            trySomethingNewExperimentVariant = "variant_A",
            favoritesAndVisitedCount = 2,
            withTrySomethingNewGallery = true
        ),
        // variant B
        factory.initViewModel(
            trySomethingNewExperimentVariant = "variant_B",
            favoritesAndVisitedCount = 2,
            withTrySomethingNewGallery = true
        ),

        // Quamera Club invitation
        factory.initViewModel(
            favoritesAndVisitedCount = 2,
            shouldShowQuameraClubInvitation = true,
        ),

        // Quamera Club invitation dismissed
        factory.initViewModel(
            favoritesAndVisitedCount = 2,
            shouldShowQuameraClubInvitation = true,
            hasDismissedQuameraClubInvitation = true
        ),

        // Quamera Club invitation, with customer already on waitlist
        factory.initViewModel(
            favoritesAndVisitedCount = 2,
            shouldShowQuameraClubInvitation = true,
            onQuameraClubWaitlist = true
        )
    )
}
