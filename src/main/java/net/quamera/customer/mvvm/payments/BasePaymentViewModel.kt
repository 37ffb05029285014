/*
 * Shared base for payment-screen view models. It publishes the screen's state as flows and
 * channels: pay button, selected-method row, tips, BLIK code field and scroll/focus events. It
 * assembles the payment-method list from BLIK, Google Pay and saved cards and picks a default once
 * both async sources have answered. Confirm clicks pass through medical consent, disabled-method
 * and card ZIP-code checks before reaching the subclass's payment start. Results coming back from
 * child screens and the Google Pay sheet are dispatched to update the selection or reload cards.
 * Subclasses supply the provider choice, button text, analytics and the actual payment calls.
 */
package net.quamera.customer.mvvm.payments

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import java.io.Serializable
import kotlin.jvm.internal.Ref
import net.quamera.customer.R
import net.quamera.customer.data.BlikCodeState
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.medicalagreements.MedicalAgreementsRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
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
import net.quamera.customer.mvvm.bookingpayment.SelectPaymentMethodViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel
import net.quamera.customer.utils.AvsUtils
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.PosUtils
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodItemParams
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Subclasses implement the abstract hooks below. All mutable fields are shared between network
 * callbacks, dialog results and UI listeners, so each update method reads whatever state is
 * current when it runs.
 */
abstract class BasePaymentViewModel <T : BaseEntryDataObject, U : BaseExitDataObject> : BaseViewModel<T>() {

    companion object {
        /**
         * Passed to postDelayedAction before the scroll-to-bottom event that fires while the
         * method row has no params yet.
         */
        protected const val SCROLL_TO_BOTTOM_DELAY = 700
    }

    /**
     * Decides which provider's saved cards are kept (STRIPE vs ADYEN) in updateCardsPaymentMethods
     * and which add-card screen onAddCard opens.
     */
    protected abstract fun isStripe(): Boolean

    val headerText = MutableStateFlow("")

    val appointmentInfoItemParams = MutableStateFlow<AppointmentInfoItemParams?>(null)
    val appointmentSummaryItemParams = MutableStateFlow<AppointmentSummaryParams?>(null)
    val tipSelectionParams = MutableStateFlow<TipSelectionParams?>(null)
    val paymentSummaryItemParams = MutableStateFlow<List<PaymentSummaryItemParams>>(emptyList())
    val paymentMethodItemParams = MutableStateFlow<PaymentMethodItemParams?>(null)
    val paymentButton = MutableStateFlow<ActionButtonParams?>(null)
    val showBottomDepositAgreementInfo = MutableStateFlow(false)
    /**
     * Receives a value after the delayed first-display scroll and on every BLIK validation error
     * in choosePaymentMethodAndGoToConfirm.
     */
    val scrollToBottomEvent = Channel<Unit>()
    /**
     * Non-null only while BLIK is the selected method, since updatePaymentMethodItem creates or
     * clears it; the BLIK listeners copy it and so do nothing while it is null.
     */
    val blikCodeState = MutableStateFlow<BlikCodeState?>(null)
    /**
     * Sent only when BLIK is picked on the method selection screen.
     */
    val requestBlikTextFieldFocusEvent = Channel<Unit>()

    /**
     * Null means no method is chosen: the button falls back to the primary style and confirming
     * opens the add-card flow.
     */
    protected var selectedPaymentMethod: PaymentMethod? = null
    /**
     * After updateCardsPaymentMethods runs, cards come first, followed by the non-card methods
     * (BLIK, Google Pay) in the order they were added.
     */
    protected var paymentMethods: List<PaymentMethod> = emptyList()
    /**
     * Shown in the cancellation policy hint; null or empty falls back to a generic text.
     */
    protected var cancellationPolicy: String? = null
    /**
     * Forwarded to both add-card screens.
     */
    protected var eventProperties: Map<String, Serializable>? = null
    protected var wayOfAdding: String? = null

    // Adyen merchant account used for Google Pay payments.
    protected var googlePayAdyenMerchantAccount: String? = null

    // Medical consent section.
    protected var shouldShowMedicalConsent: Boolean = false

    /**
     * Set when a new card is saved; nothing in this class resets it.
     */
    protected var cardAdded: Boolean = false

    /**
     * Assigned by checkGooglePayAvailability; while null, getGooglePayTransaction yields no task.
     */
    private var googlePayPaymentsClient: PaymentsClient? = null

    protected abstract fun tryToInitiatePayment()
    protected abstract fun getActionButtonText(): String
    protected abstract fun reportEventIfNeeded(eventAction: String)
    /**
     * Receives the token read from the sheet's result intent.
     */
    protected abstract fun handleGooglePaySuccessRequest(googlePayToken: String?)
    /**
     * Returning null (the default) passes no promoted hint to PosUtils when it picks the default
     * method.
     */
    protected open fun getPromotedDefaultMethodContext(
        promotedPaymentMethods: PromotedPaymentMethods
    ): PromotedPaymentMethod? {
        return null
    }
    /**
     * Re-read on every updatePaySummarySection and copied into showBottomDepositAgreementInfo.
     */
    protected abstract fun shouldShowDepositAgreementInfo(): Boolean
    /**
     * Called with the tip returned by TipSelectionViewModel.
     */
    protected abstract fun handleCustomTipSelection(selectedTip: PosPaymentTip?)

    // Set when the hint dialog is opened for the AVS hint. When that dialog returns,
    // the selected card is deleted and the new credit card screen is opened.
    private var hintDialogStartedForAvsHint: Boolean = false

    //region Payment methods

    private fun checkGooglePayAvailability(callback: (isReadyToPay: Boolean) -> Unit) {
        // If the resolver returns no client, the callback is never invoked, so the Google Pay flag
        // in setupPaymentsMethods stays false.
        googlePayPaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient()
        googlePayPaymentsClient?.let {
            GooglePayUtils.isReadyToPay(it, object : GooglePayUtils.GooglePayListener {
                override fun isReadyToPay(readyToPay: Boolean) = callback(readyToPay)
            })
        }
    }

    /**
     * Totals of zero or below yield null, so no sheet is opened; null is also returned when
     * request creation fails or no client is set.
     */
    private fun getGooglePayTransaction(totalPriceUnformatted: Double): Task<PaymentData>? {
        if (totalPriceUnformatted > 0) {
            val paymentDataRequest = GooglePayUtils.createPaymentDataRequest(
                total = totalPriceUnformatted,
                cacheResolver = cacheResolver
            )
            return paymentDataRequest?.let { googlePayPaymentsClient?.loadPaymentData(it) }
        }

        return null
    }

    // This method is used to update payment methods:
    // - step 1: Fetch available payment methods (blik and google pay are added immediately),
    // - step 2: Fetch added user payment cards,
    // - step 3: Select payment method (selected payment method can be a promoted method or a first card).
    protected fun setupPaymentsMethods(
        externalPartners: PosExternalPartners?,
        shouldAddBlik: Boolean = true,
        callbackAfterPaymentMethodSetup: (() -> Unit)? = null
    ) {
        // Cleared before rebuilding so repeated setups start from an empty list and no stale
        // selection.
        selectedPaymentMethod = null
        paymentMethods = emptyList()

        // The two holders are shared by the Google Pay check and the payment-methods request,
        // which may finish in either order. Selection runs on whichever finishes second. If the
        // response arrives first, it stores the promoted methods and skips selection; the later
        // Google Pay callback then selects. If Google Pay finishes first, it only sets the flag
        // and the response selects. A response without promoted methods never selects and never
        // calls the callback.
        val promotedPaymentMethodsResponse: Ref.ObjectRef<PromotedPaymentMethods?> = Ref.ObjectRef()
        val setupGooglePayCompleted: Ref.BooleanRef = Ref.BooleanRef()

        // Runs only once both the Google Pay method and the cards are in the list, then refreshes
        // the button and method row before notifying the caller.
        fun selectPromotedMethod(promotedPaymentMethods: PromotedPaymentMethods) {
            selectedPaymentMethod = with(PosUtils) {
                paymentMethods.getDefaultSelectedPaymentMethod(
                    promotedPaymentMethod = getPromotedDefaultMethodContext(promotedPaymentMethods)
                )
            }
            updatePaySummarySection()
            updatePaymentMethodItem()
            callbackAfterPaymentMethodSetup?.invoke()
        }

        // Add Blik if available.
        if (externalPartners?.blik == true && shouldAddBlik) {
            // Added synchronously, so BLIK precedes Google Pay among the non-card methods.
            paymentMethods = paymentMethods + PaymentMethod.Blik
        }

        // Add Google Pay if available.
        if (externalPartners?.googlePay == true) {
            checkGooglePayAvailability { isReadyToPay ->
                if (isReadyToPay) {
                    paymentMethods = paymentMethods + PaymentMethod.GooglePay
                }
                setupGooglePayCompleted.element = true
                promotedPaymentMethodsResponse.element?.let { promotedPaymentMethods ->
                    selectPromotedMethod(promotedPaymentMethods)
                }
            }
        } else setupGooglePayCompleted.element = true

        // By the time this runs, requestPaymentMethods has already replaced the cards and
        // refreshed the button and row.
        requestPaymentMethods { response ->
            promotedPaymentMethodsResponse.element = response.promotedPaymentMethods
            promotedPaymentMethodsResponse.element?.let { promotedPaymentMethods ->
                // If setup of Google Pay is completed (checking if Google Pay is available ),
                // we can select promoted payment method.
                if (setupGooglePayCompleted.element) selectPromotedMethod(promotedPaymentMethods)
            }
        }

    }

    /**
     * Only the first page of 20 saved methods is requested. On error, only an error on the
     * access_token field is handled here: the token is cleared, a session message is shown and the
     * screen finishes for login.
     */
    private fun requestPaymentMethods(
        newCardAdded: Boolean = false,
        additionalCallback: (PaymentMethodsResponse) -> Unit = {}
    ) {
        resolve(
            getRequestEndpoint(PaymentMethodsRequest::class.java)
                .get(
                    page = 1,
                    perPage = 20
                ),
            callback = { response ->
                updateCardsPaymentMethods(response.paymentMethods.orEmpty(), newCardAdded)
                updatePaySummarySection()
                updatePaymentMethodItem()
                additionalCallback.invoke(response)
            },
            errorCallback = { response ->
                (response.exception as? RequestConnectionException)?.errors?.let { errorsList ->
                    if (!errorsList.isEmpty() && errorsList.firstOrNull { it.field == "access_token" } != null) {
                        // Reported before clearing, so the expired token value is what gets sent.
                        if (cacheResolver.isLoggedIn) {
                            analyticsResolver
                                .reportExpiredSessionToken(accessToken = cacheResolver.accessToken)
                        }
                        cacheResolver.accessToken = ""

                        this.showSuccessToast(resourcesResolver
                            .getString(R.string.session_error))
                        // Throws NotImplementedError unless the subclass overrides
                        // exitDataObjectForLoginNeeded.
                        finishWithResult(exitDataObjectForLoginNeeded)
                    }
                }
            }
        )
    }

    protected open val exitDataObjectForLoginNeeded: BaseExitDataObject
        get() = throw NotImplementedError("Subclass must override this method if used.")

    /**
     * After the delete succeeds, it always opens NewCreditCardViewModel, whatever isStripe
     * returns.
     */
    private fun requestDeletePaymentMethod(paymentMethodId: Int) {
        resolve(
            getRequestEndpoint(PaymentMethodsRequest::class.java).delete(
                paymentMethodId
            ),
            callback = {
                navigateTo(NewCreditCardViewModel.EntryDataObject(eventProperties = eventProperties))
            },
        )
    }

    /**
     * The flag is set before navigating so that beBackWithData can tell the AVS hint's return
     * apart from other hint dialogs.
     */
    private fun showAvsHint() {
        val apiCountry = cacheResolver.getApiCountry()
        hintDialogStartedForAvsHint = true
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(AvsUtils.getAvsHintTitleId(apiCountry)),
                text = getString(AvsUtils.getAvsHintDescriptionId(apiCountry))
            )
        )
    }

    //endregion Payment methods

    //region Payment tips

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

    /**
     * Differs from the label overload: the text comes from a resource, the padding defaults to
     * SMALL and no text color is passed.
     */
    fun createPaymentSummaryItemParams(
        feeInfoResId: Int,
        feeValue: Double?,
        forTotal: Boolean = false,
        bottomPadding: PaymentSummaryItemParams.BottomPadding = PaymentSummaryItemParams.BottomPadding.SMALL
    ) = PaymentSummaryItemParams(
        info = resourcesResolver.getString(feeInfoResId),
        value = parseCurrency(feeValue),
        forTotal = forTotal,
        bottomPadding = bottomPadding
    )

    /**
     * Null tips clear the tip section. The custom-tip action captures selectedTip at creation, so
     * the params must be rebuilt when the selection changes.
     */
    protected fun createTipsParams(
        selectedTip: PosPaymentTip,
        tips: List<PosPaymentTip>?,
        subtotalAmount: Double,
        taxesAmount: Double,
        onTipSelected: (PosPaymentTip) -> Unit,
    ) {
        tipSelectionParams.value = tips?.let {
            TipSelectionParams.create(
                tips = it,
                selected = selectedTip,
                alreadyPaidLabel = resourcesResolver
                    .getString(R.string.postransactionstatustype_success),
                onTipSelected = onTipSelected,
                onCustomTipClicked = {
                    onCustomTipSelected(
                        tip = selectedTip,
                        subtotalAmount = subtotalAmount,
                        taxesAmount = taxesAmount,
                    )
                },
                customLabel = resourcesResolver
                    .getString(R.string.custom)
            )
        }
    }

    //endregion Payment tips

    //region Medical consent

    private fun requestMedicalAgreement() {
        // Looks only for the agreement named "medical_data_consent". If it is missing, no modal
        // appears and the payment does not continue.
        resolve(
            getRequestEndpoint(MedicalAgreementsRequest::class.java)
                .get(),
            callback = {
                val medicalAgreement = it.agreements?.firstOrNull { agreement ->
                    agreement.name == "medical_data_consent"
                }
                medicalAgreement?.let { agreement ->
                    showMedicalConsentModal(agreement)
                }
            },
        )
    }

    /**
     * On success the flag is cleared and the confirm flow runs again, continuing with the
     * disabled-method and ZIP-code checks.
     */
    private fun requestPostMedicalConsent() {
        resolve(
            getRequestEndpoint(MedicalAgreementsRequest::class.java)
                .patch(MedicalAgreementsParams(medicalDataConsent = true)),
            callback = {
                shouldShowMedicalConsent = false
                onConfirmButtonClicked()
            }
        )
    }

    /**
     * The dialog cannot be dismissed. "No" does nothing, so shouldShowMedicalConsent stays true
     * and the next confirm asks again.
     */
    private fun showMedicalConsentModal(medicalAgreement: Agreement) {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                header = medicalAgreement.title,
                paragraph = medicalAgreement.description,
                footerText = ConfirmDialogEntryDataObject.FooterTextData(
                    textWithClickableTags = getString(R.string.medical_consent_modal_mandatory_to_book)
                ),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        requestPostMedicalConsent()
                    }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
                canBeDismissed = false
            )
        )
    }

    //endregion Medical consent

    //region BLIK validation

    private fun updateBlikCodeValidationState(
        errorResId: Int? = null
    ) {
        // A null errorResId restores the Normal state with the where-to-find hint; otherwise the
        // state becomes Error. Nothing happens while blikCodeState is null.
        blikCodeState.value = blikCodeState.value?.copy(
            validationState = errorResId
                ?.let { FormLayoutParams.ValidationState.Error(getString(it)) }
                ?: FormLayoutParams.ValidationState.Normal(getString(R.string.blik_code_where_to_find))
        )
    }

    //endregion BLIK validation

    //region Listeners

    fun onBlikCodeChanged(code: String) {
        // Any non-digit rejects the whole input, e.g. "12a" leaves the previous code in place. An
        // empty string is accepted so the field can be cleared.
        if (code.any { !it.isDigit() } && code.isNotEmpty())
            return
        blikCodeState.value = blikCodeState.value?.copy(code = code)
    }

    /**
     * Restores the normal hint after the UI clears an error.
     */
    fun onBlikCodeErrorCleared() {
        updateBlikCodeValidationState()
    }

    fun onCancellationPolicySpanClicked() {
        reportEventIfNeeded("info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.cancellation_policy),
                text = cancellationPolicy?.takeIf { it.isNotEmpty() }
                    ?: resourcesResolver
                        .getString(R.string.booking_deposit_cancellation_policy_empty)
            )
        )
    }

    //endregion Listeners

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only the Google Pay sheet result is handled here; other request codes go to the subclass
        // hook.
        when (requestCode) {
            // Request code of the Google Pay payment sheet.
            StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE -> handleGooglePayRequest(resultCode, result)
            else -> handleLegacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        }
    }

    /**
     * RESULT_OK forwards the token and RESULT_ERROR is logged to Crashlytics with the status. Any
     * other code, such as a cancel, is ignored.
     */
    private fun handleGooglePayRequest(resultCode: Int, result: Any?) {
        val intentData: Intent? = (result as? Intent)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // A result that is not an Intent leaves paymentData null.
                val paymentData = intentData?.let { PaymentData.getFromIntent(it) }
                handleGooglePaySuccessRequest(
                    googlePayToken = GooglePayUtils.getToken(
                        paymentData = paymentData
                    )
                )
            }

            AutoResolveHelper.RESULT_ERROR -> {
                val status = intentData?.let { AutoResolveHelper.getStatusFromIntent(it) }
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    exception = Exception("GPay error: ${status ?: "unknown error"}")
                )
            }
        }
    }

    protected open fun handleLegacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) = Unit

    /**
     * Routes results from child screens: method selection, add-card, hint dialog and custom tip.
     * Anything else that is a BaseExitDataObject goes to handleBeBackWithData.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectPaymentMethodViewModel.ExitDataObject -> {
                when (data.result) {
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.AddNewCard -> onAddCard()
                    is SelectPaymentMethodViewModel.ExitDataObject.Result.PaymentMethodSelected -> {
                        // Replaces the selection with the method picked from the list and
                        // refreshes the row and button.
                        selectedPaymentMethod = data.result.selectedPaymentMethod
                        updatePaymentMethodItem()
                        updatePaySummarySection()

                        if (selectedPaymentMethod is PaymentMethod.Blik)
                            requestBlikTextFieldFocusEvent.sendInViewModelScope(Unit)
                    }

                    SelectPaymentMethodViewModel.ExitDataObject.Result.Canceled -> Unit // DO_NOTHING
                }
            }
            is StripeAddCardViewModel.ExitDataObject, is NewCreditCardViewModel.ExitDataObject -> {
                // Cards are reloaded only for an OK result; a cancelled add-card leaves the list
                // unchanged.
                if (data.isResultOk())
                    onNewCardAdded()
            }
            is HintDialogExitDataObject -> {
                // This deletes the selected card, which is the one that needed the zip code.
                // Deletion then opens the new card screen.
                if (hintDialogStartedForAvsHint) {
                    // Only a Card selection is deleted; for BLIK, Google Pay or no selection,
                    // closing the AVS hint does nothing.
                    selectedPaymentMethod
                        ?.let { method ->
                            (method as? PaymentMethod.Card)
                                ?.paymentMethodDetails
                                ?.let { card ->
                                    requestDeletePaymentMethod(card.paymentMethodId)
                                }
                        }
                }
                // Reset for every hint dialog return, so a later non-AVS hint such as the
                // cancellation policy never triggers a deletion.
                hintDialogStartedForAvsHint = false
            }
            is TipSelectionViewModel.ExitDataObject -> {
                handleCustomTipSelection(data.selectedTip)
            }
            else -> (data as? BaseExitDataObject)?.let { handleBeBackWithData(it) }
        }
    }

    protected open fun handleBeBackWithData(data: BaseExitDataObject) = Unit

    /**
     * Passes newCardAdded so updateCardsPaymentMethods selects the new card; the button and row
     * are refreshed in the request's callback.
     */
    protected open fun onNewCardAdded() {
        cardAdded = true
        this.showSuccessToast(R.string.pos_card_saved)
        this.requestPaymentMethods(newCardAdded = true)
    }

    /**
     * Example with isStripe false: list [Blik, GooglePay] and API cards 5 (STRIPE), 7 (ADYEN), 9
     * (ADYEN) give [Card 7, Card 9, Blik, GooglePay]. With a new card, Card 9 (highest id) is
     * selected. With no matching card, the first method is selected, here Blik. Without a new
     * card, the selection object is left as it was.
     */
    private fun updateCardsPaymentMethods(paymentMethodsFromApi: List<PaymentMethodDetails>, isNewCardAdded: Boolean) {
        paymentMethods = paymentMethodsFromApi
            // Filter only payment method for current PSP partner.
            .filter { it.provider == if (isStripe()) PaymentProvider.STRIPE else PaymentProvider.ADYEN }
            .map { paymentMethodDetails ->
                PaymentMethod.Card(paymentMethodDetails)
            } + paymentMethods.filterNot { it is PaymentMethod.Card }

        if (isNewCardAdded) {
            // The newly added card is the one with the highest id.
            selectedPaymentMethod =
                paymentMethods.filterIsInstance<PaymentMethod.Card>()
                    .maxByOrNull { it.paymentMethodDetails.paymentMethodId }
                    ?: paymentMethods.firstOrNull()
        }
    }

    /**
     * The button style follows the selected method, and a null selection gets the primary style.
     * Every variant routes clicks to onConfirmButtonClicked.
     */
    protected fun updatePaySummarySection() {

        paymentButton.value = selectedPaymentMethod.let { selectedPaymentMethod ->
            when (selectedPaymentMethod) {
                is PaymentMethod.GooglePay -> ActionButtonParams.createGooglePay(
                    theme = ActionButtonParams.GooglePayTheme.DARK,
                    onClick = { this.onConfirmButtonClicked() }
                )
                is PaymentMethod.Blik -> ActionButtonParams.createBrandButton(
                    theme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                    text = getActionButtonText(),
                    onClick = { this.onConfirmButtonClicked() }
                )
                else -> ActionButtonParams.createPrimary(
                    text = getActionButtonText(),
                    color = ActionButtonParams.PrimaryColor.Sea,
                    onClick = { this.onConfirmButtonClicked() }
                )
            }
        }
        showBottomDepositAgreementInfo.value = shouldShowDepositAgreementInfo()
    }

    /**
     * The scroll is scheduled whenever the row has no params on entry. That includes every call
     * while nothing is selected, not only the first display.
     */
    protected fun updatePaymentMethodItem() {
        if (paymentMethodItemParams.value == null)
            postDelayedAction(SCROLL_TO_BOTTOM_DELAY) {
                scrollToBottomEvent.sendInViewModelScope(Unit)
            }

        paymentMethodItemParams.value = selectedPaymentMethod?.let { paymentMethod ->
            PaymentMethodItemParams.create(
                false,
                paymentMethod !is PaymentMethod.Blik,
                paymentMethod,
                resourcesResolver,
                onMethodClick = {
                    reportEventIfNeeded("change_clicked")
                    navigateToSelectPaymentMethod()
                }
            )
        }

        // An existing state is kept so the typed code survives refreshes. Switching away clears
        // it, so coming back to BLIK starts with an empty code.
        blikCodeState.value = if (selectedPaymentMethod is PaymentMethod.Blik)
            blikCodeState.value ?: BlikCodeState(resourcesResolver = resourcesResolver)
        else null
    }

    /**
     * For BLIK, a null state does nothing. "12345" shows the length error and scrolls down, while
     * "123456" reports the click and runs the BLIK action.
     */
    protected fun choosePaymentMethodAndGoToConfirm(
        googlePayTransactionValue: Double?,
        cardPaymentMethodAction: () -> Unit,
        blikPaymentMethodAction: (blikCode: String) -> Unit = {}
    ) {
        when (selectedPaymentMethod) {
            is PaymentMethod.Card -> {
                reportEventIfNeeded("proceed_clicked")
                cardPaymentMethodAction()
            }
            is PaymentMethod.GooglePay -> {
                reportEventIfNeeded("pay_mobile_payment")
                onPayByGoogleClicked(googlePayTransactionValue)
            }
            is PaymentMethod.Blik -> {
                blikCodeState.value?.code?.let { code ->
                    when {
                        code.isEmpty() -> {
                            updateBlikCodeValidationState(R.string.blik_code_empty_error)
                            scrollToBottomEvent.sendInViewModelScope(Unit)
                        }
                        code.length != 6 -> {
                            updateBlikCodeValidationState(R.string.blik_code_length_error)
                            scrollToBottomEvent.sendInViewModelScope(Unit)
                        }
                        else -> {
                            reportEventIfNeeded("proceed_clicked")
                            blikPaymentMethodAction(code)
                        }
                    }
                }
            }
            else -> {
                // Reached when no method is selected, so confirming starts adding a card.
                reportEventIfNeeded("add_payment_card")
                onAddCard()
            }
        }
    }

    //region Listeners

    private fun onAddCard() {
        PosUtils.navigateToAddCardViewModel(
            viewModel = this,
            isStripe = isStripe(),
            eventProperties = eventProperties,
            wayOfAdding = wayOfAdding
        )
    }

    /**
     * Checks run in order: medical consent first, then a disabled method (which reopens the list),
     * then the ZIP-code question for cards. Non-card methods pass a null card to that check. Only
     * then does tryToInitiatePayment run.
     */
    private fun onConfirmButtonClicked() {
        if (shouldShowMedicalConsent)
            requestMedicalAgreement()
        else if (isCurrentPaymentMethodDisabled())
            navigateToSelectPaymentMethod()
        else {
            val paymentMethodDetails = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails
            if (
                PosUtils.shouldAskForCardZipCode(
                    card = paymentMethodDetails,
                    config = cacheResolver.getConfig()
                )
            )
                showAvsHint()
            else
                tryToInitiatePayment()
        }
    }

    /**
     * A null selection counts as not disabled.
     */
    protected fun isCurrentPaymentMethodDisabled(): Boolean {
        return selectedPaymentMethod != null && !selectedPaymentMethod!!.isActive()
    }

    private fun navigateToSelectPaymentMethod() {
        navigateTo(SelectPaymentMethodViewModel.EntryDataObject(paymentMethods, selectedPaymentMethod))
    }

    /**
     * A null value or no transaction task leaves the sheet closed without any message.
     */
    private fun onPayByGoogleClicked(transactionValue: Double?) {
        transactionValue?.let {
            getGooglePayTransaction(it)?.let { googlePayTransaction: Task<PaymentData> ->
                externalToolsResolver.googlePayInitializeSheet(
                    googlePayTransaction
                )
            }
        }
    }

    private fun onCustomTipSelected(
        tip: PosPaymentTip,
        subtotalAmount: Double,
        taxesAmount: Double,
    ) {
        // A tip without an amount is sent as 0.
        navigateTo(
            TipSelectionViewModel.EntryDataObject(
                subtotal = subtotalAmount,
                taxesAndFees = taxesAmount,
                selectedTipAmount = tip.amountUnformatted.zeroIfNull()
            )
        )
    }

    //endregion Listeners

    //region Helpers

    protected fun parseCurrency(value: Double?): String {
        // A missing currency yields an empty string.
        val currency = cacheResolver.currency
        return currency?.parseDouble(value)
            .orEmpty()
    }

    //endregion Helpers
}
