/*
 * Implements GiftCardsNavigator by wrapping the injected Navigator. Class delegation forwards
 * every Navigator member to that instance, and the one gift-card method packs its arguments into
 * the details screen's entry data.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.navigation

import javax.inject.Inject
import net.quamera.customer.features.giftcards.api.model.VoucherTemplate
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel
import net.quamera.shared.navigation.Navigator

/**
 * Delegates to the actual Giftcards navigator
 */
internal class RealGiftCardsNavigator @Inject constructor(
    private val navigator: Navigator,
) : GiftCardsNavigator,
    Navigator by navigator {

    /**
     * Converts the template to its legacy form because the details entry object takes that type.
     * The other arguments pass through unchanged.
     */
    override fun navigateToGiftCardDetails(
        voucherTemplate: VoucherTemplate,
        businessId: Int,
        businessName: String,
        businessAddress: String,
        businessLogoUrl: String?,
        forceOldGiftCardFlow: Boolean,
    ) {
        navigateTo(
            GiftCardDetailsViewModel.EntryDataObject(
                voucherTemplate = voucherTemplate.toLegacyVoucherTemplate(),
                businessId = businessId,
                businessName = businessName,
                businessAddress = businessAddress,
                forceOldGiftCardFlow = forceOldGiftCardFlow,
                businessLogoUrl = businessLogoUrl,
            ),
        )
    }
}
