/*
 * Opens hint dialogs for a business's recommended and promoted badges, and the gift-card marketing
 * screen. Each handler builds an entry data object and hands it to the given Navigator. The two
 * badge handlers read their text from PromotedLabels and skip navigation when the needed text does
 * not pass letNotEmpty. The gift-card handler navigates unconditionally.
 */
package net.quamera.customer.utils

import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object BusinessBadgesUtils {

    @JvmStatic
    fun handleRecommendedClicked(
        navigator: Navigator,
        promotedLabels: PromotedLabels?,
        resourcesResolver: ResourcesResolver
    ) {
        // The hint alone decides whether the dialog opens. A null promotedLabels makes the
        // receiver null here as well.
        promotedLabels?.recommendedHint.letNotEmpty {
            val recommendedLabel = promotedLabels?.recommendedLabel
            navigator.navigateTo(
                HintDialogEntryDataObject(
                    title = if (recommendedLabel.isNullOrEmpty()) {
                        resourcesResolver.getString(R.string.recommended)
                    } else {
                        recommendedLabel
                    },
                    hint = it
                )
            )
        }
    }

    @JvmStatic
    fun handlePromotedClicked(
        navigator: Navigator,
        promotedLabels: PromotedLabels?
    ) {
        // Unlike the recommended badge, both the label and the hint must pass letNotEmpty, and
        // there is no fallback title.
        promotedLabels?.promotedLabel.letNotEmpty {
            promotedLabels?.promotedHint.letNotEmpty { hint ->
                navigator.navigateTo(
                    HintDialogEntryDataObject(
                        title = it,
                        hint = hint
                    )
                )
            }
        }
    }

    @JvmStatic
    fun handleQuameraGiftCardClicked(
        navigator: Navigator,
        purchaseSource: QuameraGiftCardsUtils.PurchaseSource,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        // QuameraGiftCardsUtils decides which screen opens, based on the purchase source.
        navigator.navigateTo(
            QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
                purchaseSource = purchaseSource,
                externalToolsResolver = externalToolsResolver
            )
        )
    }
}
