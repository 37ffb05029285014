/*
 * Runs once a voucher claim request succeeds. Its empty response carries nothing to read, so it
 * shows a success toast and then opens the gift cards wallet with the "deeplink" string.
 */
package net.quamera.customer.utils

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel

internal class DeepLinkClaimVoucherHandler(
    private val activity: BaseActivity
) : (EmptyResponse) -> Unit {

    override fun invoke(emptyResponse: EmptyResponse) {
        UiUtils.showSuccessToast(activity, R.string.gift_cards_claimed)
        activity.navigateTo(GiftCardsWalletViewModel.EntryDataObject("deeplink"))
    }
}
