/*
 * Backs a screen where the customer types a gift card code and submits it to the server for
 * validation. The typed text is kept in giftCardCode and checked for length in onContinueClicked
 * before requestValidateGiftCardCode sends it. A server error for the code field appears inline
 * through giftCardCodeError, and a successful check closes the screen with the returned card
 * details. The banner set up in start opens the marketing screen instead.
 */
package net.quamera.customer.mvvm.booksygiftcards

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeExitDataObject
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsValidationRequest
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsValidationParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams

class QuameraGiftCardsCodeViewModel : BaseViewModel<QuameraGiftCardsCodeEntryDataObject>() {

    val giftCardCode: MutableStateFlow<String> = MutableStateFlow("")
    val giftCardCodeError: MutableStateFlow<String?> = MutableStateFlow(null)
    val quameraGiftCardsBannerParams: MutableStateFlow<QuameraGiftCardsBannerParams?> = MutableStateFlow(null)

    override fun backPressed() {
        finishWithResult(QuameraGiftCardsCodeExitDataObject())
    }

    override fun start(data: QuameraGiftCardsCodeEntryDataObject) {
        // The banner and its click handler exist only after start has run; before that the banner
        // params stay null.
        quameraGiftCardsBannerParams.value = QuameraGiftCardsBannerParams.create(cacheResolver, ::onQuameraGiftCardsBannerClicked)
    }

    fun onGiftCardCodeValueChanged(value: String) {
        giftCardCode.value = value
    }

    /**
     * Strips every dash, so a pasted ABCD-EFGH-IJKL becomes ABCDEFGHIJKL, whose 12 characters pass
     * the length check.
     */
    fun formatGiftCardCodeBeforeChange(value: String): String {
        return value.replace("-", "")
    }

    fun onGiftCardCodeErrorCleared() {
        giftCardCodeError.value = null
    }

    /**
     * The error is only ever set here and is never cleared, so any error still present blocks the
     * request. That includes one left by an earlier server response, so the view must call
     * onGiftCardCodeErrorCleared before another attempt can go out.
     */
    fun onContinueClicked() {
        // gift card codes are exactly 12 characters long
        if (giftCardCode.value.length != 12) {
            giftCardCodeError.value = getString(R.string.quamera_gift_cards_number_too_short)
        }

        if (giftCardCodeError.value == null) {
            requestValidateGiftCardCode()
        }
    }

    private fun onQuameraGiftCardsBannerClicked() {
        navigateTo(
            QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
                purchaseSource = QuameraGiftCardsUtils.PurchaseSource.QuameraGiftCardCode,
                externalToolsResolver = externalToolsResolver
            )
        )
    }

    private fun requestValidateGiftCardCode() {
        // The code is sent upper-cased, so lower-case input is validated the same way. Only a
        // RequestConnectionException that carries an error for the field quamera_gift_card_code
        // becomes the inline message; any other failure falls through to a toast.
        resolve(
            getRequestEndpoint(QuameraGiftCardsValidationRequest::class.java).postValidate(
                QuameraGiftCardsValidationParams(giftCardCode.value.uppercase())
            ),
            errorCallback = { response ->
                // a validation error for the code field is shown inline, anything else as a toast
                (response.exception as? RequestConnectionException).let {
                    it?.errors?.firstOrNull { it.field == "quamera_gift_card_code" }
                }?.let {
                    giftCardCodeError.value = it.getDescription()
                } ?: run { showToastFromException(response) }
            },
            callback = { response ->
                finishWithResult(
                    QuameraGiftCardsCodeExitDataObject(response.cardDetails).applyResultOk()
                )
            },
        )
    }
}
