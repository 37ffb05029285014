/*
 * Collects a new card's holder name, number, CVC, expiry and, when address verification is on, a
 * ZIP or post code, then hands them to the payment-method confirmation screen. Each field keeps a
 * mutable Params object that the text callbacks change in place and post again through its
 * LiveData. The save button tracks only whether the fields are non-empty, while full validation
 * runs when the add button is tapped. After confirmation succeeds, an optional auto-pay account
 * update runs before the screen either finishes or opens the mobile-payment introduction.
 */
package net.quamera.customer.mvvm.payments

import android.app.Activity
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import java.util.regex.Pattern
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.constants.FeatureFlags
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.ExpirationDateParams
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.mobilepayments.NewPaymentMethodConfirmViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.InputWithLabelView
import dataobjects.BaseEntryDataObject
import dataobjects.BaseExitDataObject
import events.Event
import extensions.inRange

class NewCreditCardViewModelOld : BaseViewModel<NewCreditCardViewModelOld.EntryDataObject>() {

    // Data from VC
    private var eventProperties: Map<String, Any>? = null
    /**
     * Analytics events are sent only while this is non-null.
     */
    private var wayOfAdding: String? = null
    private var isAddingNewCardFromSettings = false

    // Computed once
    private var isApiCountryGB = false
    /**
     * Set only when AVS is enabled and the config supplies a pattern; it stays null otherwise.
     */
    private var zipCodeRegex: Pattern? = null

    // State
    private var enableAutoPay: Boolean? = null
    /**
     * Month and year stay 0 until the expiry picker returns, and the picker is opened with these
     * values.
     */
    private var selectedMonth = 0
    private var selectedYear = 0

    // InputWithLabelView params
    private var nameParamsValue = InputWithLabelView.Params("", true)
    private var cardParamsValue = InputWithLabelView.Params("", true)
    private var cvcParamsValue = InputWithLabelView.Params("", true)
    private var expirationDateParamsValue = InputWithLabelView.Params("", true)
    private var zipCodeParamsValue = InputWithLabelView.Params("", true)

    // LiveData
    val focusCardNumber = MutableLiveData<Event<Unit>>()
    val cardParams = MutableLiveData<InputWithLabelView.Params>()
    val zipCodeParams = MutableLiveData<InputWithLabelView.Params>()
    val nameParams = MutableLiveData<InputWithLabelView.Params?>()
    val cvcParams = MutableLiveData<InputWithLabelView.Params>()
    val expireDateParams = MutableLiveData<InputWithLabelView.Params>()
    val focusCvcCode = MutableLiveData<Event<Unit>>()
    val autoPayCheckboxChecked = MutableLiveData<Boolean?>()
    val saveButtonEnabled = MutableLiveData<Boolean>()

    /**
     * Must run before prepareEntryViewParams, which reads isApiCountryGB and
     * isAddingNewCardFromSettings.
     */
    private fun initData(data: EntryDataObject) {
        eventProperties = data.eventProperties
        isApiCountryGB = cachedValuesResolver.apiCountry == "gb"
        isAddingNewCardFromSettings = data.isAddingNewCardFromSettings
        wayOfAdding = data.wayOfAdding
    }

    private fun introduceMobilePaymentOrLeave() {
        // The introduction is shown only when adding from settings and the feature flag is off. In
        // every other case the screen finishes with an OK result.
        if (isAddingNewCardFromSettings &&
            !FeatureFlags.FEATURE_HIDE_COLLECTING_CARD_ATTENTION_GETTERS.isEnabled()
        ) {
            navigateTo(
                another = IntroduceMobilePaymentViewModel.EntryDataObject(IntroduceMobilePaymentViewModel.ScreenVariant.NEW_CARD_FROM_SETTINGS)
            )
        } else {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    private fun isCardNumberValid(): Boolean {
        // The text length is checked against the 18 to 23 character bounds by the inRange
        // extension.
        return cardParamsValue.text?.length.inRange(MIN_CHAR_COUNT_IN_CARD_NUMBER, MAX_CHAR_COUNT_IN_CARD_NUMBER)
    }

    private fun isCvcValid(): Boolean {
        return cvcParamsValue.text?.length.inRange(MIN_CHAR_COUNT_IN_CVC, MAX_CHAR_COUNT_IN_CVC)
    }

    private fun isExpirationDateValid(): Boolean {
        return !expirationDateParamsValue.text.isNullOrEmpty()
    }

    private fun isNameValid(): Boolean {
        return !nameParamsValue.text.isNullOrEmpty()
    }

    private fun isZipCodeValid(): Boolean {
        // A hidden ZIP field always passes. A visible one passes only if its text matches
        // zipCodeRegex, so a visible field with no regex configured never passes.
        return zipCodeParamsValue.text.let { zipCode ->
            zipCode != null && zipCodeRegex?.matcher(zipCode)?.matches() == true
        } || !zipCodeParamsValue.isVisible
    }

    private fun prepareEntryViewParams() {
        // The name field is prefilled only when a logged-in account is cached.
        cachedValuesResolver.loggedInAccount?.let { account ->
            // name
            nameParamsValue.text = account.name
            nameParams.value = nameParamsValue
        }

        // address
        val config = cachedValuesResolver.config
        val isAvsEnabled = config?.avs?.isAvsEnabled == true
        zipCodeParamsValue.isVisible = isAvsEnabled
        if (isAvsEnabled) {
            if (isApiCountryGB) {
                zipCodeParamsValue.label = resourcesResolver.getString(R.string.post_code)
            }
            // The pattern is compiled once here and reused by every later isZipCodeValid call.
            zipCodeRegex = config?.avs?.avsZipcodeRegexp?.let { codeRegex ->
                Pattern.compile(codeRegex)
            }
            // IME options for CVC depends whether ZIP field is visible
            cvcParamsValue.imeOption = EditorInfo.IME_ACTION_NEXT
            cvcParams.value = cvcParamsValue
        } else {
            cvcParamsValue.imeOption = EditorInfo.IME_ACTION_DONE
            cvcParams.value = cvcParamsValue
        }
        zipCodeParams.value = zipCodeParamsValue
        // Auto pay
        enableAutoPay = if (isAddingNewCardFromSettings) null else true
        autoPayCheckboxChecked.value = enableAutoPay
    }

    private fun reportEvent(action: String) {
        wayOfAdding?.let { wayOfAdding ->
            analyticsResolver.reportMobilePaymentAction(
                eventAction = action,
                mobilePaymentProvider = "adyen",
                flowName = "add_card_mobile_payments",
                wayOfAdding = wayOfAdding,
                enableAutoPay = enableAutoPay
            )
        }
    }

    private fun requestUpdateAutoPayIfNeeded() {
        // With auto-pay null, no request is made and the flow goes straight on. Otherwise a
        // successful response or a handled error both continue the same way, and a returned
        // customer replaces the cached account first.
        enableAutoPay?.also { autoPayEnabled ->
            getRequestEndpoint(AccountRequest::class.java).putUpdateAccount(
                Customer(
                    enableAutoPay = autoPayEnabled
                )
            ).resolve({ response ->
                response.customer?.let { account ->
                    cachedValuesResolver.loggedInAccount = account
                }
                introduceMobilePaymentOrLeave()
            }, isErrorHandled = {
                introduceMobilePaymentOrLeave()
            })
        } ?: run {
            introduceMobilePaymentOrLeave()
        }
    }

    private fun updateSaveButtonState() {
        // Only emptiness is checked here. Lengths and the ZIP pattern are enforced by validate
        // when the add button is tapped.
        val isOtherParamsNotEmpty = StringUtils.areAllNotEmpty(
            nameParamsValue.text,
            cardParamsValue.text,
            cvcParamsValue.text,
            expirationDateParamsValue.text
        ) && (
                // Check ZIP only if is visible
                if (zipCodeParamsValue.isVisible) {
                    !zipCodeParamsValue.text.isNullOrEmpty()
                } else {
                    true
                }
                )
        saveButtonEnabled.value = isOtherParamsNotEmpty
    }

    private fun validate(): Boolean {
        // Every check runs without stopping early, so all invalid fields show their errors at
        // once, each posted through its own LiveData.
        var isValid = true
        // ZIP
        if (!isZipCodeValid()) {
            zipCodeParamsValue.errorText =
                resourcesResolver.getString(if (isApiCountryGB) R.string.invalid_post_code else R.string.invalid_zipcode)
            zipCodeParams.value = zipCodeParamsValue
            isValid = false
        }
        // CVC
        if (!isCvcValid()) {
            cvcParamsValue.errorText = resourcesResolver.getString(R.string.pos_card_code_invalid)
            cvcParams.value = cvcParamsValue
            isValid = false
        }
        // Card number
        if (!isCardNumberValid()) {
            cardParamsValue.errorText = resourcesResolver.getString(R.string.pos_card_number_invalid)
            cardParams.value = cardParamsValue
            isValid = false
        }
        // Name
        if (!isNameValid()) {
            nameParamsValue.errorText = resourcesResolver.getString(R.string.no_empty)
            nameParams.value = nameParamsValue
            isValid = false
        }
        // Expire date
        if (!isExpirationDateValid()) {
            expirationDateParamsValue.errorText = resourcesResolver.getString(R.string.no_empty)
            expireDateParams.value = expirationDateParamsValue
            isValid = false
        }
        return isValid
    }

    // region Views input callbacks

    fun onNameTextChanged(nameText: String) {
        // An unchanged value keeps its error text and isn't posted again, while the save-button
        // state is recomputed either way. The same pattern repeats for the other text fields.
        if (nameParamsValue.text != nameText) {
            nameParamsValue.text = nameText
            nameParamsValue.errorText = null
            nameParams.value = nameParamsValue
        }
        updateSaveButtonState()
    }

    fun onCardNumberTextChanged(cardNumberText: String) {
        if (cardParamsValue.text != cardNumberText) {
            cardParamsValue.text = cardNumberText
            cardParamsValue.errorText = null
            cardParams.value = cardParamsValue
        }
        updateSaveButtonState()
    }

    fun onZipCodeTextChanged(zipCode: String) {
        if (zipCodeParamsValue.text != zipCode) {
            zipCodeParamsValue.text = zipCode
            zipCodeParamsValue.errorText = null
            zipCodeParams.value = zipCodeParamsValue
        }
        updateSaveButtonState()
    }

    fun onCvcTextChanged(cvcText: String) {
        if (cvcParamsValue.text != cvcText) {
            cvcParamsValue.text = cvcText
            cvcParamsValue.errorText = null
            cvcParams.value = cvcParamsValue
        }
        updateSaveButtonState()
    }

    fun onExpirationDateClicked() {
        // Before any pick, this opens the picker with month 0 and year 0.
        goToExpirationDateEvent.value = Event(ExpirationDateParams(selectedMonth, selectedYear))
    }

    fun onCheckboxCheckedChanged(isChecked: Boolean) {
        // The guard avoids posting the same value back to the checkbox that reported it.
        if (enableAutoPay != isChecked) {
            enableAutoPay = isChecked
            autoPayCheckboxChecked.value = isChecked
        }
    }

    fun onCvcHelpClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.pos_card_code_hint),
                hint = resourcesResolver.getString(R.string.pos_card_code_dialog_hint),
                imageResId = R.drawable.cvc_hint
            )
        )
    }

    fun onAddCardClicked() {
        // Null field texts are sent as empty strings. Expiry goes as the numeric month and year,
        // not as the formatted text.
        if (validate()) {
            reportEvent("proceed_clicked")
            // Go to checkout
            navigateTo(
                another = NewPaymentMethodConfirmViewModel.EntryDataObject(
                    eventProperties = eventProperties,
                    holderName = nameParamsValue.text ?: "",
                    cardNumber = cardParamsValue.text ?: "",
                    cvcCode = cvcParamsValue.text ?: "",
                    expirationMonth = selectedMonth,
                    expirationYear = selectedYear,
                    zipCode = zipCodeParamsValue.text ?: ""
                )
            )
        }
    }

    // endregion

    // region BaseViewModel

    override fun beBackWithData(data: BaseExitDataObject) {
        // The introduction's exit always finishes this screen as OK. A confirmation that isn't OK
        // leaves the user here to edit the card.
        when (data) {
            is IntroduceMobilePaymentViewModel.ExitDataObject -> {
                finishWithResult(ExitDataObject().applyResultOk())
            }

            is NewPaymentMethodConfirmViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestUpdateAutoPayIfNeeded()
                }
            }
        }
    }

    /**
     * Only request code 81 with RESULT_OK is handled; any other pair is ignored.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver
    ) = when (requestCode to resultCode) {
        // Expiration date picked
        81 to Activity.RESULT_OK -> {
            // Missing extras fall back to 0, which leaves the formatted text non-empty, so the
            // field still counts as filled.
            selectedMonth = legacyResultResolver.getInt(data, "month", 0)
            selectedYear = legacyResultResolver.getInt(data, "year", 0)
            expirationDateParamsValue.text = StringUtils.formatTwoValues(
                StringUtils.formatNumber(selectedMonth),
                selectedYear.toString(),
                StringUtils.Format2Values.SLASH_WITH_SPACES
            )
            expirationDateParamsValue.errorText = null
            expireDateParams.value = expirationDateParamsValue
            updateSaveButtonState()

            // After a date is picked, focus moves to the CVC field through postDelayedAction.
            postDelayedAction {
                focusCvcCode.value = Event(Unit)
            }
        }

        else -> {
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        // Unlike the success paths, this exit object gets no applyResultOk.
        finishWithResult(ExitDataObject())
    }

    /**
     * reportEvent runs after prepareEntryViewParams so the view_opened event carries the auto-pay
     * value set there.
     */
    override fun start(data: EntryDataObject) {
        initData(data)
        prepareEntryViewParams()
        reportEvent("view_opened")
        analyticsResolver.reportAddPaymentCard(
            properties = eventProperties
        )
    }

    // endregion

    // region Entry and exit data objects

    class EntryDataObject @JvmOverloads constructor(
        val eventProperties: Map<String, Any>? = null,
        val isAddingNewCardFromSettings: Boolean = false,
        val wayOfAdding: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD_OLD)

    /**
     * Carries no fields, so the caller reads only the result status.
     */
    class ExitDataObject : BaseExitDataObject()

    // endregion

    companion object {
        /**
         * Bounds for card-number text length, checked by isCardNumberValid.
         */
        private const val MIN_CHAR_COUNT_IN_CARD_NUMBER = 18
        private const val MAX_CHAR_COUNT_IN_CARD_NUMBER = 23
        /**
         * Bounds for CVC text length, checked by isCvcValid.
         */
        private const val MIN_CHAR_COUNT_IN_CVC = 3
        private const val MAX_CHAR_COUNT_IN_CVC = 4
    }
}
