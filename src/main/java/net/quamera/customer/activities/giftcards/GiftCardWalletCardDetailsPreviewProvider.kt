/*
 * Supplies two preview variants of the wallet gift card details screen, which differ only in
 * whether the mocked request data includes an expired gift card. Each variant gets fresh request,
 * utils and external tools resolvers. The utils resolver reports a fixed screen width, and the
 * external tools resolver passes barcode encoding to BarcodeUtils instead of the base mock. The
 * start lambda renders GiftCardsWalletDetailsPane at full size as the preview content.
 */
package net.quamera.customer.activities.giftcards

import android.graphics.Bitmap
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.giftcards.GiftCardsWalletDetailsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletDetailsViewModel
import net.quamera.customer.utils.BarcodeUtils

private class GiftCardWalletCardDetailsPreviewProvider : BasePreviewProvider<GiftCardsWalletDetailsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardsWalletDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> GiftCardsWalletDetailsViewModel> {

        // The new resolver is passed into the mock setup, and also returns it unchanged;
        // hasExpiredGiftCard is forwarded as given.
        fun getRequestsResolver(
            hasExpiredGiftCard: Boolean,
        ): MockRequestsResolver = MockRequestsResolver().also { resolver ->
            GiftCardsWalletDetailsMocked.mockRequest(
                hasExpiredGiftCard = hasExpiredGiftCard,
                resolver = resolver,
            )
        }

        // Only getScreenWidth is overridden, returning 1100 on every call; all other utils keep
        // MockUtilsResolver's behaviour.
        fun getUtilsResolver(): UtilsResolver = object : MockUtilsResolver() {
            override fun getScreenWidth(): Int {
                return 1100
            }
        }

        // Width and height reach BarcodeUtils exactly as the caller passed them, and a null result
        // from BarcodeUtils is returned as null.
        fun getExternalToolsResolver() = object : MockExternalToolsResolver() {
            override fun encodeBarcodeToBitmap(code: String, width: Int, height: Int): Bitmap? {
                return BarcodeUtils.encodeBarcodeToBitmap(code, width, height)
            }
        }

        // Both variants share the same utils, external tools and start content, so
        // hasExpiredGiftCard is the only input that changes between them.
        return sequenceOf(
            // Default
            factory.getMockedViewModelSupplier(
                requestsResolver = getRequestsResolver(
                    hasExpiredGiftCard = false,
                ),
                utilsResolver = getUtilsResolver(),
                externalToolsResolver = getExternalToolsResolver(),
                start = {
                    GiftCardsWalletDetailsPane(modifier = Modifier.fillMaxSize())
                }
            ),

            // With expired gift card
            factory.getMockedViewModelSupplier(
                requestsResolver = getRequestsResolver(
                    hasExpiredGiftCard = true,
                ),
                utilsResolver = getUtilsResolver(),
                externalToolsResolver = getExternalToolsResolver(),
                start = {
                    GiftCardsWalletDetailsPane(modifier = Modifier.fillMaxSize())
                }
            ),
        )
    }
}
