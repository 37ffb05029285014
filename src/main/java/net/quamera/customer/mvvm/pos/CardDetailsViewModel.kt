/*
 * Shows one saved payment card and lets the user make it the default, replace it or delete it,
 * then reports the outcome to the caller. start must run before any action, because it sets the
 * lateinit card and fills the Compose-observed fields the screen reads. Actions go through confirm
 * dialogs and StripePaymentMethodsRequest calls. A delete finishes with REMOVED, or with EDITED
 * when it follows a successful add-card flow. paymentMethodUpdated records a successful
 * set-as-default, so backPressed reports UPDATED instead of CANCELED.
 */
package net.quamera.customer.mvvm.pos

import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import az.b_2.h_2
import az.b_2.k_2
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.pos.StripePaymentMethodsRequest
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel
import net.quamera.customer.utils.CreditCardUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createPaymentMethodAlertParams
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodStatusParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import sz.g_2
import uy.b0_2
import uy.u_2

class CardDetailsViewModel : BaseViewModel<CardDetailsViewModel.EntryDataObject>() {

    /**
     * Carries the card to display; start copies paymentMethod into card.
     */
    class EntryDataObject(val paymentMethod: PaymentMethodDetails) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.CARD_DETAILS)

    class ExitDataObject(val result: Result) : BaseExitDataObject()

    /**
     * Outcome sent back on finish: CANCELED or UPDATED from back navigation, REMOVED or EDITED
     * after a successful delete.
     */
    enum class Result {
        CANCELED,
        EDITED,
        UPDATED,
        REMOVED
    }

    /**
     * Set only in start; any action called before start would throw because the property is not
     * initialised.
     */
    private lateinit var card: PaymentMethodDetails

    /**
     * Becomes true only after a successful set-as-default and is read only by backPressed.
     */
    private var paymentMethodUpdated = false

    var headerText by mutableStateOf("")

    @DrawableRes
    var methodIcon by mutableStateOf(R.drawable.payments_card)

    var cardNumber by mutableStateOf("")

    var expiryDate by mutableStateOf("")

    var defaultToggleChecked by mutableStateOf(false)

    var defaultToggleEnabled by mutableStateOf(false)

    /**
     * Set for a default active card or for an inactive non-default card; nothing in this class
     * clears it again.
     */
    var bottomAlertText by mutableStateOf<String?>(null)

    /**
     * Mirrors the card's confirmed flag at start.
     */
    var buttonsEnabled by mutableStateOf(false)

    var topAlertParams by mutableStateOf<qz.b_2?>(null)

    /**
     * Starts as active so the toggle works until start replaces it with a value from
     * PaymentMethodStatusParams.create.
     */
    var paymentMethodStatusParams by mutableStateOf(
        PaymentMethodStatusParams(
            isActive = true,
            badgeParams = null,
        )
    )

    /**
     * Deletes the card on the server and closes the screen only on success. isForEdit picks EDITED
     * over REMOVED, so the caller can tell a replace from a plain removal.
     */
    private fun removeCard(isForEdit: Boolean = false) {
        getRequestEndpoint(StripePaymentMethodsRequest::class.java)
            .delete(tokenizedId = card.tokenizedPmId.orEmpty()).resolve(
                onSuccess = {
                    finishWithResult(
                        ExitDataObject(
                            if (isForEdit)
                                Result.EDITED
                            else
                                Result.REMOVED
                        )
                    )
                }
            )
    }

    /**
     * A default card cannot be un-defaulted here, so its toggle is disabled: true gives checked
     * and disabled, false gives unchecked and enabled. The hint text is only set, never cleared,
     * when default is false.
     */
    private fun updateDefaultToggle(default: Boolean) {
        defaultToggleChecked = default
        defaultToggleEnabled = !default

        if (default) {
            bottomAlertText = resourcesResolver.getString(R.string.pos_default_card_hint)
        }
    }

    /**
     * Example: back after one successful set-as-default returns UPDATED; with no change it returns
     * CANCELED.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(if (paymentMethodUpdated) Result.UPDATED else Result.CANCELED))
    }

    /**
     * Only an OK result from the Stripe add-card screen continues the edit flow. The old card is
     * then deleted and the screen finishes with EDITED.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        if (data is StripeAddCardViewModel.ExitDataObject && data.isResultOk()) {
            removeCard(true)
        }
    }

    /**
     * Inactive cards ignore the tap entirely, matching the disabled toggle that start sets for
     * them.
     */
    fun onDefaultToggleChecked() {
        if (paymentMethodStatusParams.isActive) {
            // Checked optimistically before the request; onError reverts it. On success the
            // server's default flag decides the final toggle state.
            defaultToggleChecked = true

            getRequestEndpoint(StripePaymentMethodsRequest::class.java)
                .setAsDefault(tokenizedId = card.tokenizedPmId.orEmpty()).resolve(
                    onSuccess = {
                        updateDefaultToggle(default = it.default)
                        paymentMethodUpdated = true
                        showSuccessToast(R.string.pos_card_updated)
                    }, onError = {
                        defaultToggleChecked = false
                    }
                )
        }
    }

    /**
     * Editing does not change the card in place. Confirming opens the Stripe add-card screen, and
     * the old card is removed later in beBackWithData.
     */
    fun onEditCardClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = g_2(
                    iconId = g_2.b_2.a_2(R.drawable.control_help_large),
                    colorType = g_2.c_2.Info
                ),
                title = resourcesResolver.getString(R.string.pos_card_update_information),
                description = resourcesResolver.getString(R.string.pos_card_update_description),
                positiveButton = ConfirmDialogViewModel.ButtonData(
                    title = resourcesResolver.getString(R.string.update_information),
                    onClicked = {
                        navigateTo(
                            StripeAddCardViewModel.EntryDataObject(
                                isForGiftCardPurchase = true
                            )
                        )
                    }
                ),
                negativeButton = ConfirmDialogViewModel.ButtonData(
                    title = resourcesResolver.getString(R.string.go_back),
                    buttonColor = k_2.b_3(h_2.White),
                    onClicked = {}
                ),
            )
        )
    }

    /**
     * The card is deleted only from the dialog's positive button; the negative button does
     * nothing.
     */
    fun onRemovePaymentMethodClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = g_2(
                    iconId = g_2.b_2.a_2(R.drawable.misc_trash),
                    colorType = g_2.c_2.Negative
                ),
                title = resourcesResolver.getString(R.string.pos_card_remove_prompt),
                description = resourcesResolver.getString(R.string.pos_card_remove_description),
                positiveButton = ConfirmDialogViewModel.ButtonData(
                    title = resourcesResolver.getString(R.string.remove),
                    buttonColor = k_2.b_3(h_2.Cancel),
                    onClicked = {
                        removeCard()
                    }
                ),
                negativeButton = ConfirmDialogViewModel.ButtonData(
                    title = resourcesResolver.getString(R.string.go_back),
                    buttonColor = k_2.b_3(h_2.White),
                    onClicked = {}
                ),
            )
        )
    }

    override fun start(data: EntryDataObject) {
        with(data) {
            card = paymentMethod
            // Falls back to the gift cards details title when the card type has no text resource.
            headerText = resourcesResolver.getString(
                id = CreditCardUtils.getCardTypeTextResId(card.cardType)
                    ?: R.string.gift_cards_details
            )
            methodIcon = CreditCardUtils.getCardIcon(card.cardType)
            cardNumber = CreditCardUtils.formatCardNumber(card.cardLastDigits)
            u_2.b(
                m = card.expiryMonth,
                y = card.expiryYear
            ) { month, year ->
                expiryDate =
                    b0_2.c(b0_2.n(month), year.toString(), b0_2.b_2.SLASH)
            }
            // Unconfirmed methods get buttonsEnabled false.
            buttonsEnabled = paymentMethod.confirmed
            paymentMethodStatusParams =
                PaymentMethodStatusParams.create(
                    paymentMethodDetails = paymentMethod,
                    isForBooking = false,
                    resourcesResolver = resourcesResolver
                )

            // The status params computed just above decide which branch runs, so this must follow
            // that assignment.
            if (paymentMethodStatusParams.isActive) {
                updateDefaultToggle(default = card.default)
            } else {
                // Inactive cards get an unchecked, locked toggle plus a top alert built from the
                // payment method.
                defaultToggleChecked = false
                defaultToggleEnabled = false
                topAlertParams =
                    createPaymentMethodAlertParams(paymentMethod, resourcesResolver)

                // The bottom alert is shown only for INVALID or EXPIRED non-default cards; any
                // other status leaves it null.
                if (!paymentMethod.default) {
                    bottomAlertText = when (paymentMethod.internalStatus) {
                        PaymentMethodInternalStatus.INVALID -> resourcesResolver.getString(
                            R.string.pos_card_invalid_bottom_alert
                        )

                        PaymentMethodInternalStatus.EXPIRED -> resourcesResolver.getString(
                            R.string.pos_card_expired_bottom_alert
                        )

                        else -> null
                    }
                }
            }
        }
    }
}
