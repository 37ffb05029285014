/*
 * Runs the screen where a customer completes or cancels a pay-by-app payment for a point-of-sale
 * transaction, on top of BaseTransactionViewModel. start stores the incoming transaction and
 * builds the business info, service list, tip selector, amount summaries and payment methods from
 * it. Paying or cancelling first fetches the last receipt. A receipt that is already final only
 * opens the status screen; otherwise the code opens the payment status screen or asks the server
 * to cancel. Each server reply replaces the held transaction only when it carries a non-empty
 * receipt list, and otherwise the failure is recorded and the screen closes. Closing returns a
 * Result that combines whether the transaction status changed with the base class's cardAdded
 * flag.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.format2Values
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.connection.response.cust.pos.CancelBasketPaymentResponse
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse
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
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PayByAppViewModel : BaseTransactionViewModel<PayByAppViewModel.EntryDataObject>() {

    /**
     * Set in start and replaced only by setTransactionOrFinishView, so it always holds the last
     * transaction that came with receipts. Every builder and request reads it, so none may run
     * before start.
     */
    private lateinit var transaction: PosTransaction

    /**
     * Only an OK result from the payment status screen closes this screen, flagged as a status
     * change. Any other returned data, or a non-OK result, leaves the screen open.
     */
    override fun handleBeBackWithData(data: CommonExitDataObject) {
        when (data) {
            is TransactionPaymentStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishView(transactionStatusChanged = true)
                }
            }
        }
    }

    /**
     * Back does not close the screen directly: it asks for confirmation. "Yes" routes through the
     * same receipt check as paying, with CANCEL. "No" has an empty handler, so nothing changes.
     */
    override fun backPressed() {
        navigateTo(
            another = ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.misc_trash
                    ),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.cancel_mobile_payment_question),
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes_cancel),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
                    onClick = {
                        requestLastReceiptForCheckAndMakeAction(
                            transactionAction = TransactionAction.CANCEL
                        )
                    }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    /**
     * transaction must be assigned first because every following builder reads it. The amount data
     * is built with withTipUpdate = true so the tip selector exists before createSummaries decides
     * whether to hide the TIP summary row. Analytics runs after setupPaymentsMethods so
     * paymentMethods.isNotEmpty() reflects the methods just set up.
     */
    override fun start(data: EntryDataObject) {
        this.transaction = data.transaction
        headerText.value = getString(R.string.pos_transactions_item_complete_payment)
        createAppointmentInfoItem()
        createAppointmentSummary()
        setTransactionAmountData(withTipUpdate = true)
        setupPaymentsMethods(data.externalPartners, false)
        analyticsResolver.reportPBAFinishPayment(
            transaction,
            paymentMethods.isNotEmpty(),
            data.paymentSource,
            cacheResolver.currency
        )
    }

    /**
     * Re-reads the transaction's latest receipt from the server before acting, so a transaction
     * that already ended is shown instead of being paid or cancelled again. When the response has
     * no receipt, the callback does nothing and no action is taken. The request runs without the
     * loader.
     */
    private fun requestLastReceiptForCheckAndMakeAction(
        transactionAction: TransactionAction,
        googlePayToken: String? = null
    ) {
        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        resolve(
            request.getLastReceipt(id = transaction.id),
            callback = { data: PosTransactionLastReceiptResponse ->
                data.receipt?.let {
                    // A receipt already in a final state goes straight to the status screen
                    if (listOf(
                            PosTransactionStatusType.SUCCESS,
                            PosTransactionStatusType.CANCELED,
                            PosTransactionStatusType.FAILED
                        ).contains(it.statusType)
                    ) {
                        // onlyForStatus = true together with empty action params makes the status
                        // screen a display of the existing outcome rather than a new action.
                        navigateTo(
                            another = TransactionPaymentStatusViewModel.EntryDataObject(
                                transactionId = transaction.id,
                                posTransactionActionParams = PosTransactionActionParams(),
                                eventParams = eventProperties,
                                appointmentId = null,
                                onlyForStatus = true
                            )
                        )
                    } else {
                        // Any other status, such as one still in progress, lets the requested PAY
                        // or CANCEL go ahead with the token that was passed along.
                        makeProperTransactionAction(
                            transactionAction = transactionAction,
                            googlePayToken = googlePayToken
                        )
                    }
                }
            },
            showLoader = false
        )
    }

    /**
     * Only a true result refreshes the transaction and then closes with the receipt. A false
     * result leaves the screen as it is, with no message.
     */
    private fun requestBasketPaymentCancel(basketPaymentId: String) {
        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        resolve(
            request.cancelBasketPayment(basketPaymentId),
            callback = { data: CancelBasketPaymentResponse ->
                if (data.result) {
                    requestTransaction(transId = transaction.id) {
                        finishViewAndGoToReceipt()
                    }
                }
            },
            showLoader = false
        )
    }

    /**
     * Posts an action and passes the returned transaction through setTransactionOrFinishView. If
     * money is still owed, the amounts are refreshed; if not, the screen closes and opens the
     * receipt.
     */
    private fun requestTransactionAction(
        showLoader: Boolean = true,
        posTransactionActionParams: PosTransactionActionParams,
    ) {
        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        resolve(
            request.postTransactionAction(
                id = transaction.id,
                params = posTransactionActionParams
            ),
            callback = { data: TransactionResponse ->
                setTransactionOrFinishView(data.posTransaction) {
                    // Example: after SET_TIP_RATE, with payment still needed, the tip selector and
                    // summaries are rebuilt. After a CANCEL_PAYMENT that leaves payment needed,
                    // only the summaries and pay section are refreshed.
                    if (transaction.isPaymentNeeded()) {
                        val shouldUpdateTipSelectionParams =
                            posTransactionActionParams.getAction() == PosTransactionAction.SET_TIP_RATE
                        setTransactionAmountData(shouldUpdateTipSelectionParams)
                    } else {
                        finishViewAndGoToReceipt()
                    }
                }
            },
            showLoader = showLoader
        )
    }

    /**
     * The result is published before the receipt screen opens, so the caller learns of the status
     * change. The receipt gets the transaction held at that moment.
     */
    fun finishViewAndGoToReceipt() {
        finishView(transactionStatusChanged = true)
        navigateTo(another = ReceiptViewModel.EntryDataObject.Transaction(transaction = transaction))
    }

    /**
     * Fetches the transaction by id and runs the given action only if the reply passes the
     * receipts check. A request error closes the screen without the status-changed flag.
     */
    private fun requestTransaction(
        transId: Int,
        actionAfterSettingTransaction: () -> Unit
    ) {
        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        resolve(
            request.getPosTransaction(
                transactionId = transId
            ),
            callback = { data: TransactionResponse ->
                setTransactionOrFinishView(data.posTransaction) { actionAfterSettingTransaction.invoke() }
            },
            errorCallback = { finishView() }
        )
    }

    /**
     * The tip selector must be updated before createSummaries, because the summary filter reads
     * tipSelectionParams.
     */
    fun setTransactionAmountData(withTipUpdate: Boolean) {
        if (withTipUpdate) {
            updateTipSelectionParams()
        }
        createSummaries()
        updatePaySummarySection()
    }

    /**
     * Three outcomes: a null transaction, or null or empty receipts, logs an exception and closes
     * the screen. Only a transaction with at least one receipt replaces the held one and then runs
     * the action.
     */
    private fun setTransactionOrFinishView(
        posTransaction: PosTransaction?,
        actionAfterSettingTransaction: () -> Unit
    ) {
        posTransaction?.let { newTransaction ->
            newTransaction.receipts?.let { receipts ->
                if (receipts.isNotEmpty()) {
                    transaction = newTransaction
                    actionAfterSettingTransaction.invoke()
                } else {
                    sendFirebaseExceptionAndFinishView("Receipts was empty or null")
                }
            } ?: run { sendFirebaseExceptionAndFinishView("Receipts was empty or null") }
        } ?: run { sendFirebaseExceptionAndFinishView("PosTransaction was null") }
    }

    /**
     * The exception is recorded, not thrown, and the screen closes with a result based only on
     * cardAdded.
     */
    private fun sendFirebaseExceptionAndFinishView(message: String) {
        externalToolsResolver.firebaseCrashlyticsRecordException(Exception(message))
        finishView()
    }

    /**
     * PAY hands off to the payment status screen, which performs the payment. CANCEL acts here.
     */
    private fun makeProperTransactionAction(
        transactionAction: TransactionAction,
        googlePayToken: String?
    ) {
        when(transactionAction) {
            TransactionAction.PAY -> {
                // A Google Pay token makes an external method for both the action params and the
                // basket params. Without a token, the basket params instead carry the tokenized id
                // of the selected card, or null when the selection is not a card.
                val externalPaymentMethod = googlePayToken?.let {
                    PosExternalPaymentMethod.createForGooglePay(
                        token = it
                    )
                }
                navigateTo(
                    another = TransactionPaymentStatusViewModel.EntryDataObject(
                        transactionId = transaction.id,
                        posTransactionActionParams = createTransactionActionParams(
                            action = PosTransactionAction.MAKE_PAYMENT,
                            externalPaymentMethod = externalPaymentMethod
                        ),
                        eventParams = eventProperties ?: mutableMapOf(),
                        appointmentId = transaction.appointmentUid,
                        makeBasketPaymentParams = if (externalPaymentMethod != null) {
                            MakeBasketPaymentParams(
                                externalPaymentMethod = externalPaymentMethod
                            )
                        } else {
                            MakeBasketPaymentParams(
                                tokenizedPaymentMethodId = (selectedPaymentMethod as? PaymentMethod.Card)
                                    ?.paymentMethodDetails?.tokenizedPmId
                            )
                        },
                        basketPaymentId = transaction.getBasketPaymentIdForPBARow()
                    )
                )
            }

            TransactionAction.CANCEL -> {
                // Cancelling prefers the basket payment of the pay-by-app row. When there is no
                // row or no id, or the chain otherwise yields null, the elvis falls back to a
                // CANCEL_PAYMENT transaction action without the loader.
                transaction.getRowForPayByApp()?.basketPaymentId?.letNotEmpty { basketPaymentId ->
                    requestBasketPaymentCancel(basketPaymentId)
                } ?: requestTransactionAction(
                    showLoader = false,
                    posTransactionActionParams = createTransactionActionParams(
                        action = PosTransactionAction.CANCEL_PAYMENT
                    )
                )
            }
        }
    }

    /**
     * The payment method id is sent only when the selected method is a card; other selections send
     * null. rowId targets the pay-by-app row, or null if the transaction has none.
     */
    private fun createTransactionActionParams(
        action: PosTransactionAction,
        externalPaymentMethod: PosExternalPaymentMethod? = null
    ): PosTransactionActionParams {
        return PosTransactionActionParams(
            action = action,
            paymentMethod = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
            externalPaymentMethod = externalPaymentMethod,
            rowId = transaction.getRowForPayByApp()?.id
        )
    }

    /**
     * Google Pay is charged totalWithoutPrepayment, the same amount shown on the button, and its
     * token comes back through handleGooglePaySuccessRequest. Card payment goes straight to the
     * receipt check with PAY.
     */
    override fun tryToInitiatePayment() {
        choosePaymentMethodAndGoToConfirm(
            googlePayTransactionValue = transaction.totalWithoutPrepayment,
            cardPaymentMethodAction = {
                requestLastReceiptForCheckAndMakeAction(transactionAction = TransactionAction.PAY)
            }
        )
    }

    /**
     * With no method selected, the button asks to add a card. Otherwise it joins the pay label and
     * the formatted total with a space, for example the pay label, a space, then the formatted
     * totalWithoutPrepayment.
     */
    override fun getActionButtonText() = if (selectedPaymentMethod == null) {
        getString(R.string.pos_card_add)
    } else {
        StringUtils.format2Values(
            value1 = getString(R.string.pos_transaction_pay),
            value2 = parseCurrency(transaction.totalWithoutPrepayment),
            format = StringUtils.Format2Values.SPACE
        )
    }

    /**
     * A null custom tip is treated as a cancelled choice: the selector is rebuilt from the
     * transaction's current tip and no request is sent.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        if (selectedTip != null) {
            setNewTip(selectedTip)
        } else {
            updateTipSelectionParams()
        }
    }

    /**
     * A null token still goes ahead with PAY, and makeProperTransactionAction then takes the card
     * path.
     */
    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        requestLastReceiptForCheckAndMakeAction(
            transactionAction = TransactionAction.PAY,
            googlePayToken = googlePayToken
        )
    }

    override fun reportEventIfNeeded(eventAction: String) {}

    override fun getExitDataObjectForLoginNeeded() = ExitDataObject()

    override fun shouldShowDepositAgreementInfo() = false

    /**
     * Missing business name or address show as empty text instead of failing.
     */
    private fun createAppointmentInfoItem() {
        appointmentInfoItemParams.value = AppointmentInfoItemParams(
            name = transaction.businessName ?: "",
            address = transaction.businessAddress ?: "",
            date = localizationHelperResolver.formatShortTimeWithMediumDate(transaction.getCreateAsDate())
        )
    }

    /**
     * One service line per transaction row, labelled with quantity and first name line. A null row
     * list gives an empty list, and a missing price shows as empty text.
     */
    private fun createAppointmentSummary() {
        val services = (transaction.transactionRows?.map {
            AppointmentSummaryParams.ServiceParams(
                serviceName = getString(R.string.quantity_x_with_name).formatSafe(it.quantity, it.nameLine1),
                withStaffer = it.nameLine2,
                servicePrice = it.itemPriceString ?: "",
                addons = null
            )
        }) ?: emptyList()
        appointmentSummaryItemParams.value = AppointmentSummaryParams(
            services = services,
            subtotal = AppointmentSummaryParams.SubtotalItemParams(
                label = getString(R.string.booking_deposit_subtotal),
                value = parseCurrency(transaction.getSubtotalFromSummaries())
            )
        )
    }

    /**
     * Copies the server's summary rows, dropping the TIP row while the tip selector is shown, then
     * appends the total. Example: subtotal, tax, tip with a selector present gives subtotal, tax,
     * total.
     */
    private fun createSummaries() {
        val transactionSummaryParams = mutableListOf<PaymentSummaryItemParams>()
        transactionSummaryParams.addAll(
            transaction.summaries
                ?.filterNot { it.type == PosTransactionSummaryType.TIP && tipSelectionParams.value != null }
                ?.map { PaymentSummaryItemParams(it.label ?: "", it.text ?: "") } ?: listOf()
        )
        transactionSummaryParams.add(
            createPaymentSummaryItemParams(
                feeInfoResId = R.string.total,
                feeValue = transaction.totalWithoutPrepayment,
                bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
                forTotal = true
            )
        )

        paymentSummaryItemParams.value = transactionSummaryParams
    }

    /**
     * A transaction without a tip leaves tipSelectionParams untouched. Picking a tip in the
     * selector sends it to the server through setNewTip.
     */
    private fun updateTipSelectionParams() {
        transaction.tip?.let { tip ->
            createTipsParams(
                selectedTip = tip,
                tips = transaction.tips,
                subtotalAmount = transaction.getSubtotalFromSummaries(),
                taxesAmount = transaction.getTaxesFromSummaries(),
                onTipSelected = { setNewTip(it) }
            )
        }
    }

    /**
     * The tip is applied on the server, not locally. The reply drives the rebuild in
     * requestTransactionAction, with the loader shown.
     */
    private fun setNewTip(posPaymentTip: PosPaymentTip) {
        requestTransactionAction(
            posTransactionActionParams = PosTransactionActionParams(
                action = PosTransactionAction.SET_TIP_RATE,
                tip = posPaymentTip,
                rowId = transaction.getRowForPayByApp()?.id
            )
        )
    }

    /**
     * Example: status changed and card added gives CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED;
     * neither gives a null result.
     */
    private fun finishView(transactionStatusChanged: Boolean = false) {
        finishWithResult(
            ExitDataObject(
                when {
                    transactionStatusChanged && cardAdded -> Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
                    transactionStatusChanged -> Result.TRANSACTION_STATUS_CHANGED
                    cardAdded -> Result.CARD_ADDED
                    else -> null
                }
            )
        )
    }

    /**
     * Private to this screen; it only chooses the branch in makeProperTransactionAction after the
     * receipt check.
     */
    private enum class TransactionAction { CANCEL, PAY }

    /**
     * paymentSource is used only for analytics in start. A null externalPartners is passed on
     * unchanged to setupPaymentsMethods.
     */
    class EntryDataObject(
        val transaction: PosTransaction,
        val paymentSource: String,
        val externalPartners: PosExternalPartners? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_PAYMENT)

    /**
     * A null result means the screen closed without a status change or an added card.
     */
    class ExitDataObject(val result: Result? = null) : BaseExitDataObject()

    enum class Result {
        TRANSACTION_STATUS_CHANGED,
        CARD_ADDED,
        CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED;

        /**
         * True for both values that include a status change, so callers can test for it without
         * checking the combined value separately.
         */
        fun transactionUpdated() = listOf(
            TRANSACTION_STATUS_CHANGED,
            CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
        ).contains(this)

        /**
         * True for both values that include an added card, including the combined one.
         */
        fun cardUpdated() = listOf(
            CARD_ADDED,
            CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
        ).contains(this)
    }
}
