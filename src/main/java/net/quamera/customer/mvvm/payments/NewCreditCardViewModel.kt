/*
 * Backs a form for adding a new payment card, keeping each field, its error text and the
 * save-button state as Compose state. Every text handler stores its input and recomputes whether
 * all required fields are filled. When the add action is taken, the code validates every field,
 * shows errors for the ones that fail, and opens the confirmation screen with the parsed expiry
 * month and year. A successful confirmation can then send the auto-pay choice to the account
 * before the screen finishes. start must run first, since it sets the country flag, the zip field
 * setup and the auto-pay default that validation and finishing read.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.io.Serializable
import java.util.Calendar
import java.util.regex.Pattern

import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.utils.NavigationUtils

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class NewCreditCardViewModel : BaseViewModel<NewCreditCardViewModel.EntryDataObject>() {

	companion object {
		private const val CHAR_LENGTH_EXPIRY_DATE_MONTH = 2
		private const val YEAR_TO_ADD = 2000
		private const val MONTH_PAD_CHAR = '0'
		/**
		 * Inputs of "", "0" and "1" are kept as typed so the user can still enter a two-digit
		 * month starting with 0 or 1; any other single digit is padded to a full month.
		 */
		private val NON_PADDED_STRINGS = listOf("", "0", "1")
		private const val MIN_CHAR_COUNT_IN_CARD_NUMBER = 15
		private const val MAX_CHAR_COUNT_IN_CARD_NUMBER = 19

		private const val MAX_CHAR_COUNT_IN_EXPIRY_DATE = 4
		private const val MIN_CHAR_COUNT_IN_CVC = 3
		private const val MAX_CHAR_COUNT_IN_CVC = 4
	}

	class EntryDataObject @JvmOverloads constructor(
			val eventProperties: Map<String, Serializable>? = null,
			val isAddingNewCardFromSettings: Boolean = false,
			val wayOfAdding: String? = null,
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD)

	class ExitDataObject : BaseExitDataObject()

	var cardholderName by mutableStateOf("")
	var cardNumber by mutableStateOf("")
	var cardNumberError by mutableStateOf<String?>(null)
	var expiryDate by mutableStateOf("")
	var expiryDateError by mutableStateOf<String?>(null)
	var cvc by mutableStateOf("")
	var cvcError by mutableStateOf<String?>(null)
	var zipCode by mutableStateOf("")
	var zipCodeError by mutableStateOf<String?>(null)
	var zipCodeLabelResId by mutableStateOf<Int?>(null)
	var autoPayChecked by mutableStateOf<Boolean?>(null)
	var saveEnabled by mutableStateOf(false)

	private var eventProperties: Map<String, Serializable>? = null
	private var isAddingNewCardFromSettings: Boolean = false
	private var isApiCountryGB: Boolean = false
	private var zipCodeRegex: Regex? = null
	private var wayOfAdding: String? = null

	private fun getExpiryMonthAndYear(): Pair<Int?, Int?> {
		// The first two characters are the month and the last two are the year, offset by 2000.
		// For example, "0727" gives month 7 and year 2027. An input shorter than four characters,
		// such as "07" or "075", gives no year.
		return expiryDate.take(CHAR_LENGTH_EXPIRY_DATE_MONTH).toIntOrNull() to
				expiryDate.takeIf { it.length == MAX_CHAR_COUNT_IN_EXPIRY_DATE }
					?.takeLast(CHAR_LENGTH_EXPIRY_DATE_MONTH)?.toIntOrNull()?.plus(YEAR_TO_ADD)
	}

	/**
	 * The range is inclusive on both ends, so lengths 15 to 19 pass.
	 */
	private fun isCardNumberValid(): Boolean {
		return cardNumber.length in MIN_CHAR_COUNT_IN_CARD_NUMBER until (MAX_CHAR_COUNT_IN_CARD_NUMBER + 1)
	}

	private fun isCvcValid(): Boolean {
		return cvc.length in MIN_CHAR_COUNT_IN_CVC..MAX_CHAR_COUNT_IN_CVC
	}

	/**
	 * Calendar.MONTH counts from zero, so the entered month is lowered by one before comparing.
	 * For example, if the current date is in March 2025 (currentMonth 2), "0325" gives 2 and
	 * passes, while "0225" gives 1 and fails. A missing month or year fails.
	 */
	private fun isExpiryDateValid(): Boolean {
		val (expiryMonth, expiryYear) = getExpiryMonthAndYear()

		val calendar = localizationHelperResolver.getCalendarInstance()
		val currentYear = calendar.get(Calendar.YEAR)
		return if (expiryYear == currentYear) {
			val currentMonth = calendar.get(Calendar.MONTH)
			expiryMonth?.minus(1) in currentMonth..Calendar.DECEMBER
		} else {
			expiryMonth?.minus(1) in Calendar.JANUARY..Calendar.DECEMBER &&
					expiryYear != null && expiryYear >= currentYear
		}
	}

	/**
	 * The zip is accepted either when it matches the configured pattern or when no zip field is
	 * shown (no label set).
	 */
	private fun isZipCodeValid(): Boolean {
		return zipCodeRegex?.matches(zipCode) == true || zipCodeLabelResId == null
	}

	/**
	 * Events are only sent when a way of adding was given at start. The action string must equal
	 * some entry's action value, because first throws if none matches.
	 */
	private fun reportEvent(eventAction: String) {
		wayOfAdding?.let {
			analyticsResolver.reportMobilePaymentAction(
				MobilePaymentEventAction.entries.first { action -> action.action.value == eventAction },
				MobilePaymentScreenName.ADD_CARD_MOBILE_PAYMENTS,
				it,
				"adyen"
			)
		}
	}

	/**
	 * When auto-pay is null (card added from settings), the screen finishes at once. Otherwise the
	 * flag is sent to the account. On success the returned customer replaces the cached account.
	 * The screen finishes with an OK result whether the request succeeds or fails.
	 */
	private fun requestUpdateAutoPayIfNeeded() {
		fun finish() {
			finishWithResult(ExitDataObject().applyResultOk())
		}

		autoPayChecked?.let { autoPayChecked ->
			resolve(
				getRequestEndpoint(AccountRequest::class.java)
					.putUpdateAccount(Customer(paymentAutoAccept = autoPayChecked)),
				callback = { response ->
					response.customer?.let { customer ->
						cacheResolver.loggedInAccount = customer
					}
					finish()
				},
				errorCallback = {
					finish()
				},
			)
		} ?: run {
			finish()
		}
	}

	private fun setupZipCodeFieldIfNeeded() {
		val config = cacheResolver.getConfig()
		val avs = config?.avs
		// The zip field appears only when the config enables address verification. Otherwise the
		// label stays null, which makes the zip optional in both validation and the save-button
		// check.
		if (avs?.avsEnabled == true) {
			zipCodeLabelResId = if (isApiCountryGB) R.string.post_code else R.string.profile_address_post_code
			zipCodeRegex = avs.avsZipcodeRegexp?.let { Pattern.compile(it).toRegex() }
		}
	}

	private fun updateSaveButtonState() {
		// Only checks that the fields are filled in; format checks wait for validate.
		saveEnabled =
				cardNumber.isNotEmpty() && expiryDate.isNotEmpty() && cardholderName.isNotEmpty() &&
						cvc.isNotEmpty() && (zipCode.isNotEmpty() || zipCodeLabelResId == null)
	}

	/**
	 * Each check runs even after an earlier one fails, so every invalid field gets its error text
	 * in one pass.
	 */
	private fun validate(): Boolean {
		var result = true
		if (!isZipCodeValid()) {
			zipCodeError = resourcesResolver.getString(
				if (isApiCountryGB) R.string.invalid_post_code
				else R.string.invalid_zipcode
			)
			result = false
		}
		if (!isCvcValid()) {
			cvcError = resourcesResolver.getString(R.string.pos_card_code_invalid)
			result = false
		}
		if (!isCardNumberValid()) {
			cardNumberError = resourcesResolver.getString(R.string.pos_card_number_invalid)
			result = false
		}
		if (!isExpiryDateValid()) {
			expiryDateError = resourcesResolver.getString(R.string.invalid_expiry_date)
			result = false
		}
		return result
	}

	override fun backPressed() {
		reportEvent("cancel_clicked")
		finishWithResult(ExitDataObject())
	}

	/**
	 * An exit from the confirmation screen without an OK result leaves this form open, so the user
	 * can edit and try again.
	 */
	override fun beBackWithData(data: CommonExitDataObject) {
		when (data) {
			is PaymentsAttentionGetterViewModel.ExitDataObject -> {
				finishWithResult(ExitDataObject().applyResultOk())
			}

			is NewPaymentMethodConfirmViewModel.ExitDataObject -> {
				if (data.isResultOk()) {
					requestUpdateAutoPayIfNeeded()
				}
			}
		}
	}

	fun onAddCardClicked() {
		if (validate()) {
			reportEvent("proceed_clicked")
			val (expiryMonth, expiryYear) = getExpiryMonthAndYear()
			// Both parts must parse before navigating, because the confirmation screen takes them
			// as non-null numbers.
			if (expiryMonth != null && expiryYear != null) {
				navigateTo(
					NewPaymentMethodConfirmViewModel.EntryDataObject(
						holderName = cardholderName,
						cardNumber = cardNumber,
						cvcCode = cvc,
						expirationMonth = expiryMonth,
						expirationYear = expiryYear,
						zipCode = zipCode,
						eventProperties = eventProperties
					)
				)
			}
		}
	}

	/**
	 * Toggling null leaves it null, so the checkbox has no effect when adding from settings.
	 */
	fun onAutoPayChecked() {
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
				description = resourcesResolver.getString(R.string.pos_card_code_dialog_hint),
				imageId = R.drawable.cvc_hint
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
		// The input is cut to four characters and then padded to at least two, so "7" becomes "07"
		// and "12345" becomes "1234".
		expiryDate =
				if (text !in NON_PADDED_STRINGS) text.take(MAX_CHAR_COUNT_IN_EXPIRY_DATE)
					.padStart(CHAR_LENGTH_EXPIRY_DATE_MONTH, MONTH_PAD_CHAR)
				else text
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
		this.eventProperties = data.eventProperties
		this.isApiCountryGB = cacheResolver.getApiCountry() == "gb"
		this.isAddingNewCardFromSettings = data.isAddingNewCardFromSettings
		this.wayOfAdding = data.wayOfAdding
		// The name is prefilled from the cached account, or left empty if there is none.
		cardholderName = cacheResolver.loggedInAccount?.getName() ?: ""
		// This must run after isApiCountryGB is set, because the label it picks depends on that
		// flag.
		setupZipCodeFieldIfNeeded()
		// Auto-pay starts checked unless the card is being added from settings, where it stays
		// null.
		autoPayChecked = if (!data.isAddingNewCardFromSettings) true else null
		reportEvent("view_opened")
		analyticsResolver.reportAddPaymentCard(eventProperties.orEmpty())
	}
}
