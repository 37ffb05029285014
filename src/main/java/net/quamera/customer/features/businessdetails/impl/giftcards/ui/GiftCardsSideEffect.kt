/*
 * One-off events for the gift cards list: opening a gift card's details with the template and
 * business data the next screen needs, or showing a toast.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import net.quamera.customer.features.giftcards.api.model.VoucherTemplate
import net.quamera.shared.ui.components.toast.ToastParams

internal sealed interface GiftCardsSideEffect {
    /**
     * businessAddress is non-null here, though GiftCardsState holds it as nullable, so the sender
     * must supply a string.
     */
    data class NavigateToGiftCardDetails(
        val template: VoucherTemplate,
        val businessId: Int,
        val businessName: String,
        val businessAddress: String,
        val businessLogoUrl: String?,
        val forceOldGiftCardFlow: Boolean,
    ) : GiftCardsSideEffect

    data class ShowToast(val params: ToastParams) : GiftCardsSideEffect
}
