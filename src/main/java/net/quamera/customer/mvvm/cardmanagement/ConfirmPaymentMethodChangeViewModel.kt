/*
 * Drives a screen that asks the user to confirm switching to a chosen payment card. The card's
 * listing row is built once, at construction, from the entry data. Every exit ends the screen with
 * an ExitDataObject: only the use-card action reports confirmed = true, and both back paths report
 * false.
 */
package net.quamera.customer.mvvm.cardmanagement

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.CreditCardUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * buildListingParams runs during construction, after the base class is set up, and reads
 * resourcesResolver from it.
 */
class ConfirmPaymentMethodChangeViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ConfirmPaymentMethodChangeViewModel.EntryDataObject>(
    resolvers = resolvers,
) {

    // region Init

    val listingParams = buildListingParams(data.selectedCard)

    // endregion

    // region Listeners

    override fun backPressed() {
        // A system back press is reported as not confirmed instead of leaving without a result.
        finishWithResult(ExitDataObject(confirmed = false))
    }

    fun onUseThisCardClicked() {
        finishWithResult(ExitDataObject(confirmed = true))
    }

    fun onGoBackClicked() {
        // Delegating keeps the on-screen back button and system back producing the same result, so
        // changing backPressed changes both.
        backPressed()
    }

    // endregion

    // region Other

    private fun buildListingParams(
        method: PaymentMethodDetails,
    ): ListingBasicParams {
        // The row shows an untinted card-type icon, the card number formatted from its last
        // digits, and the expiry date. When the expiry string is null, line2 gets empty text
        // rather than being left out.
        return ListingBasicParams(
            verticalPadding = ListingVerticalPadding.Dp12,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = ClickableContent(
                content = IconParams(
                    iconId = CreditCardUtils.getCardIcon(method.cardType),
                    iconTint = QuameraColor.Unspecified,
                ),
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = CreditCardUtils.formatCardNumber(method.cardLastDigits),
                    style = QuameraTextStyle.LabelL,
                    color = QuameraColor.ContentPrimary,
                ),
                line2 = TextParams.Basic(
                    text = CreditCardUtils.getCardExpiryDateString(
                        expiryMonth = method.expiryMonth,
                        expiryYear = method.expiryYear,
                        resourcesResolver = resourcesResolver,
                    ) ?: "",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
        )
    }

    // endregion

    // region Factory

    class EntryDataObject(
        val selectedCard: PaymentMethodDetails,
    ) : CommonEntryDataObject()

    /**
     * Result handed back on finish, where confirmed is true only after onUseThisCardClicked.
     */
    class ExitDataObject(
        val confirmed: Boolean,
    ) : BaseExitDataObject()

    // endregion

}
