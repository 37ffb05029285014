/*
 * Drives the gift-card purchase screen: it holds the chosen amount, sender and recipient names,
 * message and their field errors as state flows the view observes, and turns them into chip,
 * card-preview and padding state. start must run first, because it assigns the lateinit config and
 * purchase source and seeds the amount that every derived flow waits on. Chip taps, the
 * custom-amount dialog result and the entry data all write into the single amount flow. On
 * continue the names are validated, a create request is posted, and its returned id opens the
 * summary screen; a push with an existing card skips creation and goes to the summary at once.
 */
package net.quamera.customer.mvvm.booksygiftcards

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogHintType
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsCreateRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsHintsRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsHintsResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsCreateParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraGiftCardsBuyViewModel : BaseViewModel<QuameraGiftCardsBuyViewModel.EntryDataObject>() {

    /**
     * Loaded lazily by requestHintsIfNeeded and kept for the rest of the screen's life, so later
     * hint taps need no further request.
     */
    private var hints: QuameraGiftCardsHintsResponse? = null

    internal lateinit var purchaseSource: QuameraGiftCardsUtils.PurchaseSource

    private lateinit var quameraGiftCardsConfig: QuameraGiftCardsConfigResponse

    /**
     * Stays null until start picks a value; the chip and card flows filter out null, so they hold
     * their initial values until then.
     */
    private val amount = MutableStateFlow<Int?>(null)

    val redeemDescription = MutableStateFlow<String?>(null)

    val forSomeoneElseChecked = MutableStateFlow<Boolean>(false)


    val senderName = MutableStateFlow<String>("")
    val senderNameError = MutableStateFlow<String?>(null)

    val recipientName = MutableStateFlow<String>("")
    val recipientNameError = MutableStateFlow<String?>(null)

    val message = MutableStateFlow<String>("")

    val deliveryAlertText = MutableStateFlow<String>("")

    val email = MutableStateFlow<String>("")

    /**
     * Gives the sender field ERROR_PADDING (16) of extra space while an error is shown and 0
     * otherwise; the recipient padding below uses the same rule.
     */
    val senderNamePadding = senderNameError.map {
        when (it != null) {
            true -> ERROR_PADDING
            else -> 0
        }
    }.stateInViewModelScope(0)

    val recipientNamePadding = recipientNameError.mapAsStateInViewModelScope(0) {
        when (it != null) {
            true -> ERROR_PADDING
            else -> 0
        }
    }

    val forSomeoneElseSectionVisible = forSomeoneElseChecked.mapAsStateInViewModelScope(false) {
        it
    }

    /**
     * Builds one chip per configured default value plus a trailing custom-amount chip. A value
     * that cacheResolver.currency cannot format (or a missing currency) drops its chip, but the
     * kept chips still pass their original index, so onChipsSelected reads the matching entry in
     * defaultValues. The custom chip is selected when no default chip matches, e.g. defaults 50,
     * 100, 200 with amount 75 select only the custom chip.
     */
    val chipsParams = amount.filterNotNull().mapAsStateInViewModelScope(emptyList()) { currentAmount ->
        val chipsParams: MutableList<ChipsParams> = quameraGiftCardsConfig.defaultValues.orEmpty()
            .mapIndexedNotNull { index, value ->
                ChipsParams(
                    text = cacheResolver.currency?.parseInt(value) ?: return@mapIndexedNotNull null,
                    color = ChipsParams.Color.White,
                    size = ChipsParams.Size.Large,
                    selected = value == currentAmount,
                    onClick = {
                        onChipsSelected(index = index)
                    }
                )
            }.toMutableList()

        // Added after the default chips so that its selected flag can check whether any of them
        // matched.
        chipsParams.add(
            ChipsParams(
                text = getString(R.string.quamera_gift_card_custom_amount),
                color = ChipsParams.Color.White,
                size = ChipsParams.Size.Large,
                selected = chipsParams.none { it.selected },
                onClick = {
                    onCustomAmountClicked()
                }
            )
        )
        chipsParams
    }

    /**
     * Rebuilds the card front preview on every amount change, using the config set in start.
     */
    val giftCardParams = amount.filterNotNull().mapAsStateInViewModelScope(null) { currentAmount ->
        GiftCardParams.createFrontSide(
            quameraGiftCardsConfig,
            currentAmount,
            resourcesResolver,
            cacheResolver,
        )
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only an accepted amount dialog changes the amount; any other result, or any other
        // returning screen, leaves the state untouched.
        when (data) {
            is AmountDialogExitDataObject -> {
                when (val result = data.result) {
                    is AmountDialogExitDataObject.Result.Accepted -> {
                        amount.value = result.amount
                    }

                    else -> {}
                }
            }
        }
    }

    override fun backPressed() {
        // Back always finishes with an empty exit object, so the caller gets no purchase data.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        purchaseSource = data.purchaseSource
        quameraGiftCardsConfig = data.quameraGiftCardsConfig
        redeemDescription.value = data.quameraGiftCardsConfig.redeemDescription
        // Both texts come from the same config object, read through the entry data and the field
        // just assigned.
        deliveryAlertText.value = quameraGiftCardsConfig.deliveryAlertText ?: ""

        val currentCustomer = cacheResolver.loggedInAccount
        email.value = currentCustomer?.email.orEmpty()

        when (data) {
            is EntryDataObject.Default -> {
                val selectedIndex = quameraGiftCardsConfig.defaultValueSelected
                val values = data.quameraGiftCardsConfig.defaultValues

                // Picks the first default value equal to defaultValueSelected; when none matches,
                // falls back to the entry at TWO_HUNDRED_PLN_INDEX, then to the first value, and
                // leaves amount null if the list is null or empty.
                amount.value = values?.firstOrNull { it == selectedIndex }

                    // safe pick of values with index = 2 which is 200 pln
                    ?: values?.getOrNull(QuameraGiftCardsBuyViewModel.TWO_HUNDRED_PLN_INDEX)

                    ?: values?.firstOrNull()

                // Prefills the sender name from the account's first and last name joined by a
                // space; with no logged-in account it stays empty.
                cacheResolver.loggedInAccount?.also {
                    senderName.value =
                        StringUtils.format2Values(
                            it.firstName,
                            it.lastName,
                            StringUtils.Format2Values.SPACE
                        )
                }
                message.value = quameraGiftCardsConfig.defaultMessage.orEmpty()
            }

            is EntryDataObject.DroppedCardPush -> {
                // The push carries an existing card, so its stored values fill the form instead of
                // the config defaults.
                amount.value = data.giftCardDetails.initialValue?.toInt()

                senderName.value = data.giftCardDetails.senderName.orEmpty()
                recipientName.value = data.giftCardDetails.recipientName.orEmpty()
                message.value = data.giftCardDetails.message.orEmpty()

                // filling for someone else checkbox automatically when push had sender and recipient
                forSomeoneElseChecked.value = senderName.value.isNotEmpty() && recipientName.value.isNotEmpty()

                // Goes straight to the summary with the push's card id, without posting a create
                // request; with no initial value the user stays on this form.
                amount.value?.let {
                    navigateTo(
                        QuameraGiftCardsSummaryViewModel.EntryDataObject(
                            quameraGiftCardsConfig = quameraGiftCardsConfig,
                            giftCardId = data.giftCardDetails.id,
                            amount = it,
                            personalInformation = getPersonalInformation(),
                            purchaseSource = purchaseSource,
                        )
                    )
                }
            }
        }
    }

    fun onForSomeoneElseClicked() {
        // Toggling only flips the flag; existing field errors stay until cleared or recomputed on
        // continue.
        forSomeoneElseChecked.value = !forSomeoneElseChecked.value
    }

    fun onSenderNameChanged(value: String) {
        senderName.value = value
    }

    fun onSenderNameErrorCleared() {
        senderNameError.value = null
    }

    fun onRecipientNameChanged(value: String) {
        recipientName.value = value
    }

    fun onRecipientNameErrorCleared() {
        recipientNameError.value = null
    }

    fun onMessageChanged(value: String) {
        message.value = value
    }

    fun onAboutClicked() {
        requestHintsIfNeeded {
            navigateToHintDialog(
                title = hints?.additionalInfo?.title,
                content = hints?.additionalInfo?.content,
            )
        }
    }

    fun onReturnPolicyClicked() {
        requestHintsIfNeeded {
            navigateToHintDialog(
                title = hints?.returnConditions?.title,
                content = hints?.returnConditions?.content,
            )
        }
    }

    fun onConditionsClicked() {
        // Opens the terms web view only when the configured link is present and not empty.
        StringUtils.letNotEmpty(quameraGiftCardsConfig.termsAndConditionsLink) {
            navigateTo(
                WebViewEntryDataObject(
                    it
                )
            )
        }
    }

    fun onContinueClicked() {
        // Both fields are validated before either result is checked, so both errors appear
        // together on one tap.
        senderNameError.value = getFieldError(
            text = senderName.value,
        )

        recipientNameError.value = getFieldError(
            text = recipientName.value,
        )

        val doesNotHaveErrors = recipientNameError.value == null && senderNameError.value == null
        if (doesNotHaveErrors) {
            requestCreateGiftCard()
        }
    }

    private fun getFieldError(
        text: String,
    ): String? {
        var errorMessage: String? = null

        // Names are only required while the for-someone-else section is on; otherwise every text
        // passes with no error, including an empty one.
        if (forSomeoneElseChecked.value) {
            if (text.isEmpty()) {
                errorMessage = getString(R.string.quamera_gift_cards_empty_field_error)
            } else if (text.length.isMoreThan(MAX_SENDER_AND_RECIPIENT_NAME_LENGTH)) {
                errorMessage = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.quamera_gift_cards_field_too_long),
                    MAX_SENDER_AND_RECIPIENT_NAME_LENGTH
                )
            }
        }
        return errorMessage
    }


    private fun onChipsSelected(index: Int) {
        // An index outside defaultValues, or a null list, returns early and keeps the current
        // amount.
        amount.value = quameraGiftCardsConfig.defaultValues?.getOrNull(index = index) ?: return
    }

    private fun onCustomAmountClicked() {
        val minValue = quameraGiftCardsConfig.minValue
        val maxValue = quameraGiftCardsConfig.maxValue

        // The amount dialog opens only when both min and max are configured, and starts from the
        // current amount.
        safeLet(minValue, maxValue) { min, max ->
            navigateTo(
                AmountDialogEntryDataObject(
                    currentValue = amount.value,
                    minValue = min,
                    maxValue = max,
                )
            )
        }
    }

    private fun navigateToHintDialog(title: String?, content: String?) {
        // The dialog opens only when both title and content exist; the content is rendered as
        // Markdown.
        safeLet(
            title,
            content,
        ) { safeTitle, safeContent ->
            val navigationData = HintDialogEntryDataObject(
                title = safeTitle,
                hint = HintDialogHintType.Markdown(
                    text = safeContent,
                )
            )
            navigateTo(navigationData)
        }
    }

    private fun getPersonalInformation(): PersonalInformation? {
        val information = PersonalInformation(
            senderName = senderName.value,
            recipientName = recipientName.value,
            message = message.value,
        )

        // Returns null when the card is not for someone else, so the create request and the
        // summary then get no names or message even if the fields hold text.
        return if (forSomeoneElseChecked.value) {
            information
        } else null
    }

    private fun requestHintsIfNeeded(callback: () -> Unit) {
        // With no cached hints the request runs first and the callback waits for its response;
        // with hints cached it runs at once.
        if (hints == null) {
            resolve(
                requestCall = getRequestEndpoint<QuameraGiftCardsHintsRequest>().get(),
                callback = {
                    hints = it
                    callback()
                }
            )
        } else {
            callback()
        }
    }

    private fun requestCreateGiftCard() {
        val customer = cacheResolver.loggedInAccount

        // Nothing is sent when the amount or the logged-in customer id is missing.
        safeLet(
            quameraGiftCardsConfig,
            amount.value,
            customer?.id,
        ) { config, currentAmount, customerId ->
            val personalInformation = getPersonalInformation()
            resolve(
                requestCall = getRequestEndpoint<QuameraGiftCardsCreateRequest>().post(
                    QuameraGiftCardsCreateParams(
                        customerId,
                        currentAmount,
                        forSomeoneElseChecked.value,
                        personalInformation?.senderName,
                        personalInformation?.recipientName,
                        personalInformation?.message,
                    )
                ),
                callback = {
                    val id = it.giftCardId ?: return@resolve
                    navigateTo(
                        QuameraGiftCardsSummaryViewModel.EntryDataObject(
                            quameraGiftCardsConfig = config,
                            giftCardId = id,
                            amount = currentAmount,
                            personalInformation = personalInformation,
                            purchaseSource = purchaseSource,
                        )
                    )
                }
            )
        }
    }

    /**
     * The two ways to open the screen: Default starts from config defaults, and DroppedCardPush
     * prefills the form from an existing card and moves on to the summary.
     */
    sealed class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_BUY,
    ) {

        abstract val purchaseSource: QuameraGiftCardsUtils.PurchaseSource
        abstract val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse

        data class Default(
            override val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse,
            override val purchaseSource: QuameraGiftCardsUtils.PurchaseSource = QuameraGiftCardsUtils.PurchaseSource.Wallet
        ) : EntryDataObject()

        data class DroppedCardPush(
            override val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse,
            override val purchaseSource: QuameraGiftCardsUtils.PurchaseSource,
            val giftCardDetails: QuameraGiftCard,
        ) : EntryDataObject()
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * Serializable, and carried in the summary screen's entry data.
     */
    data class PersonalInformation(
        val senderName: String,
        val recipientName: String,
        val message: String,
    ) : Serializable

    companion object {
        /**
         * Fallback position in defaultValues used by start when defaultValueSelected matches no
         * value.
         */
        const val TWO_HUNDRED_PLN_INDEX = 2
        const val MAX_SENDER_AND_RECIPIENT_NAME_LENGTH = 50
        /**
         * Extra space, in the view's own units, added under a name field while its error is
         * visible.
         */
        const val ERROR_PADDING = 16
    }
}
