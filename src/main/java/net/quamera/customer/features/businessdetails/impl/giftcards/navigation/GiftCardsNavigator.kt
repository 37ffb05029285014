package net.quamera.customer.features.businessdetails.impl.giftcards.navigation

import net.quamera.customer.features.giftcards.api.model.VoucherTemplate
import net.quamera.shared.navigation.Navigator

/**
 * Extends Navigator, so callers can also use the general navigation calls on this same instance.
 */
internal interface GiftCardsNavigator : Navigator {

    /**
     * Opens the gift card details screen
     * @param voucherTemplate template of the gift card to display
     */
    fun navigateToGiftCardDetails(
        voucherTemplate: VoucherTemplate,
        businessId: Int,
        businessName: String,
        businessAddress: String,
        businessLogoUrl: String?,
        forceOldGiftCardFlow: Boolean,
    )
}
