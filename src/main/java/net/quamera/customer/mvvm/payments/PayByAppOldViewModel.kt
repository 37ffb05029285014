/*
 * Runs a screen where a customer completes, or cancels, in-app payment of a point-of-sale
 * transaction, paying either by the selected card or with a Google Pay token. `start` builds the
 * header, appointment info, service summary, tips, amounts and payment methods from the entry
 * transaction. Tip changes post a SET_TIP_RATE action, and the transaction returned by the server
 * replaces the held one before the amounts are redrawn. Pay and cancel both fetch the last receipt
 * first: a final status opens the status screen in read-only mode, and any other status lets the
 * action go ahead. The screen closes with a `Result` that combines whether the status changed with
 * `cardAdded`.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R as DR
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionAction
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummaryType
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PayByAppOldViewModel : BaseTransactionViewModel<PayByAppOldViewModel.EntryDataObject>() {

    /**
     * Set in `start` and read by almost every method, so `start` must run before anything else
     * touches it. After that it is replaced only in `setTransactionOrFinishView`, and only with a
     * transaction that has receipts.
     */
    private lateinit var transaction: PosTransaction

    /**
     * Only an OK exit from the status screen closes this screen, reporting a status change. Any
     * other exit leaves the screen open for another attempt.
     */
    override fun handleBeBackWithData(data: CommonExitDataObject) {
        when (data) {
            is TransactionPaymentStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishView(true)
                }
            }
        }
    }

    /**
     * Back asks for confirmation instead of leaving. "Yes" runs the cancel path, which still
     * checks the last receipt first, and "No" does nothing.
     */
    override fun backPressed() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(DR.drawable.misc_trash),
                    CircleModalIconParams.Type.Negative,
                )),
                header = getString(DR.string.cancel_mobile_payment_question),
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(DR.string.yes_cancel),
                    type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Sea),
                    onClick = { requestLastReceiptForCheckAndMakeAction(TransactionAction.CANCEL) },
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(DR.string.no),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
            )
        )
    }

    /**
     * The transaction is assigned first because every builder below reads it.
     */
    override fun start(data: EntryDataObject) {
        transaction = data.transaction

        headerText.value = getString(DR.string.pos_transactions_item_complete_payment)

        createAppointmentInfoItem()
        createAppointmentSummary()
        // Tip parameters are built before the summaries because `createSummaries` hides the TIP
        // line whenever `tipSelectionParams` holds a value.
        setTransactionAmountData(withTipUpdate = true)
        setupPaymentsMethods(
            externalPartners = data.externalPartners,
        )

        // Runs after `setupPaymentsMethods`, so `hasPaymentMethod` reflects the payment methods as
        // they stand after that setup.
        analyticsResolver.reportPBAFinishPayment(
            transaction = transaction,
            hasPaymentMethod = paymentMethods.isNotEmpty(),
            paymentSource = data.paymentSource,
            currency = cacheResolver.currency
        )
    }

    /**
     * Fetches the last receipt without a loader. If the response carries no receipt, nothing
     * happens: there is no navigation and no action.
     */
    private fun requestLastReceiptForCheckAndMakeAction(
        transactionAction: TransactionAction,
        googlePayToken: String? = null,
    ) {
        resolve(
            getRequestEndpoint<PosTransactionRequest>().getLastReceipt(transaction.id),
            callback = { result ->
                result.receipt?.let { receipt ->
                    when {
                        // A receipt in SUCCESS, CANCELED or FAILED is final. The status screen is
                        // opened with onlyForStatus so it reads the current state
                        // instead of posting a new action.
                        receipt.statusType in listOf(
                            PosTransactionStatusType.SUCCESS,
                            PosTransactionStatusType.CANCELED,
                            PosTransactionStatusType.FAILED
                        ) ->
                            navigateTo(
                                TransactionPaymentStatusViewModel.EntryDataObject(
                                    transactionId = transaction.id,
                                    posTransactionActionParams = PosTransactionActionParams(),
                                    eventParams = eventProperties,
                                    appointmentId = null,
                                    onlyForStatus = true,
                                )
                            )
                        else ->
                            makeProperTransactionAction(
                                transactionAction = transactionAction,
                                googlePayToken = googlePayToken,
                            )
                    }
                }
            },
            showLoader = false,
        )
    }

    /**
     * Only a `true` result reloads the transaction and then closes the screen and opens the
     * receipt. A false or missing result leaves the screen as it is.
     */
    private fun requestBasketPaymentCancel(basketPaymentId: String) {
        resolve(
            getRequestEndpoint<PosTransactionRequest>().cancelBasketPayment(
                basketPaymentId = basketPaymentId,
            ),
            callback = { result ->
                when (result.result) {
                    true ->
                        requestTransaction(transactionId = transaction.id) {
                            finishViewAndGoToReceipt()
                        }
                    else -> {}
                }
            },
            showLoader = false,
        )
    }

    /**
     * Posts an action and hands the returned transaction to `setTransactionOrFinishView`, so a
     * null transaction or one without receipts closes the screen instead.
     */
    private fun requestTransactionAction(
        showLoader: Boolean = true,
        posTransactionActionParams: PosTransactionActionParams,
    ) {
        resolve(
            getRequestEndpoint<PosTransactionRequest>().postTransactionAction(
                id = transaction.id,
                params = posTransactionActionParams,
            ),
            callback = { result ->
                setTransactionOrFinishView(result.posTransaction) {
                    // While payment is still needed the amounts are redrawn, and tip parameters
                    // are rebuilt only after SET_TIP_RATE, so other actions keep the current tip
                    // selection. Otherwise the payment is settled and the receipt is shown.
                    when {
                        transaction.isPaymentNeeded() ->
                            setTransactionAmountData(withTipUpdate = posTransactionActionParams.getAction() == PosTransactionAction.SET_TIP_RATE)
                        else -> finishViewAndGoToReceipt()
                    }
                }
            },
            showLoader = showLoader,
        )
    }

    /**
     * The result is set before navigating, and the receipt uses the transaction held at that
     * moment, which callers have just refreshed.
     */
    private fun finishViewAndGoToReceipt() {
        finishView(true)
        navigateTo(ReceiptViewModel.EntryDataObject.Transaction(transaction = transaction))
    }

    /**
     * A failed request closes the screen with `transactionStatusChanged = false`. A successful one
     * goes through the same null and receipt checks as the action responses.
     */
    private fun requestTransaction(
        transactionId: Int,
        actionAfterSettingTransaction: () -> Unit,
    ) {
        resolve(
            getRequestEndpoint<PosTransactionRequest>().getPosTransaction(
                transactionId = transactionId,
            ),
            callback = { result ->
                setTransactionOrFinishView(posTransaction = result.posTransaction, actionAfterSettingTransaction)
            },
            errorCallback = { finishView(false) }
        )
    }

    /**
     * Order matters: tip parameters must exist before `createSummaries` decides whether to hide
     * the TIP line.
     */
    private fun setTransactionAmountData(withTipUpdate: Boolean) {
        if (withTipUpdate) {
            updateTipSelectionParams()
        }

        createSummaries()
        updatePaySummarySection()
    }

    /**
     * Guards every server transaction. When it is null or has no receipts, an exception is
     * recorded and the screen closes; the callback is skipped and the held transaction is kept.
     */
    private fun setTransactionOrFinishView(
        posTransaction: PosTransaction?,
        actionAfterSettingTransaction: () -> Unit
    ) {
        when {
            posTransaction == null -> {
                sendFirebaseExceptionAndFinishView("PosTransaction was null")
            }
            posTransaction.receipts.isNullOrEmpty() -> {
                sendFirebaseExceptionAndFinishView("Receipts was empty or null")
            }
            else -> {
                transaction = posTransaction
                actionAfterSettingTransaction()
            }
        }
    }

    private fun sendFirebaseExceptionAndFinishView(errorMessage: String) {
        // Records a non-fatal exception with the given message, and the screen closes with
        // `transactionStatusChanged = false`.
        externalToolsResolver.firebaseCrashlyticsRecordException(exception = Exception(errorMessage))
        finishView(false)
    }

    /**
     * Called only after the last receipt is found not to be final.
     */
    private fun makeProperTransactionAction(
        transactionAction: TransactionAction,
        googlePayToken: String?,
    ) {
        when (transactionAction) {
            TransactionAction.CANCEL -> {
                val cancelPayment = {
                    requestTransactionAction(
                        showLoader = false,
                        posTransactionActionParams = createTransactionActionParams(
                            action = PosTransactionAction.CANCEL_PAYMENT
                        ),
                    )
                }
                // Cancels the basket payment when the pay-by-app row has a non-empty
                // `basketPaymentId`. When there is no row, the id is null, or `letNotEmpty` yields
                // null, it posts CANCEL_PAYMENT on the transaction instead.
                transaction.getRowForPayByApp()?.basketPaymentId?.let { basketPaymentId ->
                    StringUtils.letNotEmpty(basketPaymentId, { requestBasketPaymentCancel(it)}) ?: cancelPayment()
                } ?: cancelPayment()
            }

            TransactionAction.PAY -> {
                // A non-null token becomes a Google Pay external method. A null token means the
                // card path is taken.
                val externalPaymentMethod = googlePayToken?.let {
                    PosExternalPaymentMethod.createForGooglePay(
                        token = it,
                    )
                }
                // Does not post the payment itself; it opens the status screen with the
                // MAKE_PAYMENT parameters, and that screen's OK exit closes this one through
                // `handleBeBackWithData`.
                navigateTo(
                    TransactionPaymentStatusViewModel.EntryDataObject(
                        transactionId = transaction.id,
                        posTransactionActionParams = createTransactionActionParams(
                            action = PosTransactionAction.MAKE_PAYMENT,
                            externalPaymentMethod = externalPaymentMethod
                        ),
                        eventParams = eventProperties ?: LinkedHashMap(),
                        appointmentId = transaction.appointmentUid,
                        makeBasketPaymentParams = externalPaymentMethod?.let {
                            // With Google Pay the basket parameters carry the external method.
                            // Otherwise they carry the selected card's tokenized id, which is null
                            // if the selection is not a card.
                            MakeBasketPaymentParams(
                                externalPaymentMethod = it
                            )
                        } ?: MakeBasketPaymentParams(
                            tokenizedPaymentMethodId = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.tokenizedPmId
                        ),
                        basketPaymentId = transaction.getBasketPaymentIdForPBARow()
                    )
                )
            }
        }
    }

    /**
     * `paymentMethod` is filled only for a card selection, and `rowId` is null when the
     * transaction has no pay-by-app row.
     */
    private fun createTransactionActionParams(
        action: PosTransactionAction,
        externalPaymentMethod: PosExternalPaymentMethod? = null,
    ) =
        PosTransactionActionParams(
            action = action,
            paymentMethod = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
            rowId = transaction.getRowForPayByApp()?.id,
            externalPaymentMethod = externalPaymentMethod,
        )

    /**
     * The Google Pay amount is `totalWithoutPrepayment`, the same value shown on the button and in
     * the total line. A card payment goes through the last-receipt check.
     */
    override fun tryToInitiatePayment() {
        choosePaymentMethodAndGoToConfirm(
            googlePayTransactionValue = transaction.totalWithoutPrepayment,
            cardPaymentMethodAction = {
                requestLastReceiptForCheckAndMakeAction(
                    transactionAction = TransactionAction.PAY
                )
            }
        )
    }

    /**
     * With no method selected the button offers to add a card. Otherwise it shows the pay label
     * and the formatted total joined by a single space.
     */
    override fun getActionButtonText(): String {
        val isCardMissing = selectedPaymentMethod == null
        return when {
            isCardMissing -> getString(DR.string.pos_card_add)
            else -> StringUtils.format2Values(
                value1 = getString(DR.string.pos_transaction_pay),
                value2 = parseCurrency(transaction.totalWithoutPrepayment),
                format = StringUtils.Format2Values.SPACE
            )
        }
    }

    override fun shouldShowDepositAgreementInfo() = false

    override fun reportEventIfNeeded(eventAction: String) {
        // No events reported for this view
    }

    /**
     * A chosen tip is posted to the server. A null tip rebuilds the tip parameters from the
     * transaction's current tip, restoring the previous selection.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        when {
            selectedTip != null -> setNewTip(selectedTip)
            else -> updateTipSelectionParams()
        }
    }

    /**
     * Google Pay success goes through the same receipt check as a card payment, carrying the token
     * into the PAY branch.
     */
    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        requestLastReceiptForCheckAndMakeAction(
            transactionAction = TransactionAction.PAY,
            googlePayToken = googlePayToken,
        )
    }

    override fun getExitDataObjectForLoginNeeded() =
        ExitDataObject()

    /**
     * A missing business name or address is shown as empty text, and the date comes from the
     * transaction's creation time.
     */
    private fun createAppointmentInfoItem() {
        appointmentInfoItemParams.value = AppointmentInfoItemParams(
            name = transaction.businessName.orEmpty(),
            address = transaction.businessAddress.orEmpty(),
            date = localizationHelperResolver.formatShortTimeWithMediumDate(date = transaction.getCreateAsDate()),
        )
    }

    private fun createAppointmentSummary() {
        appointmentSummaryItemParams.value = AppointmentSummaryParams(
            services = transaction.transactionRows.orEmpty().map {
                AppointmentSummaryParams.ServiceParams(
                    serviceName = StringUtils.formatSafe(
                        getString(DR.string.quantity_x_with_name),
                        it.quantity,
                        it.nameLine1
                    ),
                    withStaffer = it.nameLine2,
                    servicePrice = it.itemPriceString.orEmpty(),
                    addons = null
                )
            },
            subtotal = AppointmentSummaryParams.SubtotalItemParams(
                label = getString(DR.string.booking_deposit_subtotal),
                value = parseCurrency(transaction.getSubtotalFromSummaries())
            ),
        )
    }

    /**
     * Server summary lines come first and the total is appended last. For example, Subtotal, Tip
     * and Tax with a tip selector shown become Subtotal, Tax and Total.
     */
    private fun createSummaries() {
        val summaries = mutableListOf<PaymentSummaryItemParams>()
        summaries += transaction.summaries
            .orEmpty()
            .filter { summary ->
                // Hide summary with tip amount if there are rates
                !(summary.type == PosTransactionSummaryType.TIP && tipSelectionParams.value != null)
            }
            .map { summary ->
                PaymentSummaryItemParams(
                    summary.label.orEmpty(),
                    summary.text.orEmpty()
                )
            }
        // The total line uses `totalWithoutPrepayment`, so any prepayment is already left out of
        // the amount being paid.
        summaries += createPaymentSummaryItemParams(
            feeInfoResId = DR.string.total,
            feeValue = transaction.totalWithoutPrepayment,
            forTotal = true,
            bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE
        )

        paymentSummaryItemParams.value = summaries
    }

    /**
     * Runs only when the transaction has a tip. Otherwise `tipSelectionParams` is left unchanged,
     * which in turn decides whether the TIP summary line is hidden.
     */
    private fun updateTipSelectionParams() {
        transaction.tip?.let { tip ->
            createTipsParams(
                selectedTip = tip,
                tips = transaction.tips,
                subtotalAmount = transaction.getSubtotalFromSummaries(),
                taxesAmount = transaction.getTaxesFromSummaries(),
                onTipSelected = { selectedTip -> setNewTip(selectedTip) }
            )
        }
    }

    /**
     * Unlike cancel, this request shows the loader, because `showLoader` keeps its default of
     * `true`.
     */
    private fun setNewTip(tip: PosPaymentTip) {
        requestTransactionAction(
            posTransactionActionParams = PosTransactionActionParams(
                action = PosTransactionAction.SET_TIP_RATE,
                tip = tip,
                rowId = transaction.getRowForPayByApp()?.id
            )
        )
    }

    /**
     * Combines both flags into one result. For example, status changed with `cardAdded` true gives
     * CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED, while neither flag gives a null result.
     */
    private fun finishView(transactionStatusChanged: Boolean) {
        val result = when {
            transactionStatusChanged && cardAdded -> Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
            transactionStatusChanged -> Result.TRANSACTION_STATUS_CHANGED
            cardAdded -> Result.CARD_ADDED
            else -> null
        }

        finishWithResult(
            result = ExitDataObject(
                result = result
            )
        )
    }

    /**
     * The actions that `requestLastReceiptForCheckAndMakeAction` runs once the receipt turns out
     * not to be final.
     */
    private enum class TransactionAction {
        CANCEL,
        PAY,
    }

    /**
     * `externalPartners` goes to `setupPaymentsMethods`, and `paymentSource` is used only for the
     * analytics report in `start`.
     */
    class EntryDataObject(
        val transaction: PosTransaction,
        val paymentSource: String,
        val externalPartners: PosExternalPartners? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAY_BY_APP_OLD)

    class ExitDataObject(
        val result: Result? = null
    ) : BaseExitDataObject()

    /**
     * Each query covers the combined value, so a caller can test the card flag and the status flag
     * independently.
     */
    enum class Result {
        TRANSACTION_STATUS_CHANGED,
        CARD_ADDED,
        CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED;

        fun transactionUpdated() = this in listOf(
            TRANSACTION_STATUS_CHANGED,
            CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
        )

        fun cardUpdated() = this in listOf(
            CARD_ADDED,
            CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
        )
    }
}
