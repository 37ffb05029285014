/*
 * Drives a screen that introduces mobile payments, with texts and a proceed action chosen by a
 * ScreenVariant. start stores the entry flags, reports the view opening and calls
 * prepareScreenValues, which fills the Compose state holders and stores the proceed lambda.
 * Proceeding opens the card-adding screen, turns on auto-pay through an account update, or ends
 * the screen. Back presses, a successful auto-pay update and a result from the card screen all end
 * in restartApp. That method either finishes with an OK result or emits a restart event, depending
 * on the entry flags.
 */
package net.quamera.customer.mvvm.mobilepayments

import androidx.compose.runtime.mutableStateOf
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.activities.base.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.utils.Event
import net.quamera.customer.mvvm.mobilepayments.IntroduceMobilePaymentViewModel.ScreenVariant.*
import net.quamera.customer.utils.IntroduceMobilePaymentsUtils
import net.quamera.customer.utils.NavigationUtils

class IntroduceMobilePaymentViewModel : BaseViewModel<IntroduceMobilePaymentViewModel.EntryDataObject>() {

    /**
     * Set in start before reportEvent reads it, so reportEvent, backPressed or
     * onProceedButtonClicked called before start throws UninitializedPropertyAccessException.
     */
    private lateinit var screenVariant: ScreenVariant
    private var isNewCustomerInviteFlow = false
    /**
     * When false, restartApp finishes this screen with an OK result instead of emitting a restart
     * event.
     */
    private var shouldRestartApp = true

    val titleResId = mutableStateOf(R.string.pos_transaction_payments_made_easy)

    val descriptionResId = mutableStateOf(R.string.pos_transaction_payments_made_easy_no_card_dsc)

    /**
     * These initial values match NO_CARD except visibility. prepareScreenValues overwrites all
     * four state holders in start.
     */
    val notNowVisibility = mutableStateOf(false)
    val proceedButtonTextResId = mutableStateOf(R.string.pos_card_add)

    /**
     * Null until prepareScreenValues assigns it, so a click before then only reports the event.
     */
    private var proceedButtonClicked: (() -> Unit)? = null

    /**
     * Every branch sets all four state holders and replaces the proceed lambda, so no value
     * carries over from a previous variant.
     */
    private fun prepareScreenValues(data: EntryDataObject) {
        when (data.screenVariant) {
            NO_CARD -> {
                titleResId.value = R.string.pos_transaction_payments_made_easy
                descriptionResId.value = R.string.pos_transaction_payments_made_easy_no_card_dsc
                notNowVisibility.value = true
                proceedButtonTextResId.value = R.string.pos_card_add
                // The card screen's result comes back through beBackWithData, which then calls
                // restartApp.
                proceedButtonClicked = {
                    navigateTo(
                        NewCreditCardViewModel.EntryDataObject(
                            wayOfAdding = IntroduceMobilePaymentsUtils.getProperWayOfAddingForEvent(screenVariant)
                        )
                    )
                }
            }

            CARD_WITHOUT_AUTO_PAY -> {
                titleResId.value = R.string.pos_transaction_payments_made_easy
                descriptionResId.value =
                    R.string.pos_transaction_payments_made_easy_card_without_autopay_dsc
                notNowVisibility.value = true
                proceedButtonTextResId.value =
                    R.string.pos_transaction_payments_made_easy_card_active_automatic_mobile_payments
                proceedButtonClicked = {
                    requestUpdateAutoPay()
                }
            }

            CARD_WITH_AUTO_PAY -> {
                titleResId.value = R.string.pos_transaction_payments_made_easy_card_contactless_easy_payments
                descriptionResId.value =
                    R.string.pos_transaction_payments_made_easy_card_contactless_easy_payments_dsc
                notNowVisibility.value = false
                proceedButtonTextResId.value = R.string.got_it
                proceedButtonClicked = {
                    softRestartAppEvent.value = Event(Unit)
                }
            }

            // Both variants finish with an ExitDataObject that has no applyResultOk, unlike the
            // finish in restartApp.
            NEW_CARD_FROM_SETTINGS,
            CARD_REPLACEMENT -> {
                titleResId.value = R.string.pos_transaction_payments_made_easy
                descriptionResId.value =
                    R.string.pos_transaction_payments_made_easy_card_replacement_dsc
                notNowVisibility.value = false
                proceedButtonTextResId.value = R.string.got_it
                proceedButtonClicked = {
                    finishWithResult(ExitDataObject())
                }
            }

            CHECKOUT_WITHOUT_AUTO_PAY -> {
                titleResId.value = R.string.pos_transaction_payments_made_easy
                descriptionResId.value =
                    R.string.pos_transaction_payments_made_easy_checkout_without_autopay_dsc
                notNowVisibility.value = true
                proceedButtonTextResId.value =
                    R.string.pos_transaction_payments_made_easy_card_active_automatic_mobile_payments
                proceedButtonClicked = {
                    requestUpdateAutoPay()
                }
            }
        }

    }

    /**
     * Screen name and way are derived from the stored variant, so the event always describes the
     * variant given to start.
     */
    private fun reportEvent(eventName: String) {
        if (shouldSentEvent()) {
            analyticsResolver.reportMobilePaymentAction(
                actionName = eventName,
                screenName = IntroduceMobilePaymentsUtils.getProperScreenNameForEvent(screenVariant),
                way = IntroduceMobilePaymentsUtils.getProperWayOfAddingForEvent(screenVariant)
            )
        }
    }

    /**
     * Sends an account update that carries only autoPay = true. On success the callback shows a
     * saved toast, caches the returned customer, then goes through restartApp.
     */
    private fun requestUpdateAutoPay() {
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java)
                .putUpdateAccount(
                    customer = Customer(
                        autoPay = true
                    )
                ),
            callback = {
                showSuccessToast(resourcesResolver.getString(R.string.saved))
                it.customer?.let {
                    // Skipped when the response has no customer, so the cached account keeps its
                    // previous value.
                    cachedValuesResolver.setLoggedInAccount(it)
                }
                restartApp()
            }
        )
    }

    /**
     * Example: shouldRestartApp false gives an OK finish whatever the invite flag is. With
     * shouldRestartApp true, invite flow true gives restartAppEvent, and invite flow false gives
     * softRestartAppEvent.
     */
    private fun restartApp() {
        if (shouldRestartApp.not()) {
            finishWithResult(ExitDataObject().applyResultOk())
        } else {
            if (isNewCustomerInviteFlow) {
                restartAppEvent.value = Event(Unit)
            } else {
                softRestartAppEvent.value = Event(Unit)
            }
        }
    }

    /**
     * True only for NO_CARD, CARD_WITHOUT_AUTO_PAY and CHECKOUT_WITHOUT_AUTO_PAY, so the other
     * three variants report no analytics.
     */
    private fun shouldSentEvent() = listOf(
        CARD_WITH_AUTO_PAY,
        CARD_REPLACEMENT,
        NEW_CARD_FROM_SETTINGS,
    ).contains(screenVariant).not()

    /**
     * Back reports the cancel event, then leaves through the same path as a successful update.
     */
    override fun backPressed() {
        reportEvent(BACK_PRESSED_ACTION)
        restartApp()
    }

    /**
     * Only results from the new-card screen trigger restartApp. Any other result is handled by
     * super alone.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        super.beBackWithData(data)
        if (data is NewCreditCardViewModel.ExitDataObject) {
            restartApp()
        }
    }

    /**
     * The event is reported before the lambda runs, so it is recorded even when the action
     * navigates away.
     */
    fun onProceedButtonClicked() {
        reportEvent(PROCEED_BUTTON_CLICKED)
        proceedButtonClicked?.invoke()
    }

    /**
     * The fields must be assigned before reportEvent, because reportEvent reads screenVariant.
     */
    override fun start(data: EntryDataObject) {
        isNewCustomerInviteFlow = data.isNewCustomerInviteFlow
        screenVariant = data.screenVariant
        shouldRestartApp = data.shouldRestartApp
        reportEvent(VIEW_OPENED_ACTION)
        prepareScreenValues(data)
    }

    enum class ScreenVariant {
        NO_CARD,
        CARD_WITHOUT_AUTO_PAY,
        CARD_WITH_AUTO_PAY,
        CARD_REPLACEMENT,
        NEW_CARD_FROM_SETTINGS,
        CHECKOUT_WITHOUT_AUTO_PAY
    }

    /**
     * JvmOverloads lets Java callers omit the two trailing flags, which default to a plain flow
     * that restarts.
     */
    class EntryDataObject @JvmOverloads constructor(
        val screenVariant: ScreenVariant,
        val isNewCustomerInviteFlow: Boolean = false,
        val shouldRestartApp: Boolean = true,
    ) : BaseEntryDataObject(START_PARAMS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * These strings are sent as the actionName of mobile payment analytics events.
     */
    companion object {
        private const val BACK_PRESSED_ACTION = "cancel_clicked"
        private const val PROCEED_BUTTON_CLICKED = "proceed_clicked"
        private const val VIEW_OPENED_ACTION = "view_opened"

        private val START_PARAMS = NavigationUtils.ActivityStartParams.INTRODUCE_MOBILE_PAYMENTS
    }

}
