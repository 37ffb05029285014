/*
 * Backs a card details screen by turning the entry data's payment method into Compose state,
 * letting the user make the card the default, and routing edit and removal through confirmation
 * dialogs. The start method must run first because it sets the card that every request and dialog
 * reads. Editing opens the add card flow in edit mode, and a successful return deletes the current
 * card and finishes with EDITED. A removal blocked by the active cancellation fee error opens a
 * modal that sends the user to choose another card or add one. Back presses report UPDATED only if
 * a default change succeeded during this visit.
 */
package net.quamera.customer.mvvm.cardmanagement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.pos.StripePaymentMethodsRequest
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.payments.android.views.PaymentMethodStatusParams
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.utils.CreditCardUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createPaymentMethodAlertParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CardDetailsViewModel : BaseViewModel<CardDetailsViewModel.EntryDataObject>() {

    companion object {
        /**
         * Compared only with the code of the first error in a failed delete response.
         */
        private const val ACTIVE_CANCELLATION_FEE_ERROR_CODE = "active_cancellation_fee"
    }

    /**
     * Assigned in start; reading it earlier throws UninitializedPropertyAccessException, so no
     * handler may run before start.
     */
    private lateinit var card: PaymentMethodDetails
    private var hasOtherCards: Boolean = false
    /**
     * Set to true only in the success callback of the set-as-default request, and read by
     * backPressed.
     */
    private var paymentMethodUpdated = false

    /**
     * Each screen property is backed by mutableStateOf, so assigning it makes Compose readers
     * recompose.
     */
    var headerText: String by mutableStateOf("")
    var methodIcon: Int by mutableStateOf(R.drawable.payments_card)
    var cardNumber: String by mutableStateOf("")
    var expiryDate: String by mutableStateOf("")
    var defaultToggleChecked: Boolean by mutableStateOf(false)
    var defaultToggleEnabled: Boolean by mutableStateOf(false)
    var bottomAlertText: String? by mutableStateOf(null)
    var buttonsEnabled: Boolean by mutableStateOf(false)
    var topAlertParams: AlertParams? by mutableStateOf(null)
    /**
     * Holds an active status until start replaces it; onDefaultToggleChecked and start branch on
     * its isActive flag.
     */
    var paymentMethodStatusParams: PaymentMethodStatusParams by mutableStateOf(
        PaymentMethodStatusParams(true, null),
    )

    /**
     * Any other return data, or an add card result with cardAdded false, is ignored. After an edit
     * adds the new card, the card shown here is deleted and the screen finishes as EDITED.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is AddCardExitDataObject && data.cardAdded) {
            removeCard(isForEdit = true)
        }
    }

    /**
     * UPDATED means a default change succeeded on this screen; leaving without one reports
     * CANCELED.
     */
    override fun backPressed() {
        finishWithResult(
            ExitDataObject(
                result = when (paymentMethodUpdated) {
                    true -> Result.UPDATED
                    false -> Result.CANCELED
                }
            )
        )
    }

    override fun start(data: EntryDataObject) {
        card = data.paymentMethod
        hasOtherCards = data.hasOtherCards

        // Card types with no text resource fall back to the gift card details string.
        headerText = resourcesResolver.getString(
            CreditCardUtils.getCardTypeTextResId(card.cardType) ?: R.string.gift_cards_details
        )
        methodIcon = CreditCardUtils.getCardIcon(card.cardType)

        cardNumber = CreditCardUtils.formatCardNumber(card.cardLastDigits)
        card.run {
            // The expiry is written only when both month and year are non-null, so a card missing
            // either keeps an empty expiryDate.
            safeLet(expiryMonth, expiryYear) { month, year ->
                expiryDate = StringUtils.format2Values(
                    StringUtils.padInt(month),
                    "$year",
                    StringUtils.Format2Values.SLASH
                )
            }
        }

        // The buttons follow the confirmed flag of the payment method, whatever its status.
        buttonsEnabled = data.paymentMethod.confirmed
        paymentMethodStatusParams = PaymentMethodStatusParams.create(
            paymentMethodDetails = data.paymentMethod,
            forList = false,
            resourcesResolver = resourcesResolver,
        )

        // An active card only sets the toggle. An inactive one forces the toggle off and disabled
        // and shows a top alert. A bottom alert is added only for non-default cards that are
        // INVALID or EXPIRED; other statuses leave it null.
        if (paymentMethodStatusParams.isActive) {
            updateDefaultToggle(card.default)
        } else {
            defaultToggleChecked = false
            defaultToggleEnabled = false
            topAlertParams = createPaymentMethodAlertParams(data.paymentMethod, resourcesResolver)
            if (!data.paymentMethod.default) {
                bottomAlertText = when (data.paymentMethod.internalStatus) {
                    PaymentMethodInternalStatus.INVALID -> resourcesResolver.getString(R.string.pos_card_invalid_bottom_alert)
                    PaymentMethodInternalStatus.EXPIRED -> resourcesResolver.getString(R.string.pos_card_expired_bottom_alert)
                    else -> null
                }
            }
        }
    }

    /**
     * The toggle is checked before the request finishes. On success the state is rebuilt from the
     * returned default flag; on error it reverts to unchecked. Inactive cards ignore the tap.
     */
    fun onDefaultToggleChecked() {
        if (paymentMethodStatusParams.isActive) {
            defaultToggleChecked = true
            resolve(
                requestCall = getRequestEndpoint(StripePaymentMethodsRequest::class.java)
                    .setAsDefault(tokenizedId = card.tokenizedPmId.orEmpty()),
                callback = {
                    updateDefaultToggle(it.default)
                    paymentMethodUpdated = true
                    showSuccessToast(resId = R.string.pos_card_updated)
                },
                errorCallback = {
                    defaultToggleChecked = false
                }
            )
        }
    }

    /**
     * The update button opens add card in edit mode, and its result returns through
     * beBackWithData. The go back button has an empty click handler.
     */
    fun onEditCardClicked() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info,
                ),
                header = resourcesResolver.getString(R.string.pos_card_update_information),
                paragraph = resourcesResolver.getString(R.string.pos_card_update_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = resourcesResolver.getString(R.string.update_information),
                    onClick = {
                        navigateTo(
                            AddCardEntryDataObject(
                                isForEdit = true,
                            ),
                        )
                    },
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = {},
                ),
            ),
        )
    }

    /**
     * Confirming calls removeCard with isForEdit false, so a successful delete finishes as
     * REMOVED.
     */
    fun onRemovePaymentMethodClicked() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative,
                ),
                header = resourcesResolver.getString(R.string.pos_card_remove_prompt),
                paragraph = resourcesResolver.getString(R.string.pos_card_remove_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = resourcesResolver.getString(R.string.remove),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.Cancel,
                    ),
                    onClick = {
                        removeCard()
                    },
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = {},
                ),
            ),
        )
    }

    /**
     * The card is deleted by its tokenized id, or an empty string when that id is null. Automatic
     * error display is off, so onRemoveCardError alone decides what the user sees on failure.
     */
    private fun removeCard(isForEdit: Boolean = false) {
        resolve(
            requestCall = getRequestEndpoint(StripePaymentMethodsRequest::class.java)
                .delete(tokenizedId = card.tokenizedPmId.orEmpty()),
            callback = {
                finishWithResult(
                    ExitDataObject(
                        result = when (isForEdit) {
                            true -> Result.EDITED
                            false -> Result.REMOVED
                        }
                    )
                )
            },
            errorCallback = ::onRemoveCardError,
            showErrorFromException = false,
        )
    }

    /**
     * Once the card is default the toggle is disabled, so it cannot be switched off from this
     * screen. The bottom alert is replaced only when the card is default; otherwise any earlier
     * text stays.
     */
    private fun updateDefaultToggle(isDefault: Boolean) {
        defaultToggleChecked = isDefault
        defaultToggleEnabled = !isDefault

        if (isDefault) {
            bottomAlertText = resourcesResolver.getString(R.string.pos_default_card_hint)
        }
    }

    /**
     * Only a RequestConnectionException whose first error carries the cancellation fee code opens
     * the blocking modal; every other failure gets a toast built from the response.
     */
    private fun onRemoveCardError(response: BaseResponse) {
        val hasActiveCancellationFee = (response.exception as? RequestConnectionException)
            ?.errors?.firstOrNull()?.code == ACTIVE_CANCELLATION_FEE_ERROR_CODE

        if (hasActiveCancellationFee) {
            showBlockCardRemovalModal()
        } else {
            showToastFromException(response)
        }
    }

    /**
     * The first button depends on hasOtherCards. With other cards it opens the chooser for
     * upcoming bookings, passing this card's tokenized id. Without them it opens add card with a
     * fixed way of adding.
     */
    private fun showBlockCardRemovalModal() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_small),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = "Card needed for booking cancellation policy",
                paragraph = "You have some bookings with a cancellation fee that are linked to " +
                        "this card. Before removing this card, you'll need to change to a different payment method.",
                firstButton = when {
                    hasOtherCards -> ConfirmDialogEntryDataObject.ButtonData(
                        text = "Change payment method",
                        onClick = {
                            navigateTo(ChooseCardForUpcomingBookingsViewModel.EntryDataObject(card.tokenizedPmId.orEmpty()))
                        },
                    )

                    else -> ConfirmDialogEntryDataObject.ButtonData(
                        text = "Add new card",
                        onClick = {
                            navigateTo(
                                AddCardEntryDataObject(
                                    wayOfAdding = "add_card_mobile_payments"
                                )
                            )
                        },
                    )
                },
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = "Go back",
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = {},
                ),
            ),
        )
    }

    /**
     * hasOtherCards only chooses which first button the blocking removal modal shows.
     */
    class EntryDataObject(val paymentMethod: PaymentMethodDetails, val hasOtherCards: Boolean) :
        BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.CARD_DETAILS)

    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject()

    /**
     * The outcome passed back to the caller: CANCELED (left with no change), UPDATED (made
     * default), EDITED (replaced through the edit flow) or REMOVED (deleted).
     */
    enum class Result {
        CANCELED,
        EDITED,
        UPDATED,
        REMOVED,
    }
}
