/*
 * Drives a payments screen with two tabs: saved payment methods and payment history, shown as
 * transactions or as baskets depending on a feature flag read in start. When the cached config
 * enables pay-by-app, start begins a Google Pay readiness check and opens the requested tab;
 * otherwise no tab is selected and history is loaded directly. Each tab loads lazily: an outdated
 * flag triggers a request, and its success callback caches the data and calls updateListState,
 * which rebuilds every exposed flow from the cached lists for the selected tab. Results from the
 * add-card, card-details and payment screens mark data outdated or reload it, and history grows by
 * pages of 20 as the user scrolls.
 */
package net.quamera.customer.mvvm.pos

import androidx.annotation.StringRes

import fz.b_2 as EmptyStateParams
import fz.b_2.b_3 as EmptyStateImage
import fz.b_2.c_2.a_2 as EmptyStateContent
import fz.b_2.d_2.b_3 as EmptyStateTexts

import jz.d_2 as ListingBasicParams
import jz.d_2.c_2 as ListingAlignment
import jz.h_2.a_2 as ListingTitleText
import jz.i_2 as ListingTitleParams

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.request.cust.pos.StripePaymentMethodsRequest
import net.quamera.customer.lib.connection.request.cust.pos.basket.BasketRequest
import net.quamera.customer.lib.connection.response.cust.PosTransactionsResponse
import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketsResponse
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import net.quamera.customer.lib.data.cust.pos.basket.Basket
import net.quamera.customer.lib.data.cust.pos.basket.BasketStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel
import net.quamera.customer.mvvm.payments.TransactionPaymentViewModel
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PosPaymentTypesUtils
import net.quamera.customer.utils.PosUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.views.create
import net.quamera.customer.utils.views.createForPaymentMethods
import net.quamera.customer.views.compose.payments.TransactionListingParams

import qz.b_2 as AlertParams
import qz.d_2 as BadgeParams
import qz.d_2.b_2.d_3 as PaymentBadgeSize
import qz.d_2.c_2 as BadgeStyle

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

import sz.b_2 as ColorPalette
import sz.d_2 as TextStyle
import sz.h_2 as CardImageParams
import sz.p_2 as IconParams

import uy.b0_2 as TextJoinUtils
import uy.b0_2.b_2 as TextSeparator
import uy.u_2 as SafeLetUtils

class PaymentsViewModel : BaseViewModel<PaymentsViewModel.EntryDataObject>() {

    /**
     * Content for the selected tab; null until updateListState first runs.
     */
    val state = MutableStateFlow<ListState?>(null)
    /**
     * Null unless the methods tab is selected and at least one method is loaded; otherwise the
     * account's paymentAutoAccept combined with autoPayToggleEnabled.
     */
    val autoPayChecked = MutableStateFlow<Boolean?>(null)
    /**
     * True only while a history page after the first is loading; onScrollEndReached checks it, so
     * only one extra page is requested at a time.
     */
    val showListLoader = MutableStateFlow(false)
    val selectedTab = MutableStateFlow<PaymentsTab?>(null)
    val showAddCardButton = MutableStateFlow(false)
    /**
     * Written only while the methods tab is rendered, so it keeps its last value when the history
     * tab is shown.
     */
    val alertParams = MutableStateFlow<AlertParams?>(null)

    /**
     * Set when a call-for-payment transaction is opened from the list. handleTransactionPayment
     * clears it when a payment result arrives; otherwise beBackToActivity consumes it and reloads.
     */
    private var returningFromPayByApp = false
    private var paymentMethods: List<PaymentMethodDetails> = listOf()
    /**
     * Set by the asynchronous readiness check. When true, a Google Pay row is appended to the
     * methods list and the empty state is never shown.
     */
    private var showGooglePayMethod = false
    /**
     * Server total (count or total, depending on the endpoint), compared with the loaded list size
     * to decide whether more pages exist.
     */
    private var transactionsCount = 0
    /**
     * Read once in start. It selects the basket endpoint and list over the transaction endpoint
     * and list everywhere in this class.
     */
    private var refactorBasketListFeatureFlagEnabled = false

    /**
     * Accumulated history pages: cleared when page 1 arrives, appended for later pages.
     */
    private val transactions = mutableListOf<PosTransaction>()
    private val baskets = mutableListOf<Basket>()
    /**
     * Used only when the basket flag is off; shown ahead of the paged history.
     */
    private var callForPaymentTransactions = listOf<PosTransaction>()
    /**
     * Both flags start true so the first visit to each tab loads from the server. They become
     * false only in success callbacks, so a failed load retries on the next tab click.
     */
    private var transactionsOutdated = true
    private var paymentMethodsOutdated = true
    val autoPayToggleEnabled = MutableStateFlow(true)

    /**
     * The readiness answer may arrive before or after the methods load. It rebuilds the list only
     * when methods are already loaded; otherwise the later methods callback renders with the new
     * flag. Nothing happens if no payments client is available.
     */
    private fun checkGooglePayAvailability() {
        utilsResolver.googlePayUtilsGetPaymentsClient()?.let { paymentsClient ->
            GooglePayUtils.isReadyToPay(paymentsClient) { isAvailable ->
                showGooglePayMethod = isAvailable
                if (!paymentMethodsOutdated) {
                    updateListState()
                }
            }
        }
    }

    private fun paymentMethodsTabSelected() = selectedTab.value == PaymentsTab.PAYMENT_METHODS

    /**
     * A toast is optional, but the methods are always refetched so the list reflects the change.
     */
    private fun handlePaymentMethodsUpdate(successMsgRes: Int?) {
        if (successMsgRes != null) {
            showSuccessToast(successMsgRes)
        }
        requestPaymentMethods()
    }

    /**
     * A null result is ignored, leaving returningFromPayByApp set.
     */
    private fun handleTransactionPayment(result: TransactionPaymentViewModel.Result?) {
        result?.let {
            returningFromPayByApp = false
            // Card data is also reloaded on the next methods tab visit if the payment reports a
            // card change.
            paymentMethodsOutdated = paymentMethodsOutdated || it.cardUpdated()
            // Reloading restarts history from page 1, so already loaded pages are replaced.
            if (it.transactionUpdated()) {
                requestCallForPaymentTransactions()
            }
        }
    }

    /**
     * With the basket flag on, only baskets are loaded. Otherwise it fetches up to 1000
     * call-for-payment transactions in a single page, then the first history page.
     * requestTransactions runs only from this success callback, so the history list is rendered
     * after both requests have returned.
     */
    private fun requestCallForPaymentTransactions() {
        if (refactorBasketListFeatureFlagEnabled) {
            requestTransactions()
        } else {
            resolve(
                getRequestEndpoint(PosTransactionRequest::class.java).getPosTransactions(
                    page = 1,
                    pageSize = 1000,
                    transactionType = PosTransactionType.ALL,
                    paymentType = PosTransactionStatusType.CALL_FOR_PAYMENT_ACTIONS
                ),
                {
                    // Transactions with null or empty receipts are dropped.
                    callForPaymentTransactions =
                        (it.transactions ?: listOf()).filter { transaction ->
                            transaction.receipts?.isNotEmpty() ?: false
                        }
                    requestTransactions()
                },
            )
        }
    }

    /**
     * Null paymentMethods in the response becomes an empty list, which renders the empty state
     * unless Google Pay is available.
     */
    private fun requestPaymentMethods() {
        resolve(
            getRequestEndpoint(StripePaymentMethodsRequest::class.java).get(),
            { response ->
                response.paymentMethods?.let {
                    // Methods marked default are sorted ahead of the rest.
                    paymentMethods =
                        it.map { method -> PosUtils.getAsPaymentMethodDetails(method) }
                            .sortedByDescending { method -> method.default }
                }
                    ?: run { paymentMethods = listOf() }
                paymentMethodsOutdated = false
                updateListState()
            }
        )
    }

    /**
     * Pages are 20 items. The response type matches the endpoint chosen by the flag, so only one
     * branch of the when below runs per flag setting.
     */
    private fun requestTransactions(page: Int = 1) {
        val posTransactionObservable =
            if (refactorBasketListFeatureFlagEnabled) {
                getRequestEndpoint(BasketRequest::class.java).getBaskets(page, 20)
            } else {
                getRequestEndpoint(PosTransactionRequest::class.java).getPosTransactions(
                    page = page,
                    pageSize = 20,
                    transactionType = PosTransactionType.ALL,
                    paymentType = PosTransactionStatusType.NAV_PAYMENT_HISTORY
                )
            }

        // The first page does not use the list loader, so it can't block onScrollEndReached.
        showListLoader.value = page > 1
        resolve(
            posTransactionObservable,
            { response ->
                transactionsOutdated = false
                when (response) {
                    is PosTransactionsResponse -> {
                        transactionsCount = response.count
                        if (page == 1) {
                            // Page 1 replaces the list; later pages append, e.g. page 3 adds items
                            // 41 to 60.
                            transactions.clear()
                        }
                        transactions.addAll(response.transactions ?: listOf())
                    }

                    is BasketsResponse -> {
                        transactionsCount = response.total
                        if (page == 1) {
                            baskets.clear()
                        }
                        baskets.addAll(response.baskets.orEmpty())
                    }
                }
                // Also reset in the error callback, so a failed page leaves scrolling able to
                // retry.
                showListLoader.value = false
                updateListState()
            },
            itemsPage = page == 1,
            errorCallback = {
                showListLoader.value = false
            }
        )
    }

    /**
     * The Google Pay check starts before the tab loads, and the desired tab goes through the click
     * handlers so it follows the same load-or-reuse rules as a user tap.
     */
    private fun setupPaymentsTabsForPosCountries(desiredTab: PaymentsTab) {
        checkGooglePayAvailability()
        when (desiredTab) {
            PaymentsTab.PAYMENT_METHODS -> onPaymentMethodsClicked()
            PaymentsTab.PAYMENT_HISTORY -> onPaymentHistoryClicked()
        }
    }

    /**
     * Uses cached data only and makes no requests. The methods-tab check decides both the add-card
     * button and which list state is built.
     */
    private fun updateListState() {
        showAddCardButton.value = paymentMethodsTabSelected()

        val newState = if (paymentMethodsTabSelected()) {
            alertParams.value = AlertParams.createForPaymentMethods(
                paymentMethods,
                resourcesResolver
            )
            createMethodsListState(paymentMethods)
        } else {
            // Without the flag, call-for-payment transactions are listed first, followed by the
            // paged history.
            if (refactorBasketListFeatureFlagEnabled){
                createBasketListState(baskets)
            } else {
                createTransactionListState(callForPaymentTransactions + transactions)
            }
        }
        state.value = newState
        // Auto pay is blocked while the default payment method is inactive
        autoPayToggleEnabled.value =
            paymentMethods.none { it.default == true && it.internalStatus?.isActive == false }
        // For example, an account with auto-accept on whose default card is inactive gets false,
        // because autoPayToggleEnabled is false.
        val autoPayCheckedValue = if (paymentMethodsTabSelected() && paymentMethods.isNotEmpty())
            (cacheResolver.loggedInAccount?.paymentAutoAccept == true) && autoPayToggleEnabled.value
        else
            null
        autoPayChecked.value = autoPayCheckedValue
    }

    /**
     * The empty state is used only when there are no saved methods and Google Pay is unavailable.
     * Otherwise saved methods come first, each opening card details, and the Google Pay row comes
     * last with no click action.
     */
    private fun createMethodsListState(methods: List<PaymentMethodDetails>): ListState =
        if (methods.isEmpty() && !showGooglePayMethod) {
            ListState.Empty(
                EmptyStateParams(
                    EmptyStateContent(
                        EmptyStateTexts(
                            resourcesResolver.getString(R.string.pos_no_card_added),
                            resourcesResolver.getString(R.string.pos_no_card_added_description)
                        )
                    ),
                    EmptyStateImage.CreditCard
                )
            )
        } else {
            ListState.PaymentMethods(
                buildList {
                    addAll(
                        methods.map {
                            ListingBasicParams.create(
                                dm = it,
                                openDetails = { navigateTo(CardDetailsViewModel.EntryDataObject(it)) },
                                resourcesResolver = resourcesResolver
                            )
                        }
                    )
                    if (showGooglePayMethod) {
                        add(
                            ListingBasicParams(
                                alignment = ListingAlignment.Center,
                                listing = ListingTitleParams(
                                    title = ListingTitleText(
                                        title = resourcesResolver.getString(R.string.poscardtype_google_pay),
                                        style = TextStyle.LabelL
                                    )
                                ),
                                cardImage = CardImageParams(
                                    value = IconParams(
                                        imageRes = R.drawable.payments_cards_gpay,
                                        palette = ColorPalette.Unspecified
                                    )
                                ),
                            )
                        )
                    }
                }
            )
        }

    /**
     * Shared by the basket and transaction lists when they are empty.
     */
    private fun createEmptyTransactionListState() = ListState.Empty(
        EmptyStateParams(
            content = EmptyStateContent(
                texts = EmptyStateTexts(
                    title = getString(R.string.pos_transactions_your_receipts),
                    description = getString(R.string.pos_transactions_list_completed)
                )
            ),
            cardImage = EmptyStateImage.Receipt
        )
    )

    private fun createBasketListState(baskets: List<Basket>): ListState =
        if (baskets.isEmpty()) {
            createEmptyTransactionListState()
        } else {
            ListState.Transactions(baskets.map { createBasketListing(it) })
        }

    /**
     * All values come from paymentsSummary; when it is missing, the amount becomes an empty
     * string. The "blik" icon keeps its own colours, while other icons are tinted
     * ContentSecondary. The only badge shown is Canceled.
     */
    private fun createBasketListing(basket: Basket): TransactionListingParams {
        val paymentsSummary = basket.paymentsSummary
        val paymentTypeCode = paymentsSummary?.paymentType?.code
        val statusCode = paymentsSummary?.status?.code
        val cardImageRes = PosPaymentTypesUtils.getImageForPaymentTypeCode(paymentTypeCode)
        return TransactionListingParams(
            cardImage = IconParams(
                imageRes = cardImageRes,
                palette = if (paymentTypeCode == "blik") ColorPalette.Unspecified else ColorPalette.ContentSecondary
            ),
            date = localizationHelperResolver.formatShortTimeWithShortDate(basket.createdAsDate),
            transactionValue = paymentsSummary?.total?.amountFormatted.orEmpty(),
            badgeParams = createBadgeParamsForPayment(
                textResId = R.string.postransactionstatustype_canceled,
                style = BadgeStyle.Basic
            ).takeIf { statusCode == BasketStatus.CANCELED },
            description = SafeLetUtils.b(
                paymentsSummary?.paymentType?.label,
                basket.businessDetails?.name,
            ) { label, businessName ->
                TextJoinUtils.c(label, businessName, TextSeparator.DOT_WITH_SPACES)
            }.orEmpty(),
            onClick = {
                navigateTo(
                    TransactionNavigatorViewModel.EntryDataObject(
                        transactionId = basket.transactionId,
                        paymentSource = "Transactions_List",
                        basketId = basket.id
                    )
                )
            }
        )
    }

    private fun createTransactionListState(transactions: List<PosTransaction>): ListState =
        if (transactions.isEmpty()) {
            createEmptyTransactionListState()
        } else {
            ListState.Transactions(transactionListingParams = transactions.map { createTransactionListing(it) })
        }

    /**
     * Only the first receipt is used. The date falls back to the transaction's creation date. The
     * amount is the pay-by-app row's amount for a call-for-payment receipt that has one, the
     * already-paid amount for prepayment or quamera_pay, and otherwise the transaction total; null
     * becomes an empty string.
     */
    private fun createTransactionListing(posTransaction: PosTransaction): TransactionListingParams {
        val receipt = posTransaction.receipts?.firstOrNull()
        val paymentTypeCode = receipt?.paymentType?.code
        val cardImageRes = PosPaymentTypesUtils.getImageForPaymentTypeCode(paymentTypeCode)

        return TransactionListingParams(
            cardImage = IconParams(
                imageRes = cardImageRes,
                palette = if (paymentTypeCode == "blik") ColorPalette.Unspecified else ColorPalette.ContentSecondary
            ),
            date = localizationHelperResolver.formatShortTimeWithShortDate(
                receipt?.createdAsDate ?: posTransaction.createAsDate
            ),
            transactionValue = when {
                (receipt?.statusType == PosTransactionStatusType.CALL_FOR_PAYMENT
                        && receipt.rowForPayByApp != null) -> receipt.rowForPayByApp?.amountText
                (listOf("prepayment", "quamera_pay").contains(receipt?.paymentType?.code)) ->
                    receipt?.alreadyPaid

                else -> posTransaction.total
            }.orEmpty(),
            badgeParams = when (receipt?.shortStatus) {
                // A call-for-payment short status gets a warning badge prompting completion;
                // canceled gets a basic badge; any other status gets no badge.
                PosShortTransactionStatusType.CALL_FOR_PAYMENT -> createBadgeParamsForPayment(
                    textResId = R.string.pos_transactions_item_complete_payment,
                    style = BadgeStyle.Warning
                )

                PosShortTransactionStatusType.CANCELED -> createBadgeParamsForPayment(
                    textResId = R.string.postransactionstatustype_canceled,
                    style = BadgeStyle.Basic
                )

                else -> null
            },
            description = SafeLetUtils.b(
                receipt?.paymentType?.label,
                posTransaction.businessName,
            ) { label, businessName ->
                TextJoinUtils.c(label, businessName, TextSeparator.DOT_WITH_SPACES)
            }.orEmpty(),
            onClick = {
                if (PosTransactionStatusType.CALL_FOR_PAYMENT == posTransaction.receipts?.firstOrNull()?.statusType) {
                    // Setting the flag makes beBackToActivity reload history if no payment result
                    // comes back from the navigated screen.
                    analyticsResolver.reportPBASettingsPaymentFinish(posTransaction.id)
                    returningFromPayByApp = true
                }
                navigateTo(
                    TransactionNavigatorViewModel.EntryDataObject(
                        transactionId = posTransaction.id,
                        paymentSource = "Transactions_List",
                    )
                )
            }
        )
    }

    /**
     * Every payment badge uses the same fixed size.
     */
    private fun createBadgeParamsForPayment(
        @StringRes textResId: Int,
        style: BadgeStyle
    ) = BadgeParams(
        text = resourcesResolver.getString(textResId),
        style = style,
        size = PaymentBadgeSize,
    )

    /**
     * A successful add-card shows a toast and reloads. A card-details result reloads unless
     * canceled, with a toast only for edited or removed. A payment result goes to
     * handleTransactionPayment.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is StripeAddCardViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    handlePaymentMethodsUpdate(R.string.pos_card_added)
                }
            }

            is CardDetailsViewModel.ExitDataObject -> {
                if (data.result != CardDetailsViewModel.Result.CANCELED) {
                    val successMessage = when (data.result) {
                        CardDetailsViewModel.Result.EDITED -> R.string.pos_card_edited
                        CardDetailsViewModel.Result.REMOVED -> R.string.pos_payment_method_removed
                        else -> null
                    }
                    handlePaymentMethodsUpdate(successMessage)
                }
            }

            is TransactionPaymentViewModel.ExitDataObject -> {
                handleTransactionPayment(data.result)
            }
        }
    }

    /**
     * The add-card result returns through beBackWithData.
     */
    fun onAddCardClicked() {
        navigateTo(
            StripeAddCardViewModel.EntryDataObject(
                analyticsSource = "add_card_mobile_payments"
            )
        )
    }

    /**
     * The switch updates immediately and is reverted to its previous state if the request fails.
     */
    fun onAutoPayChecked(checked: Boolean) {
        autoPayChecked.value = checked
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java)
                .putUpdateAccount(
                    customer = Customer(null, paymentAutoAccept = checked)
                ),
            callback = { response ->
                response.customer?.also {
                    // Caching the returned customer lets later updateListState calls read the new
                    // paymentAutoAccept value.
                    cacheResolver.loggedInAccount = it
                }
                showSuccessToast(R.string.saved)
            },
            errorCallback = { autoPayChecked.value = !checked }
        )
    }

    fun onHowItWorksClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.pos_how_it_works_header),
                resourcesResolver.getString(R.string.pos_how_it_works_description),
                resourcesResolver.getString(R.string.pos_how_it_works_sub_header),
            )
        )
    }

    /**
     * The history load goes through the call-for-payment chain, so both lists are refreshed
     * together.
     */
    fun onPaymentHistoryClicked() {
        selectedTab.value = PaymentsTab.PAYMENT_HISTORY
        if (transactionsOutdated) {
            requestCallForPaymentTransactions()
        } else {
            updateListState()
        }
    }

    fun onPaymentMethodsClicked() {
        // Hides a history loader that may still be showing, since it belongs only to the history
        // tab.
        showListLoader.value = false
        selectedTab.value = PaymentsTab.PAYMENT_METHODS
        if (paymentMethodsOutdated) {
            requestPaymentMethods()
        } else {
            updateListState()
        }
    }

    /**
     * Requires no page in flight, more items on the server and a non-methods tab; with no tab
     * selected, scrolling still loads pages. The next page follows from the loaded size: 40 loaded
     * with a total of 55 requests page 3. Without the flag, call-for-payment transactions are not
     * counted.
     */
    fun onScrollEndReached() {
        val listSize = if (refactorBasketListFeatureFlagEnabled) baskets.size else transactions.size
        if (!showListLoader.value && transactionsCount > listSize
            && !paymentMethodsTabSelected()) {
            requestTransactions(page = listSize / 20 + 1)
        }
    }

    override fun backPressed() {
        // Leaves with an empty exit object; it carries no data.
        finishWithResult(ExitDataObject())
    }

    /**
     * Runs on return to this screen. The flag is set only when a call-for-payment item was opened
     * and no payment result cleared it, so history is reloaded and methods are reloaded on the
     * next methods-tab visit.
     */
    override fun beBackToActivity() {
        if (returningFromPayByApp) {
            returningFromPayByApp = false
            paymentMethodsOutdated = true
            requestCallForPaymentTransactions()
        }
    }

    /**
     * The feature flag is read first because both load paths below depend on it. Without
     * pay-by-app there are no tabs: selectedTab stays null and only history is loaded.
     */
    override fun start(data: EntryDataObject) {
        refactorBasketListFeatureFlagEnabled =
            externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_CX_BASKET_LIST)
        if (cacheResolver.getConfig()?.posPayByApp == true) {
            setupPaymentsTabsForPosCountries(data.desiredTabForPosCountries)
        } else {
            selectedTab.value = null
            requestTransactions()
        }
    }

    enum class PaymentsTab {
        PAYMENT_METHODS, PAYMENT_HISTORY
    }

    /**
     * The desired tab is used only when the config enables pay-by-app.
     */
    data class EntryDataObject(
        val desiredTabForPosCountries: PaymentsTab = PaymentsTab.PAYMENT_METHODS
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * One variant per kind of content the screen renders; updateListState emits exactly one at a
     * time.
     */
    sealed interface ListState {
        data class PaymentMethods(val listings: List<ListingBasicParams>) : ListState
        data class Transactions(val transactionListingParams: List<TransactionListingParams>) :
            ListState

        data class Empty(val emptyStateParams: EmptyStateParams) : ListState
    }

}
