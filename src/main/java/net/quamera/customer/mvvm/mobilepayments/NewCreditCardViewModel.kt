/*
 * Backs a card-entry form whose fields are Compose state, so the UI reads and writes them
 * directly. start must run first: it reads the entry data and cached config, pre-fills the
 * cardholder name, decides whether a zip code field exists and whether the auto-pay toggle is
 * offered. Each text handler stores its input and recomputes saveEnabled, while full validation
 * waits for onAddCardClicked, which either sets per-field errors or emits the entered data through
 * goToNewPaymentMethodConfirmEvent. Once a legacy result with code 33 and RESULT_OK comes back,
 * the auto-pay choice may be sent to the account, then the screen opens the introduction screen or
 * finishes with an OK result.
 */
package net.quamera.customer.mvvm.mobilepayments

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.Calendar

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.activities.base.BaseExitDataObject
import net.quamera.customer.data.NewPaymentMethodConfirmParams
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.utils.Event
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.utils.NavigationUtils

class NewCreditCardViewModel : BaseViewModel<NewCreditCardViewModel.EntryDataObject>() {

    companion object {
        /**
         * Card number length is accepted from 15 to 19 characters inclusive; only the length is
         * checked.
         */
        private const val MIN_CHAR_COUNT_IN_CARD_NUMBER = 15
        private const val MAX_CHAR_COUNT_IN_CARD_NUMBER = 19
        private const val MIN_CHAR_COUNT_IN_CVC = 3
        private const val MAX_CHAR_COUNT_IN_CVC = 4
        private const val CHAR_LENGTH_EXPIRY_DATE_MONTH = 2
        private const val MAX_CHAR_COUNT_IN_EXPIRY_DATE = 4
        /**
         * A lone "0" or "1" can still become a two-digit month, so it stays as typed; any other
         * single digit, such as "5", is padded to "05".
         */
        private val NON_PADDED_STRINGS = listOf("", "0", "1")
        private const val MONTH_PAD_CHAR = '0'
        private const val YEAR_TO_ADD = 2000
    }

    var cardholderName by mutableStateOf("")
    var cardNumber by mutableStateOf("")
    var cardNumberError by mutableStateOf<String?>(null)
    var expiryDate by mutableStateOf("")
    var expiryDateError by mutableStateOf<String?>(null)
    var cvc by mutableStateOf("")
    var cvcError by mutableStateOf<String?>(null)

    var zipCode by mutableStateOf("")
    var zipCodeLabelResId by mutableStateOf<Int?>(null)
    var zipCodeError by mutableStateOf<String?>(null)
    var autoPayChecked by mutableStateOf<Boolean?>(null)

    var saveEnabled by mutableStateOf(false)

    private var zipCodeRegex: Regex? = null

    private var eventProperties: Map<String, Any>? = null
    private var isAddingNewCardFromSettings: Boolean = false
    private var wayOfAdding: String? = null
    private var isApiCountryGB: Boolean = false

    /**
     * Getting month and year from expiry date.
     *
     * Expiry date is in MMYY format.
     */
    private fun getExpiryMonthAndYear(): Pair<Int?, Int?> {
        // Expects MMYY, so "0527" gives month 5 and year 2027. A shorter value, such as "05" or
        // "052", gives no year.
        val month = expiryDate.take(2).toIntOrNull()
        val year = expiryDate.takeIf { it.length == MAX_CHAR_COUNT_IN_EXPIRY_DATE }?.takeLast(2)?.toIntOrNull()?.plus(YEAR_TO_ADD)
        return month to year
    }

    /**
     * An introduction screen is shown only when adding from settings and the feature flag is off;
     * its result later reaches beBackWithData, which also finishes with OK.
     */
    private fun introduceMobilePaymentOrLeave() {
        if (isAddingNewCardFromSettings && !externalToolsResolver.featureFlagsGet("Feature_HideCollectingCardAttentionGetters")) {
            navigateTo(IntroduceMobilePaymentViewModel.EntryDataObject(IntroduceMobilePaymentViewModel.ScreenVariant.NEW_CARD_FROM_SETTINGS))
        } else {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * The range 15 until 20 is the same as 15..19.
     */
    private fun isCardNumberValid(): Boolean =
        cardNumber.length in MIN_CHAR_COUNT_IN_CARD_NUMBER until (MAX_CHAR_COUNT_IN_CARD_NUMBER + 1)

    private fun isCvcValid(): Boolean =
        cvc.length in MIN_CHAR_COUNT_IN_CVC..MAX_CHAR_COUNT_IN_CVC

    /**
     * Calendar.MONTH is zero-based, hence the minus 1. With today in March 2025 (MONTH 2), "0325"
     * gives 2 in 2..11 and passes, "0225" gives 1 and fails, and "1326" fails because 12 is past
     * DECEMBER. An input without a year, such as "05", never passes, because the year is null.
     */
    private fun isExpiryDateValid(): Boolean {
        val (expiredMonth, expiredYear) = getExpiryMonthAndYear()

        val currentDate = localizationHelperResolver.getCalendarInstance()
        val currentMonth = currentDate[Calendar.MONTH]
        val currentYear = currentDate[Calendar.YEAR]

        return when {
            expiredYear == currentYear -> expiredMonth?.minus(1) in currentMonth..Calendar.DECEMBER

            expiredMonth?.minus(1) in Calendar.JANUARY..Calendar.DECEMBER && expiredYear != null && expiredYear > currentYear ->
                true

            else ->
                false
        }
    }

    /**
     * Passes when no zip code field was set up, or when the whole input matches the configured
     * pattern.
     */
    private fun isZipCodeValid(): Boolean = zipCodeRegex?.matches(zipCode) == true || zipCodeLabelResId == null

    /**
     * Nothing is reported while wayOfAdding is null.
     */
    private fun reportEvent(action: String) {
        wayOfAdding?.let { wayOfAdding ->
            analyticsResolver.reportMobilePaymentAction(
                eventAction = action,
                mobilePaymentScreen = "add_card_mobile_payments",
                mobilePaymentPlaceId = wayOfAdding,
                switchTo = autoPayChecked,
                mobilePaymentProvider = "adyen",
            )
        }
    }

    /**
     * A null autoPayChecked means no toggle was offered, so no account update is sent. When an
     * update is sent, the screen moves on whether it succeeds or fails; only a success whose
     * response carries a customer refreshes the cached account.
     */
    private fun requestUpdateAutoPayIfNeeded() {
        autoPayChecked?.let { autoPayChecked ->
            resolve(
                requestCall = getRequestEndpoint(AccountRequest::class.java).putUpdateAccount(
                    Customer(isAutoPayMobilePayments = autoPayChecked)
                ),
                callback = { response ->
                    response.customer?.let(cachedValuesResolver::setLoggedInAccount)

                    introduceMobilePaymentOrLeave()
                },
                errorCallback = {
                    introduceMobilePaymentOrLeave()
                },
            )
        } ?: introduceMobilePaymentOrLeave()
    }

    /**
     * Runs only when the config has AVS enabled. Setting the label is what makes the zip code
     * field required by updateSaveButtonState and checked by isZipCodeValid.
     */
    private fun setupZipCodeFieldIfNeeded() {
        cachedValuesResolver.config?.avs?.let { avs ->
            if (avs.isAvsEnabled) {
                zipCodeLabelResId = if (isApiCountryGB) R.string.post_code else R.string.profile_address_post_code
                zipCodeRegex = avs.avsZipcodeRegexp?.let { Regex(it) }
            }
        }
    }

    /**
     * Only checks that fields are non-empty, so Save can be enabled for input that validate will
     * still reject.
     */
    private fun updateSaveButtonState() {
        saveEnabled = cardNumber.isNotEmpty() && expiryDate.isNotEmpty() && cardholderName.isNotEmpty() &&
                cvc.isNotEmpty() && (zipCode.isNotEmpty() || zipCodeLabelResId == null)
    }

    /**
     * All four checks always run, with no early return, so every invalid field shows its error at
     * once. Errors are not cleared here; the on…ErrorCleared handlers do that.
     */
    private fun validate(): Boolean {
        var isValid = true

        if (!isZipCodeValid()) {
            zipCodeError = resourcesResolver.getString(
                if (isApiCountryGB) R.string.invalid_post_code else R.string.invalid_zipcode
            )
            isValid = false
        }

        if (!isCvcValid()) {
            cvcError = resourcesResolver.getString(R.string.pos_card_code_invalid)
            isValid = false
        }

        if (!isCardNumberValid()) {
            cardNumberError = resourcesResolver.getString(R.string.pos_card_number_invalid)
            isValid = false
        }

        if (!isExpiryDateValid()) {
            expiryDateError = resourcesResolver.getString(R.string.invalid_expiry_date)
            isValid = false
        }

        return isValid
    }

    /**
     * Finishes without applyResultOk, unlike the paths that end after a card was added.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is IntroduceMobilePaymentViewModel.ExitDataObject ->
                finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only request code 33 with RESULT_OK is handled; any other code or result leaves the
        // screen open.
        when (requestCode) {
            33 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        requestUpdateAutoPayIfNeeded()
                    }
                }
            }
        }
    }

    fun onAddCardClicked() {
        if (validate()) {
            reportEvent("proceed_clicked")

            // A year is always present once validate passes, because the expiry check needs it;
            // the null check lets the smart cast through.
            getExpiryMonthAndYear().let { (month, year) ->
                if (month != null && year != null) {
                    goToNewPaymentMethodConfirmEvent.value =
                        Event(
                            NewPaymentMethodConfirmParams(
                                name = cardholderName,
                                cardNumber = cardNumber,
                                expirationMonth = month,
                                expirationYear = year,
                                cvc = cvc,
                                zipCode = zipCode,
                                eventProperties = eventProperties,
                            )
                        )
                }
            }
        }
    }

    fun onAutoPayChecked() {
        // Flips only a shown toggle; a null value stays null.
        autoPayChecked = autoPayChecked?.not()
    }

    fun onCardNumberErrorCleared() {
        cardNumberError = null
    }

    fun onCardNumberTextChanged(text: String) {
        cardNumber = text
        updateSaveButtonState()
    }

    fun onCvcErrorCleared() {
        cvcError = null
    }

    fun onCvcHelpClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.pos_card_code_hint),
                body = resourcesResolver.getString(R.string.pos_card_code_dialog_hint),
                image = R.drawable.cvc_hint,
            )
        )
    }

    fun onCvcTextChanged(text: String) {
        cvc = text
        updateSaveButtonState()
    }

    fun onExpiryDateErrorCleared() {
        expiryDateError = null
    }

    fun onExpiryDateTextChanged(text: String) {
        // Longer input is cut to the four MMYY characters, so "05271" becomes "0527".
        expiryDate = if (text !in NON_PADDED_STRINGS) {
            text.take(MAX_CHAR_COUNT_IN_EXPIRY_DATE).padStart(CHAR_LENGTH_EXPIRY_DATE_MONTH, MONTH_PAD_CHAR)
        } else {
            text
        }
        updateSaveButtonState()
    }

    fun onNameTextChanged(text: String) {
        cardholderName = text
        updateSaveButtonState()
    }

    fun onZipCodeErrorCleared() {
        zipCodeError = null
    }

    fun onZipCodeTextChanged(text: String) {
        zipCode = text
        updateSaveButtonState()
    }

    override fun start(data: EntryDataObject) {
        eventProperties = data.eventProperties
        // Must be set before setupZipCodeFieldIfNeeded, which picks the post code label from it.
        isApiCountryGB = cachedValuesResolver.apiCountry == "gb"
        isAddingNewCardFromSettings = data.isAddingNewCardFromSettings
        wayOfAdding = data.wayOfAdding
        cardholderName = cachedValuesResolver.loggedInAccount?.name ?: ""

        setupZipCodeFieldIfNeeded()

        // The auto-pay toggle starts checked for every entry point except settings, where it is
        // hidden.
        autoPayChecked = if (!data.isAddingNewCardFromSettings) true else null

        reportEvent("view_opened")
        analyticsResolver.reportAddPaymentCard(eventProperties)
    }

    class EntryDataObject @JvmOverloads constructor(
        val eventProperties: Map<String, Any>? = null,
        val isAddingNewCardFromSettings: Boolean = false,
        val wayOfAdding: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD)

    class ExitDataObject : BaseExitDataObject()

}
