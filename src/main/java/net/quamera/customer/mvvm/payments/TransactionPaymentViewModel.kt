/*
 * Runs the screen where a customer pays an open point-of-sale transaction in the app, building on
 * the shared payment base class. start fills the header, appointment info, service list, amount
 * summaries and payment methods from the passed transaction. Tip changes are posted to the server,
 * and the amounts are redrawn from the transaction it returns. Pay and cancel first fetch the last
 * receipt, and if it is already final only a status screen opens. Any reply that replaces the
 * transaction must carry a non-empty receipt list, otherwise an exception is logged and the screen
 * closes.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.customer.R
import net.quamera.customer.data.PaymentMethod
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
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams

class TransactionPaymentViewModel :
    BasePaymentViewModel<TransactionPaymentViewModel.EntryDataObject, TransactionPaymentViewModel.ExitDataObject>() {

    /**
     * Assigned first in start and replaced afterwards only by setTransactionOrFinishView; every
     * builder and request here reads it, so none may run before start.
     */
    private lateinit var transaction: PosTransaction

    private fun createAppointmentInfoItem() {
        // A missing business name or address shows as an empty string rather than failing.
        appointmentInfoItemParams.value = AppointmentInfoItemParams(
            name = transaction.businessName.orEmpty(),
            address = transaction.businessAddress.orEmpty(),
            date = localizationHelperResolver.formatShortTimeWithMediumDate(transaction.getCreateAsDate())
        )
    }

    private fun createAppointmentSummary() {
        // Builds one service entry per transaction row: quantity and first name line go through
        // the quantity_x_with_name format, and the second name line is shown as the staffer, with
        // no addons.
        val servicesParams = transaction.transactionRows.orEmpty().mapIndexed { index, transactionRow ->
            AppointmentSummaryParams.ServiceParams(
                serviceName = StringUtils.formatSafe(getString(R.string.quantity_x_with_name), transactionRow.quantity, transactionRow.nameLine1),
                withStaffer = transactionRow.nameLine2,
                servicePrice = transactionRow.itemPriceString.orEmpty(),
                addons = null
            )
        }
        // The subtotal is taken from the transaction's summaries and formatted by parseCurrency.
        val subtotal = AppointmentSummaryParams.SubtotalItemParams(
            label = getString(R.string.booking_deposit_subtotal),
            value = parseCurrency(transaction.getSubtotalFromSummaries())
        )
        appointmentSummaryItemParams.value = AppointmentSummaryParams(services = servicesParams, subtotal = subtotal)
    }

    private fun createSummaries() {
        val summariesWithoutTip = mutableListOf<PaymentSummaryItemParams>()
        // The TIP summary line is dropped only while the tip selector is shown (tipSelectionParams
        // not null); without a selector the server's tip line stays. Null summaries yield an empty
        // list here.
        summariesWithoutTip += transaction.summaries
            ?.filterNot { it.type == PosTransactionSummaryType.TIP && tipSelectionParams.value != null }
            ?.map { transactionSummary ->
                PaymentSummaryItemParams(
                    info = transactionSummary.label.orEmpty(),
                    value = transactionSummary.text.orEmpty()
                )
            }
            .orEmpty()
        // The total is always appended last and uses the amount of the pay-by-app row, so a
        // transaction without that row passes a null fee value.
        summariesWithoutTip += createPaymentSummaryItemParams(
            feeInfoResId = R.string.total,
            feeValue = transaction.getRowForPayByApp()?.amount,
            forTotal = true,
            bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE
        )
        paymentSummaryItemParams.value = summariesWithoutTip.toList()
    }

    /**
     * rowId points at the pay-by-app row. paymentMethod is filled only when the selected method is
     * a Card, so any other selection sends null.
     */
    private fun createTransactionActionParams(action: PosTransactionAction, posExternalPaymentMethod: PosExternalPaymentMethod? = null): PosTransactionActionParams {
        return PosTransactionActionParams(
            action = action,
            rowId = transaction.getRowForPayByApp()?.id,
            paymentMethod = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
            externalPaymentMethod = posExternalPaymentMethod
        )
    }

    /**
     * The result combines two flags, for example a changed status plus an added card gives
     * CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED, and neither flag gives a null result.
     */
    private fun finishView(transactionStatusChanged: Boolean) {
        finishWithResult(
            ExitDataObject(
                result = when {
                    transactionStatusChanged && cardAdded -> Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED
                    transactionStatusChanged -> Result.TRANSACTION_STATUS_CHANGED
                    cardAdded -> Result.CARD_ADDED
                    else -> null
                }
            )
        )
    }

    /**
     * The exit result is set with a changed status before the receipt screen is opened for the
     * current transaction.
     */
    private fun finishViewAndGoToReceipt() {
        finishView(transactionStatusChanged = true)
        navigateTo(
            ReceiptViewModel.EntryDataObject.Transaction(transaction)
        )
    }

    private fun makeProperTransactionAction(transactionAction: TransactionAction, googlePayToken: String?) {
        when (transactionAction) {
            TransactionAction.CANCEL -> {
                // A basket payment id on the pay-by-app row leads to the basket cancel call.
                // Whenever the chain on the left yields null, for instance with no pay-by-app row
                // or no id, a CANCEL_PAYMENT action is posted without a loader.
                transaction.getRowForPayByApp()?.basketPaymentId?.let { basketPaymentId ->
                    StringUtils.letNotEmpty(basketPaymentId) { requestBasketPaymentCancel(it) }
                }
                    ?: requestTransactionAction(showLoader = false, createTransactionActionParams(action = PosTransactionAction.CANCEL_PAYMENT))
            }

            TransactionAction.PAY -> {
                // Only a Google Pay token creates an external payment method; without one the
                // payment goes through the selected card.
                val posExternalPaymentMethod = googlePayToken?.let { PosExternalPaymentMethod.createForGooglePay(it) }
                // The payment is not made here: the status screen receives the MAKE_PAYMENT params
                // and basket params holding either the external method or the card's tokenized id.
                // Missing event properties are replaced by an empty map.
                navigateTo(
                    TransactionPaymentStatusViewModel.EntryDataObject(
                        transactionId = transaction.id,
                        posTransactionActionParams = createTransactionActionParams(
                            action = PosTransactionAction.MAKE_PAYMENT,
                            posExternalPaymentMethod = posExternalPaymentMethod
                        ),
                        eventParams = eventProperties ?: mutableMapOf(),
                        appointmentId = transaction.appointmentUid,
                        makeBasketPaymentParams = posExternalPaymentMethod?.let { MakeBasketPaymentParams(it) } ?: MakeBasketPaymentParams((selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.tokenizedPmId),
                        basketPaymentId = transaction.getBasketPaymentIdForPBARow()
                    )
                )
            }
        }
    }

    /**
     * Only a true result refetches the transaction and then opens the receipt. A false result
     * changes nothing and the screen stays open.
     */
    private fun requestBasketPaymentCancel(basketPaymentId: String) {
        resolve(
            requestCall = getRequestEndpoint(PosTransactionRequest::class.java).cancelBasketPayment(basketPaymentId),
            callback = { response: CancelBasketPaymentResponse ->
                if (response.result)
                    requestTransaction(transactionId = transaction.id) { finishViewAndGoToReceipt() }
            },
            showLoader = false
        )
    }

    /**
     * Guards against acting on a transaction already settled: SUCCESS, CANCELED or FAILED open the
     * status screen in status-only mode with empty action params. Any other status runs the
     * requested action, and a null receipt does nothing.
     */
    private fun requestLastReceiptForCheckAndMakeAction(transactionAction: TransactionAction, googlePayToken: String? = null) = resolve(
        requestCall = getRequestEndpoint(PosTransactionRequest::class.java).getLastReceipt(transaction.id),
        callback = { response: PosTransactionLastReceiptResponse ->
            response.receipt?.let { receipt ->
                when (receipt.statusType) {
                    PosTransactionStatusType.SUCCESS, PosTransactionStatusType.CANCELED, PosTransactionStatusType.FAILED ->
                        TransactionPaymentStatusViewModel.EntryDataObject(
                            transactionId = transaction.id,
                            posTransactionActionParams = PosTransactionActionParams(),
                            eventParams = eventProperties,
                            appointmentId = null,
                            onlyForStatus = true
                        ).run { navigateTo(this) }

                    else -> makeProperTransactionAction(transactionAction, googlePayToken)
                }
            }
        },
        showLoader = false
    )

    /**
     * A failed fetch closes the screen reporting no status change. A successful fetch runs the
     * follow-up only once a transaction with receipts is stored.
     */
    private fun requestTransaction(
        transactionId: Int,
        actionAfterSettingTransaction: () -> Unit
    ) = resolve(
        requestCall = getRequestEndpoint(PosTransactionRequest::class.java).getPosTransaction(transactionId),
        callback = { response: TransactionResponse -> setTransactionOrFinishView(response.posTransaction, actionAfterSettingTransaction) },
        errorCallback = { finishView(transactionStatusChanged = false) }
    )

    /**
     * After the action, a transaction that still needs payment has its amounts redrawn, and the
     * tip selector is rebuilt only for SET_TIP_RATE. Otherwise the payment counts as done and the
     * receipt opens.
     */
    private fun requestTransactionAction(showLoader: Boolean = true, posTransactionActionParams: PosTransactionActionParams) = resolve(
        requestCall = getRequestEndpoint(PosTransactionRequest::class.java).postTransactionAction(transaction.id, posTransactionActionParams),
        callback = { response: TransactionResponse ->
            setTransactionOrFinishView(response.posTransaction) {
                if (transaction.isPaymentNeeded())
                    setTransactionAmountData(withTipUpdate = posTransactionActionParams.getAction() == PosTransactionAction.SET_TIP_RATE)
                else
                    finishViewAndGoToReceipt()
            }
        },
        showLoader = showLoader
    )

    /**
     * Records a non-fatal exception with the given message, then closes the screen reporting no
     * status change.
     */
    private fun sendFirebaseExceptionAndFinishView(message: String) {
        externalToolsResolver.firebaseCrashlyticsRecordException(Exception(message))
        finishView(false)
    }

    /**
     * Posts the chosen tip for the pay-by-app row with the loader shown, because showLoader keeps
     * its default of true.
     */
    private fun setNewTip(posPaymentTip: PosPaymentTip) = requestTransactionAction(
        posTransactionActionParams = PosTransactionActionParams(
            action = PosTransactionAction.SET_TIP_RATE,
            rowId = transaction.getRowForPayByApp()?.id,
            tip = posPaymentTip
        )
    )

    /**
     * The tip selector must be updated before createSummaries, since that method checks
     * tipSelectionParams to decide whether to hide the TIP summary.
     */
    private fun setTransactionAmountData(withTipUpdate: Boolean) {
        if (withTipUpdate) updateTipSelectionParams()
        createSummaries()
        updatePaySummarySection()
    }

    /**
     * The stored transaction is replaced and the follow-up runs only when the reply has a
     * non-empty receipt list. A null transaction or empty or null receipts log and close instead.
     */
    private fun setTransactionOrFinishView(posTransaction: PosTransaction?, actionAfterSettingTransaction: () -> Unit) {
        if (posTransaction != null) {
            posTransaction.receipts
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    transaction = posTransaction
                    actionAfterSettingTransaction()
                }
                ?: sendFirebaseExceptionAndFinishView(message = "Receipts was empty or null")
        } else
            sendFirebaseExceptionAndFinishView(message = "PosTransaction was null")
    }

    /**
     * With no tip on the transaction, createTipsParams is not called and the selector keeps its
     * previous value. Choosing a tip in it calls setNewTip.
     */
    private fun updateTipSelectionParams() {
        transaction.tip?.run {
            createTipsParams(
                selectedTip = this,
                tips = transaction.tips,
                subtotalAmount = transaction.getSubtotalFromSummaries(),
                taxesAmount = transaction.getTaxesFromSummaries(),
                onTipSelected = ::setNewTip
            )
        }
    }

    /**
     * Back asks for confirmation first. "Yes" runs the receipt check followed by the cancel flow,
     * and "No" only closes the dialog.
     */
    override fun backPressed() = navigateTo(
        ConfirmDialogEntryDataObject(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(CircleModalIconParams(CircleModalIconParams.Content.Icon(R.drawable.misc_trash), CircleModalIconParams.Type.Negative)),
            header = getString(R.string.cancel_mobile_payment_question),
            paragraph = null,
            firstButton = ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.yes_cancel),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea)
            ) { requestLastReceiptForCheckAndMakeAction(TransactionAction.CANCEL) },
            secondButton = ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.no),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
            ) {}
        )
    )

    /**
     * With no payment method selected the button offers to add a card. Otherwise the pay label and
     * the pay-by-app row's amount text are joined with a space.
     */
    override fun getActionButtonText(): String =
        if (selectedPaymentMethod == null) getString(R.string.pos_card_add)
        else StringUtils.format2Values(getString(R.string.pos_transaction_pay), transaction.getRowForPayByApp()?.amountText, StringUtils.Format2Values.SPACE)

    fun getExitDataObjectForLoginNeeded(): ExitDataObject = ExitDataObject()

    /**
     * Only an OK result from the status screen closes this screen with a changed status. Other
     * returns are ignored.
     */
    override fun handleBeBackWithData(data: BaseExitDataObject) {
        if (data is TransactionPaymentStatusViewModel.ExitDataObject && data.isResultOk()) finishView(transactionStatusChanged = true)
    }

    /**
     * A null custom tip rebuilds the selector from the current transaction's tip, with no server
     * call.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        if (selectedTip != null)
            setNewTip(posPaymentTip = selectedTip)
        else
            updateTipSelectionParams()
    }

    /**
     * The Google Pay token is carried through the receipt check into the PAY branch.
     */
    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        requestLastReceiptForCheckAndMakeAction(TransactionAction.PAY, googlePayToken)
    }

    override fun isStripe(): Boolean = transaction.isForceStripePba

    override fun reportEventIfNeeded(eventAction: String) {
        // do nothing
    }

    override fun shouldShowDepositAgreementInfo(): Boolean = false

    /**
     * The transaction must be stored before any builder runs. Amounts are built with a tip update
     * so the selector exists before the summaries. Analytics runs after payment methods are set
     * up, so it sees whether any are available.
     */
    override fun start(data: EntryDataObject) {
        transaction = data.transaction
        headerText.value = getString(R.string.pos_transactions_item_complete_payment)
        googlePayAdyenMerchantAccount = data.transactionMerchantAccount
        createAppointmentInfoItem()
        createAppointmentSummary()
        setTransactionAmountData(withTipUpdate = true)
        setupPaymentsMethods(externalPartners = data.externalPartners)
        analyticsResolver.reportPBAFinishPayment(transaction, paymentMethods.isNotEmpty(), data.paymentSource, cacheResolver.currency)
    }

    /**
     * The pay-by-app row's amount is passed in, and the lambda runs the receipt check followed by
     * the PAY branch.
     */
    override fun tryToInitiatePayment() {
        choosePaymentMethodAndGoToConfirm(transaction.getRowForPayByApp()?.amount, {
            requestLastReceiptForCheckAndMakeAction(TransactionAction.PAY)
        })
    }

    /**
     * transactionMerchantAccount becomes the Google Pay merchant account, externalPartners feeds
     * setupPaymentsMethods, and paymentSource is only reported to analytics.
     */
    class EntryDataObject(
        val transaction: PosTransaction,
        val paymentSource: String,
        val transactionMerchantAccount: String? = null,
        val externalPartners: PosExternalPartners? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_PAYMENT)

    /**
     * A null result means neither the transaction status changed nor a card was added.
     */
    class ExitDataObject(
        val result: Result? = null
    ) : BaseExitDataObject()

    enum class Result {
        TRANSACTION_STATUS_CHANGED,
        CARD_ADDED,
        CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED;

        /**
         * CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED answers true both here and in
         * transactionUpdated, so callers can test each flag separately.
         */
        fun cardUpdated(): Boolean = listOf(CARD_ADDED, CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED).contains(this)

        fun transactionUpdated(): Boolean = listOf(TRANSACTION_STATUS_CHANGED, CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED).contains(this)
    }

    /**
     * Chooses the branch makeProperTransactionAction takes once the last-receipt check finds the
     * transaction not yet final.
     */
    private enum class TransactionAction {
        CANCEL,
        PAY
    }
}
