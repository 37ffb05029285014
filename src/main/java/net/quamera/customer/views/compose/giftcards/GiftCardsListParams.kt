/*
 * Builds the state for a gift card list. The create factory turns each voucher template into a
 * front-side card through createFrontSide, passing the same business name, logo, resolvers and
 * click consumer to each card. It then bundles those cards with the loader flag and the scroll-end
 * callback.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.core.util.Consumer
import kotlin.jvm.JvmStatic
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.views.createFrontSide

data class GiftCardsListParams(
    val giftCards: List<GiftCardParams>,
    val showListLoader: Boolean = false,
    val onScrollEndReached: () -> Unit
) {
    companion object {

        /**
         * JvmStatic lets Java callers write GiftCardsListParams.create directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun create(
            giftCardTemplates: List<VoucherTemplate>?,
            businessName: String?,
            businessLogoUrl: String? = null,
            showListLoader: Boolean = false,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            onClick: Consumer<VoucherTemplate>? = null,
            onScrollEndReached: () -> Unit
        ): GiftCardsListParams {
            // A null template list maps to null, and orEmpty below turns that into an empty card
            // list instead of failing. The cards keep the order of the templates, and a null
            // businessName is passed as an empty string.
            val frontSides = giftCardTemplates?.map {
                GiftCardParams.createFrontSide(
                    it,
                    businessName.orEmpty(),
                    businessLogoUrl,
                    cacheResolver,
                    resourcesResolver,
                    onClick
                )
            }
            return GiftCardsListParams(
                giftCards = frontSides.orEmpty(),
                showListLoader = showListLoader,
                onScrollEndReached = onScrollEndReached
            )
        }
    }

}
