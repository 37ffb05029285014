/*
 * Runs a gift card purchase and shows its outcome. Construction sets the loading text and posts
 * the checkout request at once. When the request succeeds, the voucher code is stored and the
 * transaction id and 3-D Secure data go to the base class transaction flow. The base class then
 * calls the overrides here to build the success sheet, the failure buttons and the opening
 * analytics event. giftCardCode is the state they share: the checkout callback writes it, and
 * building the success paragraph reads it.
 */
package net.quamera.customer.mvvm.giftcards

import android.content.Intent
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardCheckoutRequest
import net.quamera.customer.lib.data.business.giftcards.VoucherCheckoutParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.payments.BaseTransactionPaymentStatusViewModel
import net.quamera.customer.utils.NavigationUtils

class GiftCardPurchaseStatusViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseTransactionPaymentStatusViewModel<GiftCardPurchaseStatusViewModel.EntryDataObject>(resolvers) {
    /**
     * Stays empty until checkout succeeds. It also stays empty when the response has no voucher
     * code, and then the success paragraph is formatted with an empty code.
     */
    private var giftCardCode = ""

    /**
     * Because this runs on construction, the request goes out as soon as the view model exists.
     * The loading text is set first, so the processing message is in place while the request is
     * pending.
     */
    init {
        updateLoadingParams(stringResId = R.string.gift_cards_processing_payment)
        requestGiftCardCheckout(
            businessId = data.businessId,
            giftCardId = data.giftCardId,
            paymentMethodId = data.paymentMethodId,
            externalPaymentMethod = data.externalPaymentMethod,
        )
    }

    private fun requestGiftCardCheckout(
        businessId: Int,
        giftCardId: Int,
        paymentMethodId: Int?,
        externalPaymentMethod: PosExternalPaymentMethod?,
    ) {
        // The body carries either a saved payment method id or an external payment method, both
        // nullable. The gift card id is sent as the voucher template id, along with the attempt
        // reference from the entry data.
        resolve(
            getRequestEndpoint(GiftCardCheckoutRequest::class.java)
                .post(
                    businessId = businessId,
                    voucherCheckoutParams = VoucherCheckoutParams(
                        paymentMethodId = paymentMethodId,
                        externalPaymentMethod = externalPaymentMethod,
                        voucherTemplateId = giftCardId,
                    ),
                    nethoneAttemptReference = data.nethoneAttemptReference,
                ),
            {
                // The code is saved before the transaction flow starts, so it is already set when
                // the success paragraph is built.
                giftCardCode = it.voucherCode ?: ""
                startTransactionFlow(it.threeDsData, it.transactionId)
            },
            false,
            {
                // This callback closes the screen with an empty exit result.
                finishWithResult(ExitDataObject())
            },
        )
    }

    /**
     * Each button reports its own action under gc_payment_completed before navigating. The primary
     * button opens the user profile redirected to gift cards. The secondary button returns to the
     * business details with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance are
     * closed.
     */
    override fun createSuccessResultParams(): LoaderSheetParams.Result =
        LoaderSheetParams.Result(
            text = getString(R.string.pos_transaction_payment_completed),
            paragraph = createSuccessParagraph(),
            type = LoaderSheetParams.Result.Type.Success,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                firstButtonParams = ActionButtonParams.createPrimary(
                    text = resourcesResolver.getString(R.string.gift_cards_go_to_my_gift_cards),
                    color = ActionButtonParams.PrimaryColor.Sea,
                    onClick = {
                        reportSuccessEvent(eventAction = "go_wallet")
                        navigateTo(UserProfileViewModel.EntryDataObject(UserProfileViewModel.AdditionalRedirect.GIFT_CARDS))
                    }
                ),
                secondButtonParams = ActionButtonParams.createSecondary(
                    text = resourcesResolver.getString(R.string.done),
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = {
                        reportSuccessEvent(eventAction = "got_it")
                        navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(data.businessId, AnalyticsConstants.BookingSource.Undefined)
                                .apply { extraIntentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                        )
                    }
                )
            )
        )

    /**
     * Failure offers a single button, which reports try_again under gc_payment_failed and finishes
     * with an empty exit result.
     */
    override fun createFailedExitMode(transactionId: Int): LoaderSheetParams.Result.ExitMode.Buttons =
        LoaderSheetParams.Result.ExitMode.Buttons(
            firstButtonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.try_again),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = {
                    reportFailureEvent(eventAction = "try_again")
                    finishWithResult(ExitDataObject())
                }
            )
        )

    /**
     * Inserts giftCardCode into the description; a response with voucherCode "ABC" yields the
     * description with ABC filled in.
     */
    override fun createSuccessParagraph(): String =
        StringUtils.formatSafe(
            resourcesResolver.getString(R.string.gift_cards_payment_successful_description),
            giftCardCode,
        )

    /**
     * Reports view_opened under gc_payment_completed when isSucceed holds for the last receipt,
     * and under gc_payment_failed in every other case.
     */
    override fun reportEventIfNeeded(lastReceipt: PosTransactionReceipt?) {
        if (with(PosTransactionReceipt) { lastReceipt.isSucceed() }) {
            reportSuccessEvent(eventAction = "view_opened")
        } else {
            reportFailureEvent(eventAction = "view_opened")
        }
    }

    private fun reportSuccessEvent(eventAction: String) {
        reportEvent(eventAction = eventAction, screenName = "gc_payment_completed")
    }

    private fun reportFailureEvent(eventAction: String) {
        reportEvent(eventAction = eventAction, screenName = "gc_payment_failed")
    }

    /**
     * Every event carries the gift card id as voucherTemplateId, so success and failure events of
     * one purchase share it.
     */
    private fun reportEvent(eventAction: String, screenName: String) {
        analyticsResolver.reportGiftCardAction(
            screenName = screenName,
            eventAction = eventAction,
            voucherTemplateId = data.giftCardId,
        )
    }

    class EntryDataObject(
        val businessId: Int,
        val giftCardId: Int,
        val paymentMethodId: Int?,
        val externalPaymentMethod: PosExternalPaymentMethod?,
        val nethoneAttemptReference: String?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_PURCHASE_STATUS)

    class ExitDataObject : BaseExitDataObject()
}
