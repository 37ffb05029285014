/*
 * A view model for a payments screen that shows either the customer's saved payment methods or a
 * paged payment history, and publishes everything the UI renders through MutableStateFlows. start
 * reads feature flags and config, then either picks a tab (pay-by-app countries) or loads history
 * directly with no tab selected. Network callbacks fill private caches (paymentMethods,
 * transactions or baskets, callForPaymentTransactions), clear their outdated flags and call
 * updateListState, which rebuilds state from those caches for the selected tab. Results from card
 * and pay-by-app screens arrive through beBackWithData or beBackToActivity and either mark caches
 * outdated or reload them. The REFACTOR_CX_BASKET_LIST flag switches history between the basket
 * endpoint and the transaction endpoints.
 */
package net.quamera.customer.mvvm.cardmanagement

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.request.cust.pos.StripePaymentMethodsRequest
import net.quamera.customer.lib.connection.request.cust.pos.basket.BasketRequest
import net.quamera.customer.lib.connection.response.cust.PosTransactionsResponse
import net.quamera.customer.lib.connection.response.cust.pos.StripePaymentMethodsResponse
import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketsResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import net.quamera.customer.lib.data.cust.pos.basket.Basket
import net.quamera.customer.lib.data.cust.pos.basket.BasketStatus
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.payments.PayByAppOldViewModel
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppExitDataObject
import net.quamera.customer.utils.GooglePayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PosPaymentTypesUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.views.create
import net.quamera.customer.utils.views.createForPaymentMethods
import net.quamera.customer.views.compose.payments.TransactionListingParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PaymentsViewModel : BaseViewModel<PaymentsViewModel.EntryDataObject>() {

    // Feature flags.
    private var refactorBasketListFeatureFlagEnabled = false

    /**
     * The three shapes the list can take; state holds null until the first build.
     */
    sealed interface ListState {
        data class Empty(
            val emptyStateParams: EmptyStateParams,
        ) : ListState

        data class PaymentMethods(
            val listings: List<ListingBasicParams>,
        ) : ListState

        data class Transactions(
            val transactionListingParams: List<TransactionListingParams>,
        ) : ListState
    }

    enum class PaymentsTab {
        PAYMENT_METHODS,
        PAYMENT_HISTORY,
    }

    /**
     * The desired tab is used only when the config enables posPayByApp; otherwise start ignores it
     * and shows history.
     */
    data class EntryDataObject(
        val desiredTabForPosCountries: PaymentsTab = PaymentsTab.PAYMENT_METHODS,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.PAYMENTS
    )

    /**
     * Dispatches on the exit data type of the screen the user came back from; any other type is
     * ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddCardExitDataObject -> {
                if (data.cardAdded) {
                    handlePaymentMethodsUpdate(R.string.pos_card_added)
                }
            }
            is CardDetailsViewModel.ExitDataObject -> {
                // A canceled result changes nothing; any other result reloads the methods, with a
                // toast only for EDITED or REMOVED.
                if (data.result != CardDetailsViewModel.Result.CANCELED) {
                    val toastMessageRes = when (data.result) {
                        CardDetailsViewModel.Result.EDITED -> R.string.pos_card_edited
                        CardDetailsViewModel.Result.REMOVED -> R.string.pos_payment_method_removed
                        else -> null
                    }
                    handlePaymentMethodsUpdate(toastMessageRes)
                }
            }
            is PayByAppOldViewModel.ExitDataObject -> {
                handleTransactionPayment(data.result)
            }
            is PayByAppExitDataObject -> {
                // Clears the flag set when a pending row was tapped, so beBackToActivity, if it
                // runs after this, does not reload a second time.
                returningFromPayByApp = false
                data.apply {
                    // Only marks the cache stale; the methods are fetched when the payment methods
                    // tab is next opened.
                    if (cardAdded) paymentMethodsOutdated = true
                    if (basketChanged) requestCallForPaymentTransactions()
                    // Navigates on to either the appointment details or the transaction receipt
                    // the pay-by-app flow asked for.
                    viewToNavigate?.let {
                        val entryData = when (it) {
                            is PayByAppExitDataObject.ViewToNavigate.Appointment -> AppointmentDetailsViewModel.EntryDataObject.Default(
                                null,
                                it.appointmentId,
                            )
                            is PayByAppExitDataObject.ViewToNavigate.Receipt -> TransactionNavigatorViewModel.EntryDataObject(
                                transactionId = it.transactionId,
                                paymentSource = "Transactions_List",
                                basketId = it.basketId,
                            )
                        }
                        navigateTo(entryData)
                    }
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    val state = MutableStateFlow<ListState?>(null)

    /**
     * True only while a page after the first is loading; the first page uses the base screen
     * loader instead, through showLoader.
     */
    val showListLoader = MutableStateFlow(false)

    /**
     * Stays null in countries without pay-by-app, in which case paymentMethodsTabSelected is false
     * and the history list is shown.
     */
    val selectedTab = MutableStateFlow<PaymentsTab?>(null)

    val showAddCardButton = MutableStateFlow(false)

    val alertParams = MutableStateFlow<AlertParams?>(null)

    /**
     * Set only for the PL API country; null hides the banner everywhere else.
     */
    var blikPromoImage = MutableStateFlow<Int?>(null)

    /**
     * Filled in asynchronously by the Google Pay readiness check and stays false when no payments
     * client is available.
     */
    private var showGooglePayMethod: Boolean = false

    override fun start(data: EntryDataObject) {
        refactorBasketListFeatureFlagEnabled = externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_CX_BASKET_LIST)
        blikPromoImage.value = (if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_PAY_BADGE_CASHBACK_ONGOING)) {
            R.drawable.blik_quamera_pay_cashback_banner
        } else {
            R.drawable.blik_quamera_pay_banner
        }).takeIf { cacheResolver.getApiCountry() == COUNTRY_PL }
        // The == true comparison treats a missing config the same as pay-by-app being disabled.
        if (cacheResolver.getConfig()?.posPayByApp == true) {
            setupPaymentsTabsForPosCountries(desiredTab = data.desiredTabForPosCountries)
        } else {
            selectedTab.value = null
            // With the basket flag off, this path never fills callForPaymentTransactions, because
            // only requestCallForPaymentTransactions does that.
            requestTransactions()
        }
    }

    /**
     * Tapping a pending-payment row sets returningFromPayByApp before navigating away; on return,
     * methods are marked stale and history is reloaded.
     */
    override fun beBackToActivity() {
        if (returningFromPayByApp) {
            returningFromPayByApp = false
            paymentMethodsOutdated = true
            requestCallForPaymentTransactions()
        }
    }

    fun onAddCardClicked() {
        navigateTo(
            another = AddCardEntryDataObject(wayOfAdding = "add_card_mobile_payments")
        )
    }

    fun onHowItWorksClicked() {
        navigateTo(another = HintDialogEntryDataObject(
            title = resourcesResolver.getString(R.string.pos_how_it_works_header),
            hint = resourcesResolver.getString(R.string.pos_how_it_works_description),
            subtitle = resourcesResolver.getString(R.string.pos_how_it_works_sub_header),
        ))
    }

    /**
     * transactionsOutdated starts true and is set false by every successful history response, and
     * nothing shown here sets it back to true, so after the first load tab switches reuse the
     * cached list.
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
        // Hides the paging loader that a history page request may still have showing, since it
        // does not belong on this tab.
        showListLoader.value = false
        selectedTab.value = PaymentsTab.PAYMENT_METHODS
        if (paymentMethodsOutdated) {
            requestPaymentMethods()
        } else {
            updateListState()
        }
    }

    /**
     * Loads the next page when more items exist on the server. Example: 20 loaded and a total of
     * 45 requests page 20 / 20 + 1 = 2; 40 loaded requests page 3. The loader check stops a second
     * request for the same page. With the flag off, the count covers only the paged transactions,
     * not the call-for-payment ones.
     */
    fun onScrollEndReached() {
        val currentTransactionsCount = if (refactorBasketListFeatureFlagEnabled) baskets.size else transactions.size
        if (!showListLoader.value && transactionsCount > currentTransactionsCount && !paymentMethodsTabSelected()) {
            requestTransactions(page = currentTransactionsCount / PAGE_SIZE + 1)
        }
    }

    private fun setupPaymentsTabsForPosCountries(desiredTab: PaymentsTab) {
        // The readiness check starts before the tab loads. Its callback rebuilds the list only
        // once the methods have loaded, so it cannot show an empty state before the request
        // returns.
        checkGooglePayAvailability()
        when (desiredTab) {
            PaymentsTab.PAYMENT_METHODS -> onPaymentMethodsClicked()
            PaymentsTab.PAYMENT_HISTORY -> onPaymentHistoryClicked()
        }
    }

    private fun checkGooglePayAvailability() {
        // A null payments client skips the check, leaving showGooglePayMethod false.
        utilsResolver.googlePayUtilsGetPaymentsClient()?.run {
            GooglePayUtils.isReadyToPay(this) { result ->
                showGooglePayMethod = result
                if (!paymentMethodsOutdated) {
                    updateListState()
                }
            }
        }
    }

    private var paymentMethods: List<PaymentMethodDetails> = listOf()

    private var paymentMethodsOutdated = true

    /**
     * Maps the response to PaymentMethodDetails and sorts default methods first, because
     * sortedByDescending on a Boolean puts true before false. A null list becomes empty.
     */
    private fun requestPaymentMethods() {
        resolve(
            getRequestEndpoint<StripePaymentMethodsRequest>().get(),
            callback = { response: StripePaymentMethodsResponse ->
                paymentMethods = response.paymentMethods
                    ?.map { data -> data.getAsPaymentMethodDetails() }
                    ?.sortedByDescending { paymentMethodDetails -> paymentMethodDetails.default }
                    ?: listOf()
                paymentMethodsOutdated = false
                updateListState()
            },
        )
    }

    /**
     * Server-side total from the last history response, shared by both list types and compared
     * against the loaded size when paging.
     */
    private var transactionsCount = 0
    private val transactions: MutableList<PosTransaction> = mutableListOf()
    private val baskets: MutableList<Basket> = mutableListOf()
    /**
     * Pending call-for-payment transactions, fetched separately and placed ahead of the paged
     * transactions on the history tab.
     */
    private var callForPaymentTransactions: List<PosTransaction> = listOf()

    private var transactionsOutdated = true

    /**
     * With the flag on, only the first basket page is reloaded. Otherwise up to 1000
     * call-for-payment transactions are fetched in one page, and the first history page is
     * requested only after they arrive.
     */
    private fun requestCallForPaymentTransactions() {
        if (refactorBasketListFeatureFlagEnabled) {
            requestTransactions()
        } else {
            resolve(
                getRequestEndpoint<PosTransactionRequest>().getPosTransactions(
                    page = 1,
                    perPage = 1000,
                    posTransactionType = PosTransactionType.ALL,
                    posTransactionStatusType = PosTransactionStatusType.CALL_FOR_PAYMENT_ACTIONS,
                ),
                callback = { response: PosTransactionsResponse ->
                    // Keep only transactions that have receipts
                    callForPaymentTransactions = response.transactions.orEmpty().filter {
                        // The == true comparison also drops transactions whose receipts are null.
                        it.receipts?.isNotEmpty() == true
                    }
                    requestTransactions()
                },
            )
        }
    }

    /**
     * Page 1 replaces the cached list and later pages are appended to it. Both branches use
     * PAGE_SIZE, so the page number from onScrollEndReached lines up with the loaded count.
     */
    private fun requestTransactions(page: Int = 1) {
        val call = if (refactorBasketListFeatureFlagEnabled) {
            getRequestEndpoint<BasketRequest>().getBaskets(
                page = page,
                perPage = PAGE_SIZE,
            )
        } else {
            getRequestEndpoint<PosTransactionRequest>().getPosTransactions(
                page = page,
                perPage = PAGE_SIZE,
                posTransactionType = PosTransactionType.ALL,
                posTransactionStatusType = PosTransactionStatusType.NAV_PAYMENT_HISTORY,
            )
        }
        // The paging loader is shown only for later pages; page 1 asks resolve for the full-screen
        // loader instead.
        showListLoader.value = page > 1
        resolve(
            requestCall = call,
            callback = { response: BaseResponse ->
                transactionsOutdated = false
                when (response) {
                    is PosTransactionsResponse -> {
                        transactionsCount = response.count
                        if (page == 1) {
                            transactions.clear()
                        }
                        transactions.addAll(response.transactions.orEmpty())
                    }
                    is BasketsResponse -> {
                        transactionsCount = response.total
                        if (page == 1) {
                            baskets.clear()
                        }
                        baskets.addAll(response.baskets.orEmpty())
                    }
                }
                showListLoader.value = false
                updateListState()
            },
            showLoader = page == 1,
            errorCallback = {
                showListLoader.value = false
            },
        )
    }

    /**
     * A null result means nothing came back from the old pay-by-app screen, so nothing is changed
     * or reloaded.
     */
    private fun handleTransactionPayment(result: PayByAppOldViewModel.Result?) {
        result?.let {
            returningFromPayByApp = false
            if (it.cardUpdated()) paymentMethodsOutdated = true
            if (it.transactionUpdated()) requestCallForPaymentTransactions()
        }
    }

    /**
     * Reloads the methods straight away, whichever tab is selected; the toast is shown only when a
     * string resource is given.
     */
    private fun handlePaymentMethodsUpdate(toastRes: Int?) {
        toastRes?.let {
            showSuccessToast(toastRes)
        }
        requestPaymentMethods()
    }

    /**
     * Set when the user opens a pending-payment row and cleared by whichever return path handles
     * the result first.
     */
    private var returningFromPayByApp: Boolean = false

    /**
     * Shows the empty state only when there are no cards and Google Pay is unavailable. The Google
     * Pay row is appended after the cards and has no click handler.
     */
    private fun createMethodsListState(methods: List<PaymentMethodDetails>): ListState {
        if (methods.isEmpty() && !showGooglePayMethod) {
            return ListState.Empty(
                EmptyStateParams(
                    mode = EmptyStateParams.Mode.Large(
                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                            header = resourcesResolver.getString(R.string.pos_no_card_added),
                            description = resourcesResolver.getString(R.string.pos_no_card_added_description),
                        )
                    ),
                    imageType = EmptyStateParams.ImageType.CreditCard,
                )
            )
        }
        val listings = methods
            .map { method ->
                ListingBasicParams.Companion.create(
                    method = method,
                    onClick = { navigateTo(CardDetailsViewModel.EntryDataObject(method, methods.size > 1)) },
                    resourcesResolver = resourcesResolver,
                )
            }
        val allListings = mutableListOf<ListingBasicParams>().apply {
            addAll(listings)
            if (showGooglePayMethod) {
                add(
                    ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        startIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.payments_cards_gpay,
                                iconTint = QuameraColor.Unspecified,
                            )
                        ),
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = resourcesResolver.getString(R.string.poscardtype_google_pay),
                                style = QuameraTextStyle.LabelL,
                            ),
                        ),
                    )
                )
            }
        }
        return ListState.PaymentMethods(allListings)
    }

    /**
     * An empty list falls back to the shared receipts empty state, the same one the basket list
     * uses.
     */
    private fun createTransactionListState(transactions: List<PosTransaction>): ListState {
        if (transactions.isEmpty()) {
            return createEmptyTransactionListState()
        }
        return ListState.Transactions(
            transactionListingParams = transactions.map { posTransaction: PosTransaction ->
                createTransactionListing(posTransaction)
            }
        )
    }

    private fun createBasketListState(baskets: List<Basket>): ListState {
        if (baskets.isEmpty()) {
            return createEmptyTransactionListState()
        }
        return ListState.Transactions(
            transactionListingParams = baskets.map { basket: Basket ->
                createBasketListing(basket)
            }
        )
    }

    private fun createEmptyTransactionListState(): ListState.Empty {
        return ListState.Empty(
            EmptyStateParams(
                mode = EmptyStateParams.Mode.Large(
                    texts = EmptyStateParams.Texts.HeaderAndDescription(
                        header = getString(R.string.pos_transactions_your_receipts),
                        description = getString(R.string.pos_transactions_list_completed),
                    )
                ),
                imageType = EmptyStateParams.ImageType.Receipt,
            )
        )
    }

    /**
     * Builds a history row from the transaction's first receipt only; later receipts do not affect
     * the row.
     */
    private fun createTransactionListing(posTransaction: PosTransaction): TransactionListingParams {
        val basketReceipt = posTransaction.receipts?.firstOrNull()
        val paymentType: String? = basketReceipt?.paymentType?.code
        val paymentTypeIcon = PosPaymentTypesUtils.getIconParams(paymentType)

        // Falls back to the transaction's own creation date when it has no receipt.
        val transactionDate = basketReceipt?.createdAsDate ?: posTransaction.getCreateAsDate()
        val formattedDate: String = localizationHelperResolver.formatShortTimeWithShortDate(transactionDate)

        // A call-for-payment receipt with a pay-by-app row shows that row's amount. Prepayment and
        // quamera_pay receipts show the amount already paid. Everything else shows the transaction
        // total, and a missing value becomes an empty string.
        val price: String = (if (basketReceipt?.statusType == PosTransactionStatusType.CALL_FOR_PAYMENT
            && basketReceipt.getRowForPayByApp() != null) {
            basketReceipt.getRowForPayByApp()?.amountText
        } else {
            if (basketReceipt?.paymentType?.code in listOf("prepayment", "quamera_pay")) {
                basketReceipt?.alreadyPaid
            } else {
                posTransaction.total
            }
        }) ?: ""

        // A badge appears only for the CALL_FOR_PAYMENT and CANCELED short statuses; a transaction
        // with no receipt gets no badge.
        val badgeParams = basketReceipt?.shortStatus?.let { status ->
            when (status) {
                PosShortTransactionStatusType.CALL_FOR_PAYMENT -> {
                    createBadgeParamsForPayment(
                        text = R.string.pos_transactions_item_complete_payment,
                        style = BadgeParams.Style.Warning,
                    )
                }
                PosShortTransactionStatusType.CANCELED -> {
                    createBadgeParamsForPayment(
                        text = R.string.postransactionstatustype_canceled,
                        style = BadgeParams.Style.Basic,
                    )
                }
                else -> null
            }
        }
        // safeLet runs the formatter only when both the payment type label and the business name
        // are non-null; otherwise the line is empty.
        val paymentTypeAndBusinessName: String = safeLet(
            basketReceipt?.paymentType?.label,
            posTransaction.businessName,
        ) { paymentTypeName, businessName ->
            StringUtils.format2Values(
                paymentTypeName,
                businessName,
                StringUtils.Format2Values.DOT_WITH_SPACES,
            )
        }.orEmpty()

        // Checks the full status type of the first receipt rather than its short status. For a
        // pending payment it reports analytics and sets returningFromPayByApp, so the list
        // refreshes on return.
        val onItemClicked = {
            if (PosTransactionStatusType.CALL_FOR_PAYMENT == posTransaction.receipts?.firstOrNull()?.statusType) {
                analyticsResolver.reportPBASettingsPaymentFinish(posTransaction.id)
                returningFromPayByApp = true
            }
            navigateTo(
                another = TransactionNavigatorViewModel.EntryDataObject(
                    transactionId = posTransaction.id,
                    paymentSource = "Transactions_List",
                )
            )
        }

        return TransactionListingParams(
            iconParams = paymentTypeIcon,
            date = formattedDate,
            total = price,
            badgeParams = badgeParams,
            service = paymentTypeAndBusinessName,
            onClick = onItemClicked,
        )
    }

    /**
     * Builds the same row type as createTransactionListing, but from the basket's payments
     * summary, and also passes the basket id to the navigator.
     */
    private fun createBasketListing(basket: Basket): TransactionListingParams {
        val paymentsSummary = basket.paymentsSummary
        val code = paymentsSummary?.paymentType?.code
        val status = paymentsSummary?.status?.code

        val paymentTypeIcon = PosPaymentTypesUtils.getIconParams(code)

        val formattedDate = localizationHelperResolver.formatShortTimeWithShortDate(
            basket.createdAsDate,
        )

        // A pending basket shows the amount still remaining and any other status shows the amount
        // already paid. A missing summary or amount gives an empty string.
        val price = ( if (status == BasketStatus.PENDING) {
                paymentsSummary?.remaining
            } else {
                paymentsSummary?.alreadyPaid
            })?.amountFormatted.orEmpty()

        // The complete-payment badge takes priority, so a basket needing customer acceptance never
        // shows the canceled badge.
        val badgeParams = if (paymentsSummary?.customerAcceptRequired == true) {
            createBadgeParamsForPayment(
                text = R.string.pos_transactions_item_complete_payment,
                style = BadgeParams.Style.Warning,
            )
        } else if (status == BasketStatus.CANCELED) {
            createBadgeParamsForPayment(
                text = R.string.postransactionstatustype_canceled,
                style = BadgeParams.Style.Basic,
            )
        } else null

        val paymentTypeAndBusinessName: String = safeLet(
            paymentsSummary?.paymentType?.label,
            basket.businessDetails?.name,
        ) { paymentTypeName, businessName ->
            StringUtils.format2Values(
                paymentTypeName,
                businessName,
                StringUtils.Format2Values.DOT_WITH_SPACES,
            )
        }.orEmpty()

        // Acceptance-required baskets are treated as pending payments, so returning from the
        // navigator refreshes methods and history.
        val onItemClicked = {
            if (basket.paymentsSummary?.customerAcceptRequired == true) {
                analyticsResolver.reportPBASettingsPaymentFinish(basket.transactionId)
                returningFromPayByApp = true
            }
            navigateTo(
                another = TransactionNavigatorViewModel.EntryDataObject(
                    transactionId = basket.transactionId,
                    paymentSource = "Transactions_List",
                    basketId = basket.id,
                )
            )
        }

        return TransactionListingParams(
            iconParams = paymentTypeIcon,
            date = formattedDate,
            total = price,
            badgeParams = badgeParams,
            service = paymentTypeAndBusinessName,
            onClick = onItemClicked,
        )
    }

    /**
     * Both badge kinds use the small size; only the text resource and style differ.
     */
    private fun createBadgeParamsForPayment(
        text: Int,
        style: BadgeParams.Style,
    ) = BadgeParams(
        text = resourcesResolver.getString(text),
        style = style,
        size = BadgeParams.Size.Small,
    )

    /**
     * Rebuilds state for the current tab from the caches alone, with no network call. alertParams
     * is updated only on the methods tab, so it keeps its last value while history is shown.
     */
    private fun updateListState() {
        showAddCardButton.value = paymentMethodsTabSelected()
        state.value = if (paymentMethodsTabSelected()) {
            alertParams.value = AlertParams.Companion.createForPaymentMethods(
                methods = paymentMethods,
                resourcesResolver = resourcesResolver,
            )
            createMethodsListState(paymentMethods)
        } else {
            if (refactorBasketListFeatureFlagEnabled) {
                createBasketListState(baskets)
            } else {
                // Call-for-payment rows are listed first, followed by the paged history.
                createTransactionListState(callForPaymentTransactions + transactions)
            }
        }
    }

    private fun paymentMethodsTabSelected() = selectedTab.value == PaymentsTab.PAYMENT_METHODS

    companion object {
        /**
         * Compared with cacheResolver.getApiCountry to decide whether the BLIK banner is shown.
         */
        private const val COUNTRY_PL = "pl"

        /**
         * Items per request; onScrollEndReached derives the next page number from it.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Carries no data; it is sent back when the user presses back.
     */
    class ExitDataObject : BaseExitDataObject()
}
