package net.quamera.customer.mvvm.fragments

import net.quamera.customer.utils.QuameraGiftCardsUtils

/**
 * Opens gift cards marketing, always tagged with the MyQuamera purchase source.
 */
internal class MyQuameraGiftCardsMarketingNavigation(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToQuameraGiftCardsMarketing(
            purchaseSource = QuameraGiftCardsUtils.PurchaseSource.MyQuamera
        )
    }
}
