/*
 * Runs a screen where the customer adds a tip for a staffer after an appointment. On creation it
 * loads the payment options and then the tip configuration, and it finishes the screen if either
 * load fails. The UI observes its state flows. The loaded config and the selected tip are combined
 * into tip rows, and every change of tip or payment option rebuilds the confirm button. Confirming
 * branches on the payment type: a card goes straight to the status screen, while Google Pay first
 * opens a sheet whose result returns through legacyBeBackWithData and navigates after a short
 * delay. Results from the amount dialog, payment selection, add-card and status screens come back
 * through beBackWithData.
 */
package net.quamera.customer.payments.logic.viewmodels.standalonetip

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.AvatarParams.AvatarContent
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogExitDataObject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.payments.R
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.android.utils.CurrencyUtils
import net.quamera.customer.payments.android.utils.GooglePayUtils
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.logic.data.BlikCodeState
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionEntryDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionExitDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipExitDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusEntryDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusExitDataObject
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipRate
import net.quamera.customer.payments.logic.networking.request.StandaloneTipConfigRequest
import net.quamera.customer.payments.logic.networking.response.StandaloneTipConfigResponse
import net.quamera.customer.payments.logic.utils.PaymentOptionsHandler
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The entry data supplies the appointment id, staffer id and entrance path. They are used for the
 * config request, for analytics and for the status screen.
 */
class StandaloneTipViewModel(
    private val data: StandaloneTipEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<StandaloneTipEntryDataObject>(resolvers) {

    /**
     * Holds the loaded payment options and the current selection. The button state, the payment
     * method item and the BLIK field all read from it.
     */
    private val paymentOptionsHandler = PaymentOptionsHandler(this)

    /**
     * May be null, so every use goes through a safe call. It is passed to the payment options
     * request and later loads the Google Pay payment data.
     */
    private val googlePaymentsClient = utilsResolver.googlePayUtilsGetPaymentsClient(cacheResolver)

    /**
     * Stays null until the config request succeeds. Because tipSelectionParams filters out nulls,
     * no tip rows exist before then.
     */
    private val configResponse = MutableStateFlow<StandaloneTipConfigResponse?>(null)
    /**
     * Null means no tip is chosen. Tip holds a preset row and CustomAmount holds a value from the
     * amount dialog, and both carry the amount in cents.
     */
    private val selectedTip = MutableStateFlow<SelectedTip?>(null)

    val businessAvatarContent = MutableStateFlow<AvatarContent?>(null)
    val stafferAvatarContent = MutableStateFlow<AvatarContent?>(null)
    val headerText = MutableStateFlow("")
    val businessNameAndServiceDate = MutableStateFlow("")
    val serviceName = MutableStateFlow("")
    val disclaimerText = MutableStateFlow("")
    val paymentMethodItemParams = MutableStateFlow<PaymentMethodItemParams?>(null)
    val blikCodeState = MutableStateFlow<BlikCodeState?>(null)
    val buttonState = MutableStateFlow<ButtonState?>(null)
    /**
     * Rebuilt whenever the config or the selected tip changes. It starts as null until the first
     * config arrives.
     */
    val tipSelectionParams = combineAsStateInViewModelScope(
        configResponse.filterNotNull(),
        selectedTip,
        null,
        onNewValue = ::createTipSectionParams,
    )

    /**
     * Sent when user returns from payment options selection dialog after choosing BLIK method.
     * Used to focus the BLIK code text field.
     */
    val requestBlikTextFieldFocusEvent = Channel<Unit>()

    /* Init */

    init {
        // requestPaymentOptions suspends, so the config request is sent only after the payment
        // options call has returned.
        viewModelScope.launch {
            requestPaymentOptions()
            requestStandaloneTipConfig()
        }
    }

    /* Lifecycle */

    override fun beBackWithData(data: CommonExitDataObject) {
        // Routes results from the screens this view model opened.
        when (data) {
            is AmountDialogExitDataObject -> {
                val result = data.result
                if (result is AmountDialogExitDataObject.Result.Accepted) {
                    // The dialog returns a whole-currency amount. It is stored in cents, like
                    // every other amount in selectedTip.
                    val customTipValue = CurrencyUtils.formatWholeCurrencyToCents(result.amount)
                    // Replaces any preset selection. The tip rows then recompute, so every preset
                    // row is unselected and the custom row shows this amount.
                    selectedTip.value = SelectedTip.CustomAmount(customTipValue)
                    updateButtonState()
                }
            }
            is SelectPaymentOptionExitDataObject -> onBackFromPaymentOptions(data.result)
            is AddCardExitDataObject -> {
                // Options are reloaded only when a card was actually added. The reload refreshes
                // the payment item and the button.
                if (data.cardAdded) {
                    viewModelScope.launch {
                        requestPaymentOptions()
                    }
                }
            }
            is StandaloneTipStatusExitDataObject -> {
                // RetryPayment leaves this screen open so the user can confirm again. Any other
                // result finishes the screen, and tipAdded is true only for TipAdded.
                if (data.result != StandaloneTipStatusExitDataObject.Result.RetryPayment) {
                    // Finish unless the user wants to retry the payment
                    finishWithResult(StandaloneTipExitDataObject(tipAdded = data.result == StandaloneTipStatusExitDataObject.Result.TipAdded))
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: BasicLegacyResultResolver,
    ) {
        // Request code 71 is the code whose result comes from the Google Pay sheet opened in
        // onConfirmTipClicked.
        when (requestCode) {
            // Google Pay sheet result
            71 -> {
                GooglePayUtils.handleGooglePayResult(
                    resultCode = resultCode,
                    result = result,
                    externalToolsResolver = externalToolsResolver,
                    onSuccessAction = { paymentData ->
                        paymentData.token.letNotEmpty {
                            viewModelScope.launch {
                                // Waits NAVIGATION_DELAY_AFTER_GOOGLE_PAY_HANDLED, which is 500
                                // ms, before opening the status screen.
                                delay(NAVIGATION_DELAY_AFTER_GOOGLE_PAY_HANDLED)

                                navigateToConfirmation(
                                    paymentMethod = PaymentMethod.createForExternalPaymentMethod(
                                        type = PaymentOptionType.GOOGLE_PAY,
                                        token = it,
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Back counts as a cancel. It reports the event and finishes with a default exit object, the
     * same one used when loading fails.
     */
    override fun backPressed() {
        reportEvent(StandaloneTipEventAction.CANCEL_CLICKED)
        finishWithResult(StandaloneTipExitDataObject())
    }

    /* Input events */

    fun onBlikCodeChanged(code: String) {
        // Input with any non-digit character is ignored, so the field keeps its previous code. An
        // empty string passes the check, because all() is true on an empty string, so clearing the
        // field works.
        val codeIsDigitsOnly = code.all(Char::isDigit)
        if (!codeIsDigitsOnly) return

        // Does nothing while blikCodeState is null, which is the case whenever BLIK is not the
        // selected method.
        blikCodeState.value = blikCodeState.value?.copy(code = code)
    }

    fun onBlikCodeErrorCleared() {
        // With no error id given, the validation state returns to Normal with the help message.
        updateBlikCodeValidationState()
    }

    /* Private */

    private suspend fun requestPaymentOptions() {
        val result = paymentOptionsHandler.requestPaymentOptions(
            paymentSource = "standalone_tip",
            googlePaymentsClient = googlePaymentsClient
        )

        // On success the payment item and the button are rebuilt from the newly loaded options.
        if (result.isSuccess) {
            // Update values in UI
            updatePaymentMethodItem()
            updateButtonState()
        }

        // Finish when payment options couldn't be loaded
        if (result.exceptionOrNull() != null) {
            finishWithResult(StandaloneTipExitDataObject())
        }
    }

    private fun requestStandaloneTipConfig() {
        // The callback stores the config first, then fills the UI, then reports VIEW_OPENED. This
        // order matters because reportEvent reads configResponse to tell whether the staffer has a
        // custom photo.
        resolve(
            requestCall = getRequestEndpoint(StandaloneTipConfigRequest::class.java).getConfig(
                appointmentId = data.appointmentId,
                stafferId = data.stafferId,
            ),
            callback = { response ->
                configResponse.value = response
                setupUiFromStandaloneTipConfig(config = response)
                reportEvent(StandaloneTipEventAction.VIEW_OPENED)
            },
            errorCallback = {
                finishWithResult(StandaloneTipExitDataObject())
            }
        )
    }

    private fun reportEvent(eventAction: StandaloneTipEventAction, amount: Double? = null) {
        // selectedTipRow is derived from the rows currently shown. The index of the selected row
        // becomes null when nothing is selected (-1). Index CUSTOM_TIP_ROW_INDEX maps to
        // "custom_amount". Any other index is combined with "tip_row" as a 1-based number, so
        // index 0 gives row number 1.
        analyticsResolver.reportStandaloneTipAction(
            eventAction = eventAction,
            entrancePath = data.entrancePath,
            selectedTipRow = tipSelectionParams.value
                ?.elements
                ?.indexOfFirst { it.selected }
                ?.takeIf { it >= 0 }
                ?.let { index ->
                    if (index == CUSTOM_TIP_ROW_INDEX) {
                        "custom_amount"
                    } else {
                        StringUtils.format2Values(
                            "tip_row",
                            (index + 1).toString(),
                            StringUtils.Format2Values.UNDERSCORE,
                        )
                    }
                },
            selectedTipAmount = amount,
            paymentMethod = paymentOptionsHandler.getPaymentMethodAnalyticsName() ?: "None",
            isCustomStafferPicture = !configResponse.value?.staffer?.photo.isNullOrEmpty(),
            appointmentId = data.appointmentId,
        )
    }

    private fun setupUiFromStandaloneTipConfig(config: StandaloneTipConfigResponse) {
        // A missing or empty business avatar URL leaves the avatar null.
        businessAvatarContent.value = config.business?.avatarUrl?.letNotEmpty { AvatarContent.Image(it) }
        // The staffer photo is used first. Without one, the initials of the staffer's name are
        // used: the first character, and the second or a space. Initials "A", for example, give
        // the pair ('A', ' ').
        stafferAvatarContent.value = config
            .staffer?.photo
            ?.letNotEmpty { AvatarContent.Image(it) }
            ?: config
                .staffer?.name
                ?.let { StringUtils.getInitials(it) }
                ?.let { AvatarContent.Initials(it.first() to it.getOrElse(1) { ' ' }) }
        // The title string takes the staffer name. With no name, the header is empty.
        headerText.value = config.staffer?.name?.let {
            StringUtils.formatSafe(getString(R.string.payments_standalone_tipping_title), it)
        }.orEmpty()
        // Joins the business name and the appointment date. The date is parsed from its ISO form
        // and formatted as a medium date.
        businessNameAndServiceDate.value = StringUtils.format2Values(
            config.business?.name,
            localizationHelperResolver.formatMediumDate(
                date = config.appointment
                    ?.appointmentDate
                    ?.let { DateFormatUtils.formatAsDate(isoDate = it) }
            ),
            StringUtils.Format2Values.DOT_WITH_SPACES,
        )
        serviceName.value = config.appointment?.serviceName.orEmpty()
        disclaimerText.value = config.staffer?.name?.let {
            StringUtils.formatSafe(getString(R.string.payments_standalone_tipping_detail_invitation), it)
        }.orEmpty()
        // The button is rebuilt once the config is in place.
        updateButtonState()
    }

    private fun createTipSectionParams(
        configResponse: StandaloneTipConfigResponse,
        selectedTip: SelectedTip?,
    ): TipSectionParams {
        // At most MAX_NUMBER_OF_TIPS (3) rates are shown. A null list becomes empty, which also
        // suppresses the custom row.
        val tips = configResponse.tipRates?.take(MAX_NUMBER_OF_TIPS).orEmpty()
        val cacheResolver = cacheResolver
        val resourcesResolver = resourcesResolver
        return TipSectionParams.create(
            tips = tips,
            selected = selectedTip,
            onTipSelected = { newTip ->
                this.selectedTip.value = SelectedTip.Tip(tip = newTip)
                updateButtonState()
            },
            onCustomTipClicked = ::onCustomTipClicked,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
        )
    }

    private fun updateButtonState() {
        val tip = selectedTip.value
        // The checks run in order. A missing payment method wins even when a tip is chosen, and
        // only then does a missing tip disable the button.
        buttonState.value = when {
            paymentOptionsHandler.selectedPaymentOption == null -> {
                ButtonState.NoPaymentMethod(
                    buttonText = getString(R.string.stripe_add_payment_method),
                    onClick = {
                        reportEvent(StandaloneTipEventAction.PAYMENT_METHOD_CLICKED)
                        navigateTo(AddCardEntryDataObject())
                    },
                )
            }
            tip == null -> {
                ButtonState.TipNotSelected(
                    buttonText = getString(R.string.payments_standalone_tipping_button_confirm)
                )
            }
            else -> {
                // A preset rate may have a null amount, in which case no amount is formatted into
                // the text.
                val tipValue = tip.amount
                ButtonState.TipSelected(
                    buttonText = StringUtils.format2Values(
                        getString(R.string.payments_standalone_tipping_button_confirm),
                        cacheResolver.currency?.parseDouble(
                            tipValue?.let { CurrencyUtils.formatCentsToDecimalCurrency(it) },
                            true
                        ),
                        StringUtils.Format2Values.DOT_WITH_SPACES,
                    ),
                    onClick = ::onConfirmTipClicked
                )
            }
        }
    }

    private fun updatePaymentMethodItem() {
        // Tapping the item opens the payment option picker with the current options and the index
        // of the selected one.
        paymentMethodItemParams.value = paymentOptionsHandler.createPaymentMethodItem(
            onMethodClicked = {
                reportEvent(StandaloneTipEventAction.PAYMENT_METHOD_CLICKED)
                navigateTo(
                    SelectPaymentOptionEntryDataObject(
                        paymentOptions = paymentOptionsHandler.paymentOptions,
                        selectedPaymentMethodIndex = paymentOptionsHandler.selectedPaymentOptionIndex,
                    )
                )
            },
            resourcesResolver = resourcesResolver,
        )

        // Update BLIK code field and its error state
        blikCodeState.value = if (paymentOptionsHandler.isBlikSelected()) {
            blikCodeState.value ?: BlikCodeState(
                resourcesResolver = resourcesResolver,
            )
        } else {
            null
        }
    }

    private fun updateBlikCodeValidationState(@StringRes errorResId: Int? = null) {
        // An error id produces an Error state with that message. Null produces a Normal state with
        // the hint on where to find the BLIK code.
        blikCodeState.value = blikCodeState.value?.copy(
            validationState = errorResId
                ?.let { FormLayoutParams.ValidationState.Error(bottomMessage = getString(it)) }
                ?: FormLayoutParams.ValidationState.Normal(bottomMessage = getString(R.string.blik_code_where_to_find)),
        )
    }

    private fun onBackFromPaymentOptions(result: SelectPaymentOptionExitDataObject.Result) {
        when (result) {
            is SelectPaymentOptionExitDataObject.Result.PaymentMethodSelected -> {
                // The picked method becomes the selection, and the payment item and BLIK field are
                // refreshed.
                paymentOptionsHandler.selectedPaymentOption = result.selectedPaymentMethod
                updatePaymentMethodItem()
                if (paymentOptionsHandler.isBlikSelected()) {
                    // Asks the UI to focus the BLIK field right after BLIK is picked.
                    requestBlikTextFieldFocusEvent.sendInViewModelScope(element = Unit)
                }
            }

            is SelectPaymentOptionExitDataObject.Result.AddNewCard -> {
                navigateTo(AddCardEntryDataObject())
            }

            is SelectPaymentOptionExitDataObject.Result.Canceled -> {
                // do nothing
            }
        }
    }

    private fun onConfirmTipClicked() {
        // Nothing happens with no tip selected or with a preset whose amount is null.
        val tipAmountCents = selectedTip.value?.amount ?: return
        val tipAmount = CurrencyUtils.formatCentsToDecimalCurrency(tipAmountCents)
        // A zero amount, such as 0 cents, stops here before any analytics event.
        if (tipAmount <= 0.0) return

        // The proceed event is reported before the payment option check. A missing option then
        // returns silently.
        reportEvent(StandaloneTipEventAction.PROCEED_CLICKED, amount = tipAmount)
        val selectedPaymentOption = paymentOptionsHandler.selectedPaymentOption ?: return
        when (selectedPaymentOption.type) {
            PaymentOptionType.CARD -> {
                // A card option without an id does nothing.
                val cardId = selectedPaymentOption.data?.id ?: return
                navigateToConfirmation(paymentMethod = PaymentMethod.createForCard(cardId = cardId))
            }

            PaymentOptionType.BLIK -> {
                // Nothing to do for BLIK here
            }

            PaymentOptionType.GOOGLE_PAY -> {
                // The payment data request is built from the cached config and the decimal tip
                // amount. If either the request or the client is null, nothing happens. Otherwise
                // the sheet opens, and its result arrives in legacyBeBackWithData with code 71.
                val config = cacheResolver.getConfig()
                val request = GooglePayUtils.createPaymentDataRequest(
                    config = config,
                    total = tipAmount,
                    stripePublishableKey = config?.stripePublicKey,
                )
                if (request != null) {
                    googlePaymentsClient?.loadPaymentData(request)?.let { task ->
                        externalToolsResolver.googlePayInitializeSheet(task = task)
                    }
                }
            }

            else -> {
                // Any other payment type sends the user to add a card.
                navigateTo(AddCardEntryDataObject())
            }
        }
    }

    private fun navigateToConfirmation(paymentMethod: PaymentMethod) {
        // Navigation happens only for amounts above zero, and the amount is passed in cents. The
        // staffer name falls back to an empty string if the config is missing.
        selectedTip.value?.amount?.letMoreThanZero {
            navigateTo(
                StandaloneTipStatusEntryDataObject(
                    appointmentId = data.appointmentId,
                    stafferId = data.stafferId,
                    stafferName = configResponse.value?.staffer?.name.orEmpty(),
                    amount = it,
                    paymentMethod = paymentMethod,
                )
            )
        }
    }

    private fun onCustomTipClicked() {
        reportEvent(StandaloneTipEventAction.CUSTOM_CLICKED)
        // The dialog opens only when the config has both a minimum and a maximum. Otherwise the
        // tap only reports the analytics event.
        safeLet(
            configResponse.value?.tipConfig?.minValue,
            configResponse.value?.tipConfig?.maxValue,
        ) { minValue, maxValue ->
            val currentTipValue = selectedTip.value?.amount?.let {
                // The dialog works in whole units. Cents are converted to a decimal value and
                // truncated by toInt(), so a value of 12.5 becomes 12.
                CurrencyUtils.formatCentsToDecimalCurrency(it).toInt()
            }
            val minTipValue = CurrencyUtils.formatCentsToDecimalCurrency(minValue).toInt()
            val maxTipValue = CurrencyUtils.formatCentsToDecimalCurrency(maxValue).toInt()

            navigateTo(
                AmountDialogEntryDataObject(
                    currentValue = currentTipValue,
                    minValue = minTipValue,
                    maxValue = maxTipValue,
                    analyticsData = AmountDialogEntryDataObject.AnalyticsData.StandaloneTip(
                        appointmentId = data.appointmentId,
                    )
                )
            )
        }
    }

    /* Data classes */

    data class TipSectionParams(
        val elements: List<TipElement>,
    ) {
        /**
         * One tappable tip row. topText is the main label, bottomText is the optional second line,
         * and onClick is run on tap.
         */
        data class TipElement(
            val topText: String,
            val bottomText: String?,
            val selected: Boolean,
            val onClick: () -> Unit,
        )

        companion object {
            /**
             * Builds the preset rows followed by one custom row. The custom row is added only if
             * at least one preset row was built.
             */
            fun create(
                tips: List<StandaloneTipRate>,
                selected: SelectedTip?,
                onTipSelected: (tip: StandaloneTipRate) -> Unit,
                onCustomTipClicked: () -> Unit,
                cacheResolver: BasicCacheResolver,
                resourcesResolver: BasicResourcesResolver,
            ): TipSectionParams {
                fun parseAmount(amount: Double?): String? =
                    cacheResolver.currency?.parseDouble(amount, true)

                // Only a preset selection is matched against the rows. A custom amount never marks
                // a preset row as selected.
                val selectedTip = (selected as? SelectedTip.Tip)?.tip

                return TipSectionParams(
                    elements = buildList {
                        // return@forEach skips a rate whose formatted amount yields no text, for
                        // example when no currency is cached. If every rate is skipped, the custom
                        // row is dropped too.
                        tips.forEach { tip ->
                            add(
                                TipElement(
                                    topText = parseAmount(tip.amountFormatted) ?: return@forEach,
                                    bottomText = StringUtils.formatValue(
                                        value = tip.percentage?.toString(),
                                        format = StringUtils.Format1Value.PERCENT,
                                    ),
                                    selected = tip == selectedTip,
                                    onClick = { onTipSelected(tip) },
                                )
                            )
                        }

                        if (isNotEmpty()) {
                            val customTipText = (selected as? SelectedTip.CustomAmount)
                                ?.amount
                                ?.let { CurrencyUtils.formatCentsToDecimalCurrency(it) }
                                ?.let { parseAmount(it) }
                            // With a custom amount, the amount is the top text and the "custom"
                            // label goes underneath. Without one, the label is the top text and
                            // there is no second line.
                            val (topText, bottomText) = if (customTipText != null) {
                                customTipText to resourcesResolver.getString(R.string.custom)
                            } else {
                                resourcesResolver.getString(R.string.custom) to null
                            }
                            add(
                                TipElement(
                                    topText = topText,
                                    bottomText = bottomText,
                                    selected = customTipText != null,
                                    onClick = onCustomTipClicked,
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Only NoPaymentMethod and TipSelected carry a click action and are enabled. TipNotSelected
     * has no action and is disabled.
     */
    sealed class ButtonState(
        open val onClick: (() -> Unit)?,
        val buttonEnabled: Boolean,
    ) {
        abstract val buttonText: String

        data class NoPaymentMethod(
            override val buttonText: String,
            override val onClick: () -> Unit,
        ) : ButtonState(onClick = onClick, buttonEnabled = true)

        data class TipNotSelected(
            override val buttonText: String,
        ) : ButtonState(onClick = null, buttonEnabled = false)

        data class TipSelected(
            override val buttonText: String,
            override val onClick: () -> Unit,
        ) : ButtonState(onClick = onClick, buttonEnabled = true)
    }

    /**
     * The amount is in cents. A preset takes its amount from the rate, which may be null. A custom
     * amount is never null.
     */
    sealed class SelectedTip(open val amount: Int?) {
        data class Tip(val tip: StandaloneTipRate) : SelectedTip(amount = tip.amount)
        data class CustomAmount(override val amount: Int) : SelectedTip(amount = amount)
    }

    companion object {
        /**
         * Caps the number of preset rows taken from the config.
         */
        private const val MAX_NUMBER_OF_TIPS = 3
        /**
         * Equals the position the custom row takes when three preset rows precede it. The
         * analytics code uses it to report "custom_amount".
         */
        private const val CUSTOM_TIP_ROW_INDEX = 3
        /**
         * The pause between handling the Google Pay result and opening the status screen.
         */
        val NAVIGATION_DELAY_AFTER_GOOGLE_PAY_HANDLED = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
