/*
 * Holds shared gift card settings: a sealed set of purchase sources, each tied to one analytics
 * value, an enum pairing attention-getter images with analytics values, and count and hour limits.
 * It also builds the marketing screen's entry data. That builder asks the external tools resolver
 * about the new-marketing-screen experiment once, keeps the answer in a private field, and then
 * always picks the new or old view model's entry type from the kept answer.
 */
package net.quamera.customer.utils

import java.io.Serializable

import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardAttentionGetterVersion
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardPurchaseSource
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModelOld
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import kotlin.jvm.JvmStatic

object QuameraGiftCardsUtils {

    /**
     * Stays null until the first entry data request, then keeps that first answer while this
     * object lives, so later changes to the experiment are not seen.
     */
    private var isInNewMarketingScreenExperiment: Boolean? = null

    const val QUAMERA_GIFT_CARD_CODE_LENGTH = 12

    /**
     * Each case passes exactly one analytics enum value to the base constructor. The data class
     * cases also carry context for where the purchase began.
     */
    sealed class PurchaseSource(val analyticsValue: QuameraGiftCardPurchaseSource) : Serializable {

        data object DeepLink : PurchaseSource(QuameraGiftCardPurchaseSource.DEEP_LINK)
        data object UserProfile : PurchaseSource(QuameraGiftCardPurchaseSource.USER_PROFILE)
        data object Wallet : PurchaseSource(QuameraGiftCardPurchaseSource.WALLET)
        data object QuameraGiftCardCode : PurchaseSource(QuameraGiftCardPurchaseSource.QUAMERA_GIFT_CARD_CODE)
        data object MyQuamera : PurchaseSource(QuameraGiftCardPurchaseSource.MY_QUAMERA)
        data object MyQuameraButton : PurchaseSource(QuameraGiftCardPurchaseSource.MY_QUAMERA_BUTTON)
        data object MyQuameraTopBanner : PurchaseSource(QuameraGiftCardPurchaseSource.MY_QUAMERA_TOP_BANNER)
        data object AttentionGetterAfterAppointment : PurchaseSource(QuameraGiftCardPurchaseSource.ATTENTION_GETTER_AFTER_APPOINTMENT)
        data object MyQuameraAttentionGetter : PurchaseSource(QuameraGiftCardPurchaseSource.MY_QUAMERA_ATTENTION_GETTER)
        data object DroppedCardPush : PurchaseSource(QuameraGiftCardPurchaseSource.DROPPED_CARD_PUSH)
        data object VisaInApp : PurchaseSource(QuameraGiftCardPurchaseSource.VISA_IN_APP)
        data class Business(val bookingSource: AnalyticsConstants.BookingSource, val businessId: Int) : PurchaseSource(QuameraGiftCardPurchaseSource.BUSINESS)
        /**
         * Unlike the two explore search cases below, both the params and the coordinate are
         * nullable here.
         */
        data class ExploreMap(val exploreSearchParams: ExploreSearchParams?, val coordinate: Coordinate?) : PurchaseSource(QuameraGiftCardPurchaseSource.EXPLORE_MAP)
        data class ExploreSearchBadge(val exploreSearchParams: ExploreSearchParams) : PurchaseSource(QuameraGiftCardPurchaseSource.EXPLORE_SEARCH_BADGE)
        data class ExploreSearchBanner(val exploreSearchParams: ExploreSearchParams) : PurchaseSource(QuameraGiftCardPurchaseSource.EXPLORE_SEARCH_BANNER)
    }

    /**
     * Each version pairs a drawable with its analytics value. BLACK_FRIDAY reuses the regular
     * drawable, so it differs from REGULAR only in what analytics records.
     */
    enum class AttentionGetterVersion(val imageResId: Int, val analyticsValue: QuameraGiftCardAttentionGetterVersion) {
        REGULAR(R.drawable.bgc_attention_getter_regular, QuameraGiftCardAttentionGetterVersion.REGULAR),
        HALLOWEEN(R.drawable.bgc_attention_getter_halloween, QuameraGiftCardAttentionGetterVersion.HALLOWEEN),
        BLACK_FRIDAY(R.drawable.bgc_attention_getter_regular, QuameraGiftCardAttentionGetterVersion.BLACK_FRIDAY),
        MIKOLAJKI(R.drawable.bgc_attention_getter_mikolajki, QuameraGiftCardAttentionGetterVersion.MIKOLAJKI),
        CHRISTMAS(R.drawable.bgc_attention_getter_christmas, QuameraGiftCardAttentionGetterVersion.CHRISTMAS),
        FIRST_WINTER(R.drawable.bgc_attention_getter_first_winter, QuameraGiftCardAttentionGetterVersion.FIRST_WINTER);
    }

    /**
     * These limits are only declared here; nothing in this object reads them.
     */
    const val MAX_HOURS_BETWEEN_POP_UP_OR_TOP_BANNER: Int = 12

    const val MY_QUAMERA_POP_UP_MAX_COUNTER: Int = 2

    const val MY_QUAMERA_TOP_BANNER_MAX_COUNTER: Int = 3

    /**
     * The experiment membership is resolved once and cached for later calls.
     */
    @JvmStatic
    fun getMarketingScreenEntryDataObject(
        purchaseSource: PurchaseSource,
        quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null,
        externalToolsResolver: ExternalToolsResolver
    ): CommonEntryDataObject {
        // The resolver is consulted only on this first call. Every later call skips it, even one
        // with a different resolver.
        if (isInNewMarketingScreenExperiment == null) {
            isInNewMarketingScreenExperiment = externalToolsResolver.eppoIsInExperiment(Experiments.EXPERIMENT_NEW_MARKETING_SCREEN)
        }
        // The comparison uses `== true` because the field is a nullable var that the compiler
        // cannot smart-cast. If the resolver returned false, the old screen is chosen, and that
        // false stays cached too.
        return if (isInNewMarketingScreenExperiment == true) {
            // Both branches receive the same purchase source and config. A config left at its null
            // default is passed on unchanged.
            QuameraGiftCardsMarketingViewModel.EntryDataObject(
                purchaseSource = purchaseSource,
                quameraGiftCardsConfig = quameraGiftCardsConfig,
            )
        } else {
            QuameraGiftCardsMarketingViewModelOld.EntryDataObject(
                purchaseSource = purchaseSource,
                quameraGiftCardsConfig = quameraGiftCardsConfig,
            )
        }
    }
}
