/*
 * Shared checkout logic for screens that take a payment: it builds the list of payment methods,
 * picks a default one, and turns the current choice into the pay button, the method row and the
 * BLIK code field state. setupPaymentsMethods fills paymentMethods from partner flags, from an
 * asynchronous Google Pay readiness check and from the saved-cards request, then selects a
 * promoted default once both asynchronous paths have finished. Results from other screens come
 * back through beBackWithData and legacyBeBackWithData, which update selectedPaymentMethod and
 * re-run updatePaymentMethodItem and updatePaySummarySection. The pay button always routes to
 * onConfirmButtonClicked, which checks medical consent, the selection section and the method state
 * before it hands off to the subclass through tryToInitiatePayment.
 */
package net.quamera.customer.mvvm.payments

import android.app.Activity
import android.content.Intent

import androidx.annotation.StringRes

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient

import java.io.Serializable

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.cuj.CujFlow
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.medicalagreements.MedicalAgreementsRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.medicalagreements.MedicalAgreementsResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethod
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethods
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.medicalagreements.MedicalAgreementsParams
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.customer.payments.logic.data.BlikCodeState
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.customer.utils.datadog.BookingCujFlowUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Subclasses supply the button text, the deposit-info rule, tip handling, event reporting and the
 * actual payment start; the shared mutable state below is read and written by both layers.
 */
abstract class BaseTransactionViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {
    // core fields
    protected var shouldShowMedicalConsent: Boolean = false
    /**
     * Null means nothing is chosen yet; choosePaymentMethodAndGoToConfirm then sends the user to
     * add a card and the pay button falls back to the primary style.
     */
    protected var selectedPaymentMethod: PaymentMethod? = null
    /**
     * Stored by checkGooglePayAvailability and later reused by getGooglePayTransaction, so a
     * Google Pay sheet can only load after the availability check has run.
     */
    private var googlePayPaymentsClient: PaymentsClient? = null

    /**
     * Order matters: updateCardsPaymentMethods puts cards first, then the non-card methods in the
     * order they were added (BLIK, Klarna, Cash App, then Google Pay once its check succeeds).
     */
    protected var paymentMethods: List<PaymentMethod> = listOf()
    /**
     * Null or empty makes the cancellation-policy hint show a fixed fallback text.
     */
    protected var cancellationPolicy: String? = null
    protected var eventProperties: MutableMap<String, Serializable>? = null
    /**
     * Set to true only by onNewCardAdded and never reset by the code shown here.
     */
    protected var cardAdded: Boolean = false
    /**
     * Passed unchanged to the add-card screen by onAddCard.
     */
    protected var wayOfAdding: String? = null

    // live data
    val headerText = MutableStateFlow("")
    val appointmentInfoItemParams = MutableStateFlow<AppointmentInfoItemParams?>(null)
    val showDiscountInfoBanner = MutableStateFlow(false)
    val appointmentSummaryItemParams = MutableStateFlow<AppointmentSummaryParams?>(null)
    val tipSelectionParams = MutableStateFlow<TipSelectionParams?>(null)
    val paymentSummaryItemParams = MutableStateFlow(listOf<PaymentSummaryItemParams>())
    /**
     * Null hides the payment method row; a change from null to non-null triggers a delayed scroll
     * to the bottom in updatePaymentMethodItem.
     */
    val paymentMethodItemParams = MutableStateFlow<PaymentMethodItemParams?>(null)
    /**
     * Rebuilt by updatePaySummarySection whenever the selected method changes; every variant calls
     * onConfirmButtonClicked.
     */
    val paymentButton = MutableStateFlow<ActionButtonParams?>(null)
    val showBottomDepositAgreementInfo = MutableStateFlow(false)

    /**
     * One-shot UI event sent through sendInViewModelScope when the method row first appears or
     * when the BLIK code fails validation.
     */
    val scrollToBottomEvent = Channel<Unit>()
    /**
     * Non-null only while BLIK is the selected method; it keeps the typed code and its validation
     * message.
     */
    val blikCodeState: MutableStateFlow<BlikCodeState?> = MutableStateFlow(null)
    val requestBlikTextFieldFocusEvent = Channel<Unit>()

    //  RUM data
    protected var bookingCujFlow: BookingCujFlow? = null

    // region === Before Back With Data ===
    override fun beBackWithData(data: CommonExitDataObject) {
        // Each known exit object is handled here; anything else falls through to
        // handleBeBackWithData, so subclasses only see results that this class does not consume.
        when (data) {
            is AddCardExitDataObject -> {
                // Returning from the add-card screen without a saved card leaves the list and the
                // selection untouched.
                if (data.cardAdded.not()) return

                onNewCardAdded()
            }
            is SelectPaymentMethodViewModel.ExitDataObject -> {
                when (val result = data.result) {
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.PaymentMethodSelected -> {
                        // The user's explicit pick overrides any promoted default and is used by
                        // the tracking call, the method row and the button that follow.
                        selectedPaymentMethod = result.selectedPaymentMethod
                        trackBookingAction(
                            action = BookingCujFlow.Action.PAYMENT_METHOD_SELECTED,
                            additionalAttributes = BookingCujFlowUtils.mapPaymentMethodToAttributes(
                                selectedPaymentMethod
                            )
                        )
                        updatePaymentMethodItem()
                        updatePaySummarySection()
                        if (selectedPaymentMethod is PaymentMethod.Blik) {
                            // BLIK needs a code typed in, so the view is asked to focus the code
                            // field right after BLIK is picked.
                            requestBlikTextFieldFocusEvent.sendInViewModelScope(Unit)
                        }
                    }
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.AddNewCard -> onAddCard()
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.Canceled -> {}
                }
            }
            is TipSelectionViewModel.ExitDataObject -> {
                handleCustomTipSelection(data.selectedTip)
            }
            else -> {
                handleBeBackWithData(data)
            }
        }
    }

    /**
     * Default does nothing, so unknown exit objects are dropped unless a subclass overrides this.
     */
    protected open fun handleBeBackWithData(data: CommonExitDataObject) {}

    /**
     * Called with the tip returned by the tip screen; the value may be null.
     */
    protected abstract fun handleCustomTipSelection(selectedTip: PosPaymentTip?)
    // endregion

    // region === LEGACY: Before Back With Data ===
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only the Google Pay request code is handled here; every other legacy result is passed to
        // handleLegacyBeBackWithData.
        when (requestCode) {
            // Google Pay payment sheet request
            StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE -> handleGooglePayRequest(resultCode, result)
            else -> handleLegacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        }
    }

    protected open fun handleLegacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
    }
    // endregion

    // region === Others ===
    protected open fun getExitDataObjectForLoginNeeded(): BaseExitDataObject {
        // Only reached from the expired-session branch of requestPaymentMethods; a subclass that
        // can hit that branch has to override this or the error path throws.
        throw NotImplementedError("Subclass must override this method if used.")
    }

    /**
     * Marks the card as added, then refetches saved cards with newCardAdded set so the newest card
     * gets selected and the row and button are rebuilt.
     */
    protected open fun onNewCardAdded() {
        cardAdded = true
        showSuccessToast(R.string.pos_card_saved)
        requestPaymentMethods(newCardAdded = true)
    }

    /**
     * Hands the current list and selection to the picker; its result comes back through
     * beBackWithData as SelectPaymentMethodViewModel.ExitDataObject.
     */
    protected open fun navigateToSelectPaymentMethod() {
        trackBookingAction(BookingCujFlow.Action.PAYMENT_METHOD_SELECTION_OPENED)
        navigateTo(SelectPaymentMethodViewModel.EntryDataObject(paymentMethods, selectedPaymentMethod))
    }

    /**
     * Two asynchronous paths run here: the Google Pay readiness callback and the saved-cards
     * request. Whichever finishes second calls selectPromotedMethod, so the default is chosen only
     * after Google Pay has had its chance to join the list.
     */
    protected fun setupPaymentsMethods(
        externalPartners: PosExternalPartners?,
        shouldAddBlik: Boolean = true,
        shouldAddKlarna: Boolean = false,
        shouldAddCashApp: Boolean = false,
        callbackAfterPaymentMethodSetup: (() -> Unit)? = null
    ) {
        // Both fields are reset first, so calling this again rebuilds the list from scratch
        // instead of adding duplicates.
        selectedPaymentMethod = null
        paymentMethods = emptyList()
        // Written only by the saved-cards callback; a null value there means selectPromotedMethod
        // never runs and callbackAfterPaymentMethodSetup is not invoked.
        var promotedMethod: PromotedPaymentMethods? = null
        // Becomes true when the Google Pay check answers, or right away when Google Pay is not
        // offered, so the saved-cards callback knows whether it is the last to finish.
        var paymentsSetupFinished = false

        // Check if we show Blik
        if (externalPartners?.blik == true && shouldAddBlik) {
            // BLIK needs both the partner flag from the server and the caller's opt-in (the
            // default is true).
            paymentMethods = paymentMethods + PaymentMethod.Blik
        }

        // Check if we show Klarna
        if (externalPartners?.klarna == true && shouldAddKlarna &&
            externalToolsResolver.featureFlagsGet(
                FeatureFlags.FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG
            )
        ) {
            // Klarna needs three things: the partner flag, the caller's opt-in (the default is
            // false) and the feature flag.
            paymentMethods = paymentMethods + PaymentMethod.Klarna
        }

        // Check if we show CashApp
        if (externalPartners?.cashApp == true && shouldAddCashApp &&
            externalToolsResolver.featureFlagsGet(
                FeatureFlags.FEATURE_QUAMERA_PAY_CASH_APP_IMPLEMENTATION
            )
        ) {
            // Cash App is gated the same way as Klarna, with its own feature flag.
            paymentMethods = paymentMethods + PaymentMethod.CashApp
        }

        // Check if we show Google Pay
        if (externalPartners?.googlePay == true) {
            // When no payments client is available, checkGooglePayAvailability never calls back,
            // so paymentsSetupFinished stays false.
            checkGooglePayAvailability { isAvailable ->
                if (isAvailable) {
                    // Appended after whatever is already in the list, so if the cards have already
                    // arrived Google Pay ends up last.
                    paymentMethods += PaymentMethod.GooglePay
                }
                // Case where the cards response came first: promotedMethod is already set, so the
                // selection happens here.
                paymentsSetupFinished = true
                // If the cards response has not arrived yet, promotedMethod is still null and
                // nothing happens; the network callback makes the selection later.
                promotedMethod?.let { selectPromotedMethod(callbackAfterPaymentMethodSetup, it) }
            }
        } else {
            // Without Google Pay there is nothing to wait for, so the cards callback alone decides
            // the default.
            paymentsSetupFinished = true
        }


        // newCardAdded is left false, so this response only refreshes the card entries; picking
        // the default is left to selectPromotedMethod.
        requestPaymentMethods(
            additionalCallback = { response ->
                promotedMethod = response.promotedPaymentMethods
                if (paymentsSetupFinished) {
                    // Case where Google Pay finished first, or was never offered: this callback is
                    // last and makes the selection.
                    promotedMethod?.let { selectPromotedMethod(callbackAfterPaymentMethodSetup, it) }
                }
            }
        )

    }

    private fun selectPromotedMethod(
        callbackAfterPaymentMethodSetup: (() -> Unit)?,
        methods: PromotedPaymentMethods
    ) {
        // The call runs with PaymentMethod.Blik as the receiver scope for
        // getDefaultSelectedPaymentMethod, which works over the whole list and uses the subclass's
        // promoted hint; with the base implementation that hint is null.
        selectedPaymentMethod = with(PaymentMethod.Blik) {
            paymentMethods.getDefaultSelectedPaymentMethod(
                promotedPaymentMethod = getPromotedDefaultMethodContext(methods)
            )
        }
        // The button and the method row are rebuilt before the caller's callback runs, so the
        // callback sees an up-to-date UI state.
        updatePaySummarySection()
        updatePaymentMethodItem()
        callbackAfterPaymentMethodSetup?.invoke()
    }

    /**
     * Base version gives no promoted hint; subclasses choose which entry of PromotedPaymentMethods
     * applies to their flow.
     */
    protected open fun getPromotedDefaultMethodContext(promotedPaymentMethods: PromotedPaymentMethods): PromotedPaymentMethod? {
        return null
    }

    /**
     * When a subclass returns false, updatePaymentMethodItem clears all method state and the pay
     * button goes to navigateToNewSelectPaymentMethodScreen instead.
     */
    protected open fun shouldAddPaymentSelectionSection(): Boolean = true

    protected abstract fun getActionButtonText(): String

    protected fun parseCurrency(value: Double?): String {
        // Returns an empty string when no currency is cached or when formatting returns null, so a
        // summary row then shows no amount.
        return cacheResolver.currency?.parseDouble(value) ?: ""
    }

    protected fun isCurrentPaymentMethodDisabled(): Boolean {
        // False when nothing is selected; true only when a method exists and reports itself
        // inactive.
        return selectedPaymentMethod?.isActive() == false
    }

    protected fun onAddCard() {
        navigateTo(AddCardEntryDataObject(wayOfAdding = wayOfAdding))
    }

    protected fun createTipsParams(
        selectedTip: PosPaymentTip,
        tips: List<PosPaymentTip>?,
        subtotalAmount: Double,
        taxesAmount: Double,
        onTipSelected: (tip: PosPaymentTip) -> Unit
    ) {
        // A null tips list clears the tip section rather than showing an empty one.
        tipSelectionParams.value = tips
            ?.let {
                // The custom-tip action captures selectedTip, subtotal and taxes as they are at
                // build time, so this has to be called again whenever any of them changes.
                TipSelectionParams.create(
                    tips = it,
                    selected = selectedTip,
                    alreadyPaidLabel = resourcesResolver.getString(R.string.postransactionstatustype_success),
                    onTipSelected = onTipSelected,
                    onCustomTipClicked = { onCustomTipSelected(selectedTip, subtotalAmount, taxesAmount) },
                    customLabel = resourcesResolver.getString(R.string.custom)
                )
            }
    }

    /**
     * Label from a string resource; the defaults are a small bottom padding and a hidden help
     * icon.
     */
    fun createPaymentSummaryItemParams(
        feeInfoResId: Int,
        feeValue: Double?,
        forTotal: Boolean = false,
        bottomPadding: PaymentSummaryItemParams.BottomPadding = PaymentSummaryItemParams.BottomPadding.SMALL,
        helpIcon: ClickableItem = ClickableItem.Hide
    ) = PaymentSummaryItemParams(
        info = resourcesResolver.getString(feeInfoResId),
        value = parseCurrency(feeValue),
        forTotal = forTotal,
        bottomPadding = bottomPadding,
        helpIcon = helpIcon
    )

    /**
     * Label from a plain string, where null becomes empty; it uses an extra-small padding, the
     * primary content color and no help icon.
     */
    protected fun createPaymentSummaryItemParams(
        label: String?,
        value: Double?,
        forTotal: Boolean = false,
        bottomPadding: PaymentSummaryItemParams.BottomPadding = PaymentSummaryItemParams.BottomPadding.EXTRA_SMALL
    ) = PaymentSummaryItemParams(
        info = label.orEmpty(),
        value = parseCurrency(value),
        forTotal = forTotal,
        bottomPadding = bottomPadding,
        textColor = QuameraColor.ContentPrimary
    )

    protected fun updatePaySummarySection() {
        // Google Pay gets its dark branded button and BLIK and Cash App get brand buttons; cards
        // and a null selection get the primary button with the subclass's text.
        paymentButton.value = when (selectedPaymentMethod) {
            is PaymentMethod.GooglePay -> {
                ActionButtonParams.createGooglePay(
                    theme = ActionButtonParams.GooglePayTheme.DARK,
                    onClick = ::onConfirmButtonClicked
                )
            }
            is PaymentMethod.Blik -> {
                ActionButtonParams.createBrandButton(
                    theme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                    text = getActionButtonText(),
                    onClick = ::onConfirmButtonClicked
                )
            }

            is PaymentMethod.CashApp -> {
                ActionButtonParams.createBrandButton(
                    theme = ActionButtonParams.BrandTheme.CASH_APP_BLACK,
                    text = getActionButtonText(),
                    onClick = ::onConfirmButtonClicked
                )
            }

            else -> {
                ActionButtonParams.createPrimary(
                    text = getActionButtonText(),
                    color = ActionButtonParams.PrimaryColor.Sea,
                    onClick = ::onConfirmButtonClicked
                )
            }
        }
        // Refreshed on every call so the deposit note follows the current selection.
        showBottomDepositAgreementInfo.value = shouldShowDepositAgreementInfo()
    }

    /**
     * Read each time the pay button is rebuilt.
     */
    protected abstract fun shouldShowDepositAgreementInfo(): Boolean

    protected fun trackBookingAction(action: BookingCujFlow.Action, additionalAttributes: Map<CujFlow.Attribute, Any> = mapOf()) {
        bookingCujFlow?.let {
            // Does nothing while bookingCujFlow is null; rumParams is read twice, so an override
            // should return the same pair on both calls.
            BookingCujFlowUtils.trackAction(
                flow = it,
                action = action,
                bookingNavigationParams = rumParams()?.first,
                bookingSource = rumParams()?.second,
                externalToolsResolver = externalToolsResolver,
                additionalAttributes = additionalAttributes
            )
        }
    }

    protected fun trackBookingError(stage: BookingCujFlow.Error, exception: Throwable?) {
        bookingCujFlow?.let {
            // The failing stage is attached as an attribute so errors from the cards request and
            // from Google Pay can be told apart.
            CujFlowUtils.trackError(
                flow = it,
                throwable = exception,
                additionalAttributes = mapOf(BookingCujFlow.Attribute.ERROR_STAGE to stage),
                externalToolsResolver = externalToolsResolver
            )
        }
    }
    // endregion

    // region === Network calls ===
    private fun requestPaymentMethods(
        newCardAdded: Boolean = false,
        additionalCallback: (PaymentMethodsResponse) -> Unit = {},
    ) {
        // Only the first page of 20 saved methods is fetched; any beyond that do not appear in
        // paymentMethods.
        resolve(
            requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java).get(
                page = 1,
                perPage = 20
            ),
            callback = { response: PaymentMethodsResponse ->
                updateCardsPaymentMethods(response.paymentMethods.orEmpty(), newCardAdded)
                if (newCardAdded) {
                    // After a new card is saved, updateCardsPaymentMethods has already chosen it,
                    // so the row and button are rebuilt here; the plain setup path leaves this to
                    // selectPromotedMethod.
                    updatePaymentMethodItem()
                    updatePaySummarySection()
                }
                additionalCallback(response)
            },
            errorCallback = {
                trackBookingError(BookingCujFlow.Error.PAYMENT_METHODS, it.exception)
                when (val exception = it.exception) {
                    is RequestConnectionException -> {
                        // Only connection errors are inspected; any other failure is tracked and
                        // otherwise ignored.
                        val errors = exception.errors
                        // An error on the access_token field is treated as an expired session.
                        if (errors.any { error -> error.field.equals("access_token") }) {
                            if (cacheResolver.isLoggedIn) {
                                // Reported before the token is cleared, so the report still
                                // carries the old token.
                                analyticsResolver.reportExpiredSessionToken(accessToken = cacheResolver.accessToken)
                            }
                            cacheResolver.accessToken = ""
                            showSuccessToast(resourcesResolver.getString(R.string.session_error))
                            // Closes the screen with the subclass's login exit object; the base
                            // version throws, see getExitDataObjectForLoginNeeded.
                            finishWithResult(getExitDataObjectForLoginNeeded())
                        }
                    }
                }
            }
        )
    }

    /**
     * Gets the token taken from the Google Pay result; it may be null when the intent or its
     * payment data is missing.
     */
    protected abstract fun handleGooglePaySuccessRequest(googlePayToken: String?)

    protected abstract fun reportEventIfNeeded(eventAction: String)

    /**
     * Null by default, which makes both RUM parameters null in trackBookingAction.
     */
    protected open fun rumParams(): Pair<BookingNavigationParams?, AnalyticsConstants.BookingSource?>? = null

    protected open fun navigateToNewSelectPaymentMethodScreen() {}

    /**
     * Sends the flow to the action for the selected method. Card and Google Pay report events
     * first, BLIK is validated here, Klarna and Cash App call straight through, and with no
     * selection the user is sent to add a card.
     */
    protected fun choosePaymentMethodAndGoToConfirm(
        googlePayTransactionValue: Double?,
        cardPaymentMethodAction: () -> Unit,
        blikPaymentMethodAction: (blikCode: String) -> Unit = {},
        klarnaPaymentMethodAction: () -> Unit = {},
        cashAppPaymentMethodAction: () -> Unit = {},
    ) {
        // Klarna, Cash App and BLIK default to no-ops, so callers only pass actions for the
        // methods their screen offers.
        when (selectedPaymentMethod) {
            is PaymentMethod.Card -> {
                reportEventIfNeeded("proceed_clicked")
                cardPaymentMethodAction.invoke()
            }
            is PaymentMethod.GooglePay -> {
                reportEventIfNeeded("pay_mobile_payment")
                // A null or non-positive amount opens no payment sheet; see onPayByGoogleClicked.
                onPayByGoogleClicked(transactionValue = googlePayTransactionValue)
            }
            is PaymentMethod.Blik -> {
                // Null when no BLIK state exists; the whole branch then does nothing.
                val blikCode = blikCodeState.value?.code
                if (blikCode != null) {
                    // A valid code has exactly 6 characters; for example "" shows the empty error,
                    // "12345" the length error, and "123456" goes on to blikPaymentMethodAction.
                    if (blikCode.length != 6) {
                        updateBlikCodeValidationState(
                            if (blikCode.isEmpty()) {
                                R.string.blik_code_empty_error
                            } else {
                                R.string.blik_code_length_error
                            }
                        )
                        // Scrolls down so the error under the code field is visible, then returns
                        // without calling any action.
                        scrollToBottomEvent.sendInViewModelScope(Unit)
                        return
                    }
                    reportEventIfNeeded("proceed_clicked")
                    blikPaymentMethodAction(blikCode)
                }
            }
            is PaymentMethod.Klarna -> {
                klarnaPaymentMethodAction.invoke()
            }
             is PaymentMethod.CashApp -> {
                 cashAppPaymentMethodAction.invoke()
             }
            else -> {
                reportEventIfNeeded("add_payment_card")
                onAddCard()
            }
        }
    }

    // endregion

    // region === Services data ===
    protected fun updatePaymentMethodItem() {
        // With no selection section, every piece of method state is cleared and the button is
        // rebuilt to match.
        if (shouldAddPaymentSelectionSection().not()) {
            selectedPaymentMethod = null
            paymentMethodItemParams.value = null
            blikCodeState.value = null
            paymentMethods = emptyList()
            updatePaySummarySection()
            return
        }
        // The scroll is scheduled only when the row was hidden before this call, so refreshing a
        // visible row does not scroll again.
        if (paymentMethodItemParams.value == null) {
            postDelayedAction(SCROLL_TO_BOTTOM_DELAY) {
                scrollToBottomEvent.sendInViewModelScope(Unit)
            }
        }
        // A null selection hides the row; the row's click reports the change and opens the method
        // picker.
        paymentMethodItemParams.value = selectedPaymentMethod?.let {
            PaymentMethodItemParams.create(
                false,
                it !is PaymentMethod.Blik,
                it,
                resourcesResolver,
            ) {
                reportEventIfNeeded("change_clicked")
                navigateToSelectPaymentMethod()
            }
        }
        // The existing BLIK state is kept so a typed code survives a refresh; switching away from
        // BLIK drops it, and switching back starts an empty field.
        blikCodeState.value = if (selectedPaymentMethod is PaymentMethod.Blik) (blikCodeState.value ?: BlikCodeState(resourcesResolver)) else null
    }

    // region === Service overrides ===
    open fun onTrySomethingNewTermsClick() {
        navigateTo(
            another = WebViewEntryDataObject(
                url = UrlHelper.getTrySomethingNewTermsUrl(cacheResolver)
            )
        )
    }

    // endregion

    fun onBlikCodeChanged(code: String) {
        // Any non-digit input is ignored, so "12a" leaves the code as it was while "" clears it;
        // length is not limited here but checked on confirm.
        if (!code.all { it.isDigit() } && code.isNotEmpty()) return

        // Has no effect while the BLIK state is null, that is, while BLIK is not selected.
        blikCodeState.value = blikCodeState.value?.copy(
            code = code,
        )
    }

    /**
     * Clearing the error puts back the normal hint under the field.
     */
    fun onBlikCodeErrorCleared() {
        updateBlikCodeValidationState(null)
    }

    private fun updateBlikCodeValidationState(@StringRes errorResId: Int?) {
        // A null id gives the Normal state with the where-to-find hint; any id gives an Error
        // state with that message.
        blikCodeState.value = blikCodeState.value?.copy(
            validationState = errorResId?.let {
                FormLayoutParams.ValidationState.Error(bottomMessage = getString(it))
            } ?: FormLayoutParams.ValidationState.Normal(
                bottomMessage = getString(R.string.blik_code_where_to_find)
            )
        )
    }

    // endregion

    fun onCancellationPolicySpanClicked() {
        // An empty policy string is handled like a missing one and shows the fixed fallback text.
        trackBookingAction(BookingCujFlow.Action.CANCELLATION_POLICY_OPENED)
        reportEventIfNeeded("info_clicked")
        navigateTo(
            another = HintDialogEntryDataObject(
                title = resourcesResolver.getString(R.string.cancellation_policy),
                hint = cancellationPolicy?.takeIf(String::isNotEmpty)
                    ?: resourcesResolver.getString(R.string.booking_deposit_cancellation_policy_empty)
            )
        )
    }

    /**
     * The checks run in a fixed order: consent first, then the selection section, then an inactive
     * method, and only then the subclass's payment start.
     */
    private fun onConfirmButtonClicked() {
        // While consent is pending nothing else runs; requestPostMedicalConsent clears the flag
        // and calls this method again.
        if (shouldShowMedicalConsent) {
            requestMedicalAgreement()
        } else if (shouldAddPaymentSelectionSection().not()) {
            reportEventIfNeeded("proceed_clicked")
            navigateToNewSelectPaymentMethodScreen()
        } else if (isCurrentPaymentMethodDisabled()) {
            navigateToSelectPaymentMethod()
        } else {
            tryToInitiatePayment()
        }
    }

    /**
     * Reached only after every check in onConfirmButtonClicked has passed.
     */
    protected abstract fun tryToInitiatePayment()

    private fun requestMedicalAgreement() {
        resolve(
            requestCall = getRequestEndpoint(MedicalAgreementsRequest::class.java).get(),
            callback = { response: MedicalAgreementsResponse ->
                response.agreements?.find {
                    // If the response has no agreement with this name, no dialog opens and the
                    // click does nothing.
                    it.name == "medical_data_consent"
                }?.let {
                    showMedicalConsentModal(it)
                }
            }
        )
    }

    private fun showMedicalConsentModal(medicalAgreement: Agreement) {
        // Yes stores consent and goes on with the payment; No just closes the dialog and leaves
        // shouldShowMedicalConsent set.
        navigateTo(
            another = ConfirmDialogEntryDataObject(
                image = null,
                header = medicalAgreement.title,
                paragraph = medicalAgreement.description,
                footerText = ConfirmDialogEntryDataObject.FooterTextData(
                    textWithClickableTags = getString(R.string.medical_consent_modal_mandatory_to_book)
                ),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = ::requestPostMedicalConsent
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = {}
                ),
            )
        )
    }

    private fun requestPostMedicalConsent() {
        // The flag is cleared only after the patch succeeds, so a failed request asks for consent
        // again on the next click.
        resolve(
            requestCall = getRequestEndpoint(MedicalAgreementsRequest::class.java)
                .patch(params = MedicalAgreementsParams(medicalDataConsent = true)),
            callback = {
                shouldShowMedicalConsent = false
                onConfirmButtonClicked()
            }
        )
    }

    /**
     * Result codes other than OK and RESULT_ERROR, such as a user cancel, are ignored.
     */
    private fun handleGooglePayRequest(resultCode: Int, data: Any?) {
        // A result that is not an Intent becomes null; the OK branch then passes a token from null
        // payment data.
        val googlePayData = data as? Intent
        when (resultCode) {
            Activity.RESULT_OK -> {
                val paymentData = googlePayData?.let { PaymentData.getFromIntent(it) }
                handleGooglePaySuccessRequest(GooglePayUtils.getToken(paymentData))
            }
            // The error is tracked for RUM and also recorded in Crashlytics, with the status or
            // "unknown error" in the message.
            AutoResolveHelper.RESULT_ERROR -> {
                val status = googlePayData?.let { AutoResolveHelper.getStatusFromIntent(it) }
                val exception = Exception("GPay error: ${status ?: "unknown error"}")
                trackBookingError(BookingCujFlow.Error.GOOGLE_PAY, exception)
                externalToolsResolver.firebaseCrashlyticsRecordException(exception)
            }
        }
    }

    private fun getGooglePayTransaction(value: Double): Task<PaymentData>? {
        // Amounts of zero or less make no request; a null request or a null payments client also
        // gives null.
        return if (value > 0) {
            GooglePayUtils.createPaymentDataRequest(
                total = value,
                cacheResolver = cacheResolver
            )?.let { request ->
                googlePayPaymentsClient?.loadPaymentData(request)
            }
        } else null
    }

    private fun checkGooglePayAvailability(callback: (Boolean) -> Unit) {
        // The client is kept in the field because getGooglePayTransaction needs the same instance
        // later.
        googlePayPaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient()
        googlePayPaymentsClient?.let {
            GooglePayUtils.isReadyToPay(it, object : GooglePayUtils.GooglePayListener {
                override fun isReadyToPay(readyToPay: Boolean) = callback(readyToPay)
            })
        }
    }

    /**
     * The task is passed to googlePayInitializeSheet; legacyBeBackWithData handles results that
     * arrive under GOOGLE_PAY_REQUEST_CODE.
     */
    private fun onPayByGoogleClicked(transactionValue: Double?) {
        transactionValue?.also { value ->
            getGooglePayTransaction(value)?.run(externalToolsResolver::googlePayInitializeSheet)
        }
    }

    companion object {
        /**
         * Delay given to postDelayedAction before the scroll, so the newly shown method row can be
         * laid out first.
         */
        protected const val SCROLL_TO_BOTTOM_DELAY = 700
    }

    private fun onCustomTipSelected(tip: PosPaymentTip, subtotalAmount: Double, taxesAmount: Double) {
        // A tip with no amount is passed on as 0.
        navigateTo(
            another = TipSelectionViewModel.EntryDataObject(
                subtotal = subtotalAmount,
                taxesAndFees = taxesAmount,
                selectedTipAmount = tip.amountUnformatted.zeroIfNull()
            )
        )
    }

    fun updateCardsPaymentMethods(
        paymentMethodsFromApi: List<PaymentMethodDetails>,
        isNewCardAdded: Boolean
    ) {
        // Only Stripe entries become card methods; entries from any other provider are dropped.
        val cardMethods = paymentMethodsFromApi
            .filter { it.provider == PaymentProvider.STRIPE }
            .map { PaymentMethod.Card(paymentMethodDetails = it) }
        // Old card entries are swapped for the fresh ones, which go first; non-card methods keep
        // their order. For example [Card a, Blik, GooglePay] with cards b and c from the API
        // becomes [Card b, Card c, Blik, GooglePay].
        paymentMethods = cardMethods + paymentMethods.filterNot { it is PaymentMethod.Card }

        if (isNewCardAdded) {
            // After adding a card, the card whose paymentMethodId compares greatest is selected;
            // with no cards the first method is used, and an empty list gives null.
            selectedPaymentMethod = paymentMethods.filterIsInstance<PaymentMethod.Card>()
                .maxByOrNull { it.paymentMethodDetails.paymentMethodId }
                ?: paymentMethods.firstOrNull()
        }
    }
}
