/*
 * Builds fixed point-of-sale transaction and basket fixtures, and plugs fake request handlers into
 * a MockRequestsResolver so screens can run against canned data. getBasicPosTransaction and
 * getBasicBasketDetails assemble the baseline objects from the constants and shared row values
 * above them. The status factories and PosTransaction extension functions derive variants through
 * copy, so each returns a new object and leaves the receiver as it was. mockTransactionRequest and
 * mockBasketRequest register anonymous request implementations that serve these fixtures, filter
 * and page lists, and answer with a chosen HTTP code. The transaction handlers record their calls
 * in the single shared transactionCallMonitor, which keeps counting until reset is called.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.request.cust.pos.basket.BasketRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.PosTransactionsResponse
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.connection.response.cust.pos.CancelBasketPaymentResponse
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse
import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketDetailsResponse
import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketsResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.BasketPayment
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosPaymentRow
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosPaymentType
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.PosTransactionRow
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummary
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummaryType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import net.quamera.customer.lib.data.cust.pos.basket.Basket
import net.quamera.customer.lib.data.cust.pos.basket.BasketBusinessDetails
import net.quamera.customer.lib.data.cust.pos.basket.BasketDetails
import net.quamera.customer.lib.data.cust.pos.basket.BasketItem
import net.quamera.customer.lib.data.cust.pos.basket.BasketPaymentStatus
import net.quamera.customer.lib.data.cust.pos.basket.BasketStatus
import net.quamera.customer.lib.data.cust.pos.basket.BasketTotalElement
import net.quamera.customer.lib.data.cust.pos.basket.PaymentAmountDetails
import net.quamera.customer.lib.data.cust.pos.basket.PaymentStatus
import net.quamera.customer.lib.data.cust.pos.basket.PaymentsSummary
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object MockedPosTransactionHelper {

	private const val RECEIPT_ID = 5131774
	const val RECEIPT_NUMBER = "166"
	const val BASKET_ID = "BASKET_ID"

	/**
	 * Equals the sum of the subtotal, taxes and tip summaries: 155.00 + 18.60 + 31.00 = 204.60. It
	 * also matches the first payment row amount.
	 */
	const val TRANSACTION_TOTAL = "$204.60"
	const val TRANSACTION_AMOUNT_WITH_SECOND_TIP_SELECTED = 189.1

	const val TRANSACTION_ALREADY_PAID = "$92.11"
	const val TRANSACTION_DATE = "2023-03-09T-03:41"

	private const val TRANSACTION_FIRST_ITEM_PRICE_STRING = "$55.00"
	private const val TRANSACTION_FIRST_ROW_NAME_LINE_1 = "Pyruvic acid (50m)"
	private const val TRANSACTION_FIRST_ROW_NAME_LINE_2 =
		"Wed, 8 Mar 2023, 11:30 AM, Sample Barber Studio"
	private const val TRANSACTION_FIRST_ROW_QUANTITY = 1

	private const val TRANSACTION_SECOND_ITEM_PRICE_STRING = "$50.00"
	private const val TRANSACTION_SECOND_ROW_NAME_LINE_1 = "Additional Acid"
	private const val TRANSACTION_SECOND_ROW_NAME_LINE_2 = "Wed, 8 Mar 2023, 11:30 AM, Add-ons"
	private const val TRANSACTION_SECOND_ROW_QUANTITY = 1

	private const val TRANSACTION_THIRD_ITEM_PRICE_STRING = "$50.00"
	private const val TRANSACTION_THIRD_ROW_NAME_LINE_1 = "Travel Fee"
	private const val TRANSACTION_THIRD_ROW_QUANTITY = 1
	private const val TRANSACTION_THIRD_ROW_DISCOUNT = 10
	/**
	 * Sum of the three item prices: 55.00 + 50.00 + 50.00 = 155.00. It is kept as a number
	 * alongside its display text in TRANSACTION_SUBTOTAL_SUMMARY_TEXT.
	 */
	private const val TRANSACTION_SUBTOTAL_VALUE = 155.0
	private const val TRANSACTION_SUBTOTAL_SUMMARY_TEXT = "$155.00"
	private const val TRANSACTION_DISCOUNT_SUMMARY_TEXT = "$0.00"
	private const val TRANSACTION_TAXES_SUMMARY_TEXT = "$18.60"
	private const val TRANSACTION_TIP_SUMMARY_TEXT = "$31.00"

	private const val TRANSACTION_SUBTOTAL_SUMMARY_LABEL = "Subtotal"
	private const val TRANSACTION_DISCOUNT_SUMMARY_LABEL = "Discount"
	private const val TRANSACTION_TAXES_SUMMARY_LABEL = "Taxes & Fees"
	private const val TRANSACTION_TIP_SUMMARY_LABEL = "Tip amount"
	private const val SUCCESS_SHORT_STATUS = "success"
	const val SUCCESS_SHORT_STATUS_LABEL = "Paid"
	private const val CANCELED_SHORT_STATUS = "canceled"
	private const val CANCELED_SHORT_STATUS_LABEL = "Canceled"
	private const val FAILED_SHORT_STATUS = "failed"
	private const val FAILED_SHORT_STATUS_LABEL = "Failed"
	private const val CALL_FOR_PAYMENT_SHORT_STATUS = "call_for_payment"
	private const val CALL_FOR_PAYMENT_SHORT_STATUS_LABEL = "Call for Payment"

	const val TRANSACTION_BUSINESS_NAME = "Sample Barber Studio"
	const val TRANSACTION_BUSINESS_ADDRESS = "100 Example St., 1st Floor, Springfield 000"
	const val TRANSACTION_CUSTOMER_DATA = "John Doe  +48 500 000 000"
	const val TRANSACTION_APPOINTMENT_UID = 100

	private const val TRANSACTION_FIRST_PAYMENT_ROW_LABEL = "Prepayment"

	/**
	 * Also used as totalWithoutPrepayment of the basic transaction. It is the starting amount from
	 * which setTip recomputes the total.
	 */
	const val TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT = 204.6
	private const val TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT = "$204.60"
	private const val TRANSACTION_FIRST_PAYMENT_ROW_CREATED = "2023-03-08T-05:54"
	const val TRANSACTION_FIRST_PAYMENT_ROW_ID = 1

	private const val TRANSACTION_SECOND_PAYMENT_ROW_LABEL = "Mobile Payment"
	private const val TRANSACTION_SECOND_PAYMENT_ROW_AMOUNT_TEXT = "$120.24"
	private const val TRANSACTION_SECOND_PAYMENT_ROW_CREATED = "2023-03-08T-05:55"

	const val RECEIPT_FOOT_LINE_1 = "receipt foot line 1"
	const val RECEIPT_FOOT_LINE_2 = "receipt foot line 2"
	const val PAY_BY_APP_LABEL = "Mobile payment"
	const val CASH_LABEL = "Cash"
	const val BLIK_LABEL = "BLIK"
	const val KEYED_IN_PAYMENT_LABEL = "Keyed In Payment"
	private const val PREPAYMENT_LABEL = "Prepayment"

	/**
	 * Receipts reuse the transaction creation string, so a receipt and its transaction show the
	 * same date.
	 */
	private const val RECEIPT_DATE = TRANSACTION_DATE
	const val BASKET_DISCLAIMER = "The above confirmation of sale is not a fiscal receipt"
	const val BASKET_NUMBER = "US-F176-13"
	const val TRANSACTION_PAYMENT_ROW_BASKET_PAYMENT_ID = "basket_payment_id"


	/**
	 * One instance is shared by every resolver set up through mockTransactionRequest. Its counters
	 * add up across calls until reset is called, so reset it before counting calls for a new
	 * scenario.
	 */
	val transactionCallMonitor = TransactionCallMonitor()


	val TRANSACTION_FIRST_ROW = PosTransactionRow(
		nameLine1 = TRANSACTION_FIRST_ROW_NAME_LINE_1,
		nameLine2 = TRANSACTION_FIRST_ROW_NAME_LINE_2,
		itemPriceString = TRANSACTION_FIRST_ITEM_PRICE_STRING,
		quantity = TRANSACTION_FIRST_ROW_QUANTITY,
	)

	val TRANSACTION_SECOND_ROW = PosTransactionRow(
		nameLine1 = TRANSACTION_SECOND_ROW_NAME_LINE_1,
		nameLine2 = TRANSACTION_SECOND_ROW_NAME_LINE_2,
		itemPriceString = TRANSACTION_SECOND_ITEM_PRICE_STRING,
		quantity = TRANSACTION_SECOND_ROW_QUANTITY,
	)

	/**
	 * Unlike the first two rows, this row has no second name line and carries a discount rate.
	 */
	val TRANSACTION_THIRD_ROW = PosTransactionRow(
		nameLine1 = TRANSACTION_THIRD_ROW_NAME_LINE_1,
		itemPriceString = TRANSACTION_THIRD_ITEM_PRICE_STRING,
		quantity = TRANSACTION_THIRD_ROW_QUANTITY,
		discountRate = TRANSACTION_THIRD_ROW_DISCOUNT,
	)

	val TRANSACTION_SUMMARY_SUBTOTAL = PosTransactionSummary(
		text = TRANSACTION_SUBTOTAL_SUMMARY_TEXT,
		type = PosTransactionSummaryType.SUBTOTAL,
		valueFloat = TRANSACTION_SUBTOTAL_VALUE,
		label = TRANSACTION_SUBTOTAL_SUMMARY_LABEL,
	)

	val TRANSACTION_SUMMARY_DISCOUNT = PosTransactionSummary(
		text = TRANSACTION_DISCOUNT_SUMMARY_TEXT,
		type = PosTransactionSummaryType.DISCOUNT,
		label = TRANSACTION_DISCOUNT_SUMMARY_LABEL,
	)

	val TRANSACTION_SUMMARY_TAXES = PosTransactionSummary(
		text = TRANSACTION_TAXES_SUMMARY_TEXT,
		type = PosTransactionSummaryType.TAXES,
		label = TRANSACTION_TAXES_SUMMARY_LABEL,
	)

	val TRANSACTION_SUMMARY_TIP = PosTransactionSummary(
		text = TRANSACTION_TIP_SUMMARY_TEXT,
		type = PosTransactionSummaryType.TIP,
		label = TRANSACTION_TIP_SUMMARY_LABEL,
	)

	/**
	 * Unlike the second row, this one sets an id, the pay_by_app type code and a numeric amount.
	 * setTip reads that amount, and setBasketPaymentIdForPBARows matches on that code.
	 */
	val TRANSACTION_PAYMENT_ROW_FIRST = PosPaymentRow(
		id = TRANSACTION_FIRST_PAYMENT_ROW_ID,
		created = TRANSACTION_FIRST_PAYMENT_ROW_CREATED,
		paymentType = "pay_by_app",
		label = TRANSACTION_FIRST_PAYMENT_ROW_LABEL,
		amountText = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT,
		amount = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT,
	)

	/**
	 * Only the creation time, label and amount text are set, so every other field keeps its
	 * constructor default.
	 */
	val TRANSACTION_PAYMENT_ROW_SECOND = PosPaymentRow(
		created = TRANSACTION_SECOND_PAYMENT_ROW_CREATED,
		label = TRANSACTION_SECOND_PAYMENT_ROW_LABEL,
		amountText = TRANSACTION_SECOND_PAYMENT_ROW_AMOUNT_TEXT,
	)

	/**
	 * Returns a new baseline transaction on each call, with one successful receipt, three item
	 * rows, the default tip selected and two payment rows. threeDData is passed straight through,
	 * so callers can build a variant carrying ThreeDsData.
	 */
	fun getBasicPosTransaction(
		threeDData: ThreeDsData? = null
	) = PosTransaction(
		id = 210210,
		transactionRows = listOf(TRANSACTION_FIRST_ROW, TRANSACTION_SECOND_ROW, TRANSACTION_THIRD_ROW),
		receipts = listOf(
			getCustomPosTransactionReceipt(
				posTransactionStatus = PosTransactionStatus()
			)
		),
		tip = MockedPaymentsValues.DEFAULT_TIP,
		tips = listOf(
			MockedPaymentsValues.FIRST_TIP,
			MockedPaymentsValues.SECOND_TIP,
			MockedPaymentsValues.DEFAULT_TIP,
		),
		total = TRANSACTION_TOTAL,
		totalWithoutPrepayment = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT,
		summaries = listOf(
			TRANSACTION_SUMMARY_SUBTOTAL,
			TRANSACTION_SUMMARY_DISCOUNT,
			TRANSACTION_SUMMARY_TAXES,
			TRANSACTION_SUMMARY_TIP,
		),
		businessName = TRANSACTION_BUSINESS_NAME,
		businessAddress = TRANSACTION_BUSINESS_ADDRESS,
		customerData = TRANSACTION_CUSTOMER_DATA,
		created = TRANSACTION_DATE,
		paymentRows = listOf(
			TRANSACTION_PAYMENT_ROW_FIRST,
			TRANSACTION_PAYMENT_ROW_SECOND,
		),
		threeDData = threeDData,
	)

	fun getBasicBasketDetails(
		sendReceiptAllowed: Boolean = true,
		customerAcceptRequired: Boolean = false,
	) = BasketDetails(
		id = BASKET_ID,
		created = TRANSACTION_DATE,
		transactionId = 210210,
		businessDetails = BasketBusinessDetails(
			name = TRANSACTION_BUSINESS_NAME,
			address = TRANSACTION_BUSINESS_ADDRESS
		),
		paymentsSummary = PaymentsSummary(
			total = PaymentAmountDetails(
				amountFormatted = TRANSACTION_TOTAL
			),
			paymentType = PosPaymentType("card", PAY_BY_APP_LABEL),
			status = PaymentStatus(
				code = BasketStatus.SUCCESS,
				label = SUCCESS_SHORT_STATUS_LABEL
			),
			alreadyPaid = PaymentAmountDetails(
				amountFormatted = TRANSACTION_ALREADY_PAID
			),
			customerAcceptRequired = customerAcceptRequired
		),
		customerData = TRANSACTION_CUSTOMER_DATA,
		totalElements = listOf(
			BasketTotalElement(
				label = TRANSACTION_SUBTOTAL_SUMMARY_LABEL,
				amount = PaymentAmountDetails(TRANSACTION_SUBTOTAL_SUMMARY_TEXT)
			),
			BasketTotalElement(
				label = TRANSACTION_DISCOUNT_SUMMARY_LABEL,
				amount = PaymentAmountDetails(TRANSACTION_DISCOUNT_SUMMARY_TEXT)
			),
			BasketTotalElement(
				label = TRANSACTION_TAXES_SUMMARY_LABEL,
				amount = PaymentAmountDetails(TRANSACTION_TAXES_SUMMARY_TEXT)
			),
			BasketTotalElement(
				label = TRANSACTION_TIP_SUMMARY_LABEL,
				amount = PaymentAmountDetails(TRANSACTION_TIP_SUMMARY_TEXT)
			),
		),
		payments = listOf(
			BasketPayment(
				status = BasketPaymentStatus.SUCCESS,
				paymentType = PosPaymentType("card", PREPAYMENT_LABEL),
				amountFormatted = TRANSACTION_FIRST_PAYMENT_ROW_AMOUNT_TEXT,
				created = TRANSACTION_FIRST_PAYMENT_ROW_CREATED,
				statusDescription = SUCCESS_SHORT_STATUS.uppercase()
			),
			BasketPayment(
				status = BasketPaymentStatus.SUCCESS,
				paymentType = PosPaymentType("card", TRANSACTION_SECOND_PAYMENT_ROW_LABEL),
				amountFormatted = TRANSACTION_SECOND_PAYMENT_ROW_AMOUNT_TEXT,
				created = TRANSACTION_SECOND_PAYMENT_ROW_CREATED,
				statusDescription = SUCCESS_SHORT_STATUS.uppercase()
			),
		),
		items = listOf(
			BasketItem(
				nameLine1 = TRANSACTION_FIRST_ROW_NAME_LINE_1,
				nameLine2 = TRANSACTION_FIRST_ROW_NAME_LINE_2,
				quantity = TRANSACTION_FIRST_ROW_QUANTITY,
				totalFormatted = TRANSACTION_FIRST_ITEM_PRICE_STRING,
			),
			BasketItem(
				nameLine1 = TRANSACTION_SECOND_ROW_NAME_LINE_1,
				nameLine2 = TRANSACTION_SECOND_ROW_NAME_LINE_2,
				quantity = TRANSACTION_SECOND_ROW_QUANTITY,
				totalFormatted = TRANSACTION_SECOND_ITEM_PRICE_STRING,
			),
			BasketItem(
				nameLine1 = TRANSACTION_THIRD_ROW_NAME_LINE_1,
				quantity = TRANSACTION_THIRD_ROW_QUANTITY,
				discountRate = TRANSACTION_THIRD_ROW_DISCOUNT,
				totalFormatted = TRANSACTION_THIRD_ITEM_PRICE_STRING,
			),
		),
		sendReceiptEmailAllowed = sendReceiptAllowed,
		receiptFootLine1 = RECEIPT_FOOT_LINE_1,
		receiptFootLine2 = RECEIPT_FOOT_LINE_2,
		disclaimer = BASKET_DISCLAIMER,
		basketNumber = BASKET_NUMBER
	)

	/**
	 * Each status variant rebuilds the baseline and swaps in a single receipt whose status fields
	 * and both payment rows carry that status. All other fields stay as in getBasicPosTransaction.
	 */
	fun getCallForPaymentTransaction() = getBasicPosTransaction().copy(
		receipts = listOf(
			getCustomPosTransactionReceipt(
				posTransactionStatus = PosTransactionStatus.createForCallForPayment(),
			)
		)
	)

	fun getFailedTransaction() = getBasicPosTransaction().copy(
		receipts = listOf(
			getCustomPosTransactionReceipt(
				posTransactionStatus = PosTransactionStatus.createForFailed()
			)
		)
	)

	fun getCanceledTransaction() = getBasicPosTransaction().copy(
		receipts = listOf(
			getCustomPosTransactionReceipt(
				posTransactionStatus = PosTransactionStatus.createForCanceled()
			)
		)
	)

	/**
	 * Replaces receipts with a one-item list holding the first receipt, retyped as prepayment, so
	 * any further receipts are dropped. A null receipts list throws NullPointerException, and an
	 * empty one throws NoSuchElementException.
	 */
	fun PosTransaction.setTransactionTypeForPrepayment(): PosTransaction {
		val updatedPayments = receipts!!.first().copy(
			paymentType = PosPaymentType("prepayment", "Prepayment")
		)
		return copy(receipts = listOf(updatedPayments))
	}

	fun PosTransaction.setAppointmentUid() = copy(
		appointmentUid = TRANSACTION_APPOINTMENT_UID
	)

	/**
	 * Unlike getFailedTransaction, this keeps the receiver's other fields. The receipt, however,
	 * is rebuilt from scratch with the pay_by_app code, so a payment type set earlier by
	 * setCashTransactionType or similar is lost. Apply the status change before any type change.
	 */
	fun PosTransaction.setAsFailedTransaction() = copy(
		receipts = listOf(
			getCustomPosTransactionReceipt(
				posTransactionStatus = PosTransactionStatus.createForFailed()
			)
		)
	)

	/**
	 * Rebuilds the receipt the same way as setAsFailedTransaction, but with the canceled status
	 * values, so the same call order applies.
	 */
	fun PosTransaction.setAsCanceledTransaction() = copy(
		receipts = listOf(
			getCustomPosTransactionReceipt(
				posTransactionStatus = PosTransactionStatus.createForCanceled()
			)
		)
	)

	/**
	 * Goes through setTransactionPaymentType, so only the first receipt survives, now typed
	 * pay_by_app with PAY_BY_APP_LABEL.
	 */
	fun PosTransaction.setTransactionTypeForPBA() =
		setTransactionPaymentType(PosPaymentType("pay_by_app", PAY_BY_APP_LABEL))

	/**
	 * Adds TRANSACTION_PAYMENT_ROW_BASKET_PAYMENT_ID to each payment row whose type code is
	 * exactly pay_by_app and leaves the other rows as they are. A null paymentRows stays null. In
	 * the baseline the first row matches. setTip rebuilds the rows from the constants, so call
	 * this after setTip or the id is lost.
	 */
	fun PosTransaction.setBasketPaymentIdForPBARows() = copy(
		paymentRows = paymentRows?.map { paymentRow ->
			if (paymentRow.paymentType == "pay_by_app") {
				paymentRow.copy(
					basketPaymentId = TRANSACTION_PAYMENT_ROW_BASKET_PAYMENT_ID
				)
			} else paymentRow
		}
	)

	/**
	 * Moves the tip selection to newTip and recomputes the amount from the first payment row as
	 * that amount minus the current tip plus the new tip. For example, a first row of 204.6 with a
	 * current tip of 31.0 and a new tip of 15.5 gives 189.1. That value becomes
	 * totalWithoutPrepayment and the first row's amount, and its text becomes "$189.1" through
	 * plain concatenation, without two-decimal formatting. tip, paymentRows, the first row's
	 * amount and both amountUnformatted values must be non-null, or a NullPointerException is
	 * thrown.
	 */
	fun PosTransaction.setTip(newTip: PosPaymentTip): PosTransaction {
		val currentTipSelected = tip!!.copy(
			selected = false
		)
		val newTransactionAmount = paymentRows!!.first().amount!! -
				currentTipSelected.amountUnformatted!! +
				newTip.amountUnformatted!!
		// Entries are matched with equals, so an entry counts as the current tip only if it equals
		// the current tip with selected set to false.
		val updatedTips = tips!!.map { tip ->
			when (tip) {
				currentTipSelected -> currentTipSelected
				newTip -> newTip
				else -> tip
			}
		}
		// Built from TRANSACTION_PAYMENT_ROW_FIRST rather than from the receiver's row, so the id,
		// date and type come from the constant and any earlier change to that row is dropped. The
		// second row is likewise reset to its constant.
		val updatedPaymentRow = TRANSACTION_PAYMENT_ROW_FIRST.copy(
			amountText = "$" + newTransactionAmount,
			amount = newTransactionAmount,
			tipAmount = newTip.amountUnformatted
		)
		val updatedPaymentRows = listOf(
			updatedPaymentRow,
			TRANSACTION_PAYMENT_ROW_SECOND
		)
		// Only the TIP summary is replaced, using newTip's label, rate and amount. Other
		// summaries, and a null list, pass through.
		val updatedSummaries = summaries?.map { summary ->
			when (summary.type) {
				PosTransactionSummaryType.TIP -> {
					PosTransactionSummary(
						text = newTip.label,
						type = PosTransactionSummaryType.TIP,
						valueFloat = newTip.rate,
						label = newTip.amount
					)
				}
				else -> summary
			}
		}

		return copy(
			tips = updatedTips,
			tip = newTip,
			totalWithoutPrepayment = newTransactionAmount,
			summaries = updatedSummaries,
			paymentRows = updatedPaymentRows
		)
	}

	/**
	 * The cash, BLIK and keyed-in variants differ only in the code and label handed to
	 * setTransactionPaymentType.
	 */
	fun PosTransaction.setCashTransactionType() =
		setTransactionPaymentType(PosPaymentType("cash", CASH_LABEL))

	fun PosTransaction.setBlikTransactionType() =
		setTransactionPaymentType(PosPaymentType("blik", BLIK_LABEL))

	fun PosTransaction.setKeyedInPaymentTransactionType() =
		setTransactionPaymentType(PosPaymentType("keyed_in_payment", KEYED_IN_PAYMENT_LABEL))

	/**
	 * Registers one anonymous PosTransactionRequest with the resolver and returns the resolver for
	 * chaining. The list feeds the list endpoint. The single-transaction, action and last-receipt
	 * endpoints serve its first element whatever id is asked for, or null when the list is empty.
	 * httpStatusCode is used by every response except cancelBasketPayment. isGooglePay sets the
	 * googlePay flag in the external partners of transaction responses.
	 */
	fun MockRequestsResolver.mockTransactionRequest(
		posTransactions: List<PosTransaction>,
		isGooglePay: Boolean = true,
		httpStatusCode: Int = 200,
	) = apply {
		mockRequests(
			object : PosTransactionRequest {

				// Captured once when the handler object is created, while getPosTransactions reads
				// the list again on each call.
				private val transaction = posTransactions.firstOrNull()

				override fun getPosTransactions(
					page: Int,
					perPage: Int,
					bookingId: Int?,
					posTransactionType: PosTransactionType?,
					posTransactionStatusType: PosTransactionStatusType?,
					searchQuery: String?
				): Call<PosTransactionsResponse> {
					transactionCallMonitor.getPosTransactionsCalledCount += 1
					// Keeps a transaction when any of its receipts matches the requested status.
					// NAV_PAYMENT_HISTORY matches everything except call-for-payment,
					// CALL_FOR_PAYMENT_ACTIONS matches only call-for-payment, and any other value
					// needs an exact match. A null status falls to the exact branch, so it matches
					// only receipts whose statusType is null, which no receipt built here has.
					val posTransactionsForStatus = posTransactions
						.filter { transaction ->
							transaction?.receipts?.any { receipt ->
								when (posTransactionStatusType) {
									PosTransactionStatusType.NAV_PAYMENT_HISTORY -> {
										receipt.statusType != PosTransactionStatusType.CALL_FOR_PAYMENT
									}

									PosTransactionStatusType.CALL_FOR_PAYMENT_ACTIONS -> {
										receipt.statusType == PosTransactionStatusType.CALL_FOR_PAYMENT
									}

									else -> {
										receipt.statusType == posTransactionStatusType
									}
								}
							} == true
						}
					// Pages are numbered from 1
					val startFrom = (page - 1) * perPage
					// Slices the filtered list for the requested page, while count reports the
					// full filtered size. With 15 matches, page 2 and perPage 10, startFrom is 10
					// and the end is min(20, 15) = 15, giving five items. Page 3 starts at 20, is
					// clamped to 15 and gives an empty list. page must be at least 1, because a
					// negative start is not clamped and subList throws.
					return SimpleCall(
						response = PosTransactionsResponse(
							transactions = posTransactionsForStatus
								.filterNotNull()
								.subList(
									startFrom.coerceAtMost(posTransactionsForStatus.size),
									(perPage + startFrom).coerceAtMost(posTransactionsForStatus.size)
								),
							count = posTransactionsForStatus.size
						),
						responseCode = httpStatusCode
					)
				}

				// Ignores transactionId and returns the captured first transaction.
				override fun getPosTransaction(transactionId: Int): Call<TransactionResponse> {
					transactionCallMonitor.getPosTransactionCalledCount += 1
					return createTransactionResponse(transaction, isGooglePay, httpStatusCode)
				}


				override fun postTransactionAction(
					id: Int, params: PosTransactionActionParams
				): Call<TransactionResponse> {
					transactionCallMonitor.postTransactionActionCalledCount += 1
					return createTransactionResponse(transaction, isGooglePay, httpStatusCode)
				}

				// Always reports a result of true, built without a response code argument. It does
				// not touch the monitor and ignores httpStatusCode.
				override fun cancelBasketPayment(basketPaymentId: String) = SimpleCall(
					response = CancelBasketPaymentResponse(result = true)
				)

				// Throws ShouldNotBeCalledException, so any flow that reaches a basket payment
				// through this handler fails.
				override fun makeBasketPayment(
					basketPaymentId: String, params: MakeBasketPaymentParams
				): Nothing {
					throw ShouldNotBeCalledException()
				}

				override fun sendReceipt(
					transactionId: Int, email: EmailParams
				): Call<EmptyResponse> {
					transactionCallMonitor.sendReceiptCalledCount += 1
					return SimpleCall(EmptyResponse(), httpStatusCode)
				}

				// Runs the optional hook before incrementing the counter, so the hook sees the
				// count from before this call. The receipt is the first one of the captured
				// transaction, or null if there is no transaction or it has no receipts.
				override fun getLastReceipt(id: Int): Call<PosTransactionLastReceiptResponse> {
					transactionCallMonitor.additionalLastReceiptAction?.invoke()
					transactionCallMonitor.lastReceiptCalledCount += 1
					return SimpleCall(
						response = PosTransactionLastReceiptResponse(
							receipt = transaction?.receipts?.firstOrNull()
						), responseCode = httpStatusCode
					)
				}
			}
		)
	}

	/**
	 * Registers a BasketRequest that pages over the given baskets and always returns the same
	 * basket details. isError only picks the status code for the list response, through
	 * HttpStatusUtils; the details response is built without a code.
	 */
	fun MockRequestsResolver.mockBasketRequest(
		baskets: List<Basket>,
		isError: Boolean = false,
		customerAcceptRequired: Boolean = false,
	) = apply {
		mockRequests(
			object : BasketRequest {
				override fun getBaskets(page: Int, perPage: Int): SimpleCall<BasketsResponse> {
					// Both bounds are clamped to the list size. Five baskets with page 2 and
					// perPage 3 give indices 3 to 5, so two items are returned while total stays
					// 5. A page below 1 gives a negative start, which subList rejects.
					val startFrom = ((page - 1) * perPage)
						.coerceAtMost(baskets.size)
					val endAt = (startFrom + perPage)
						.coerceAtMost(baskets.size)
					return SimpleCall(
						response = BasketsResponse(
							baskets = baskets.subList(startFrom, endAt),
							total = baskets.size
						),
						responseCode = HttpStatusUtils.getStatus(isError)
					)
				}

				// Ignores id. Every basket shows the basic details, with receipt sending allowed
				// and customerAcceptRequired taken from mockBasketRequest.
				override fun getBasketDetails(id: String): SimpleCall<BasketDetailsResponse> =
					SimpleCall(
						BasketDetailsResponse(
							result = getBasicBasketDetails(
								customerAcceptRequired = customerAcceptRequired
							)
						)
					)

			}
		)
	}

	/**
	 * Holds call counters plus an optional hook run by getLastReceipt. All fields are public vars,
	 * readable and writable from outside, and nothing here synchronizes them.
	 */
	class TransactionCallMonitor(
		var sendReceiptCalledCount: Int = 0,
		var lastReceiptCalledCount: Int = 0,
		var getPosTransactionsCalledCount: Int = 0,
		var getPosTransactionCalledCount: Int = 0,
		var postTransactionActionCalledCount: Int = 0,
		var additionalLastReceiptAction: (() -> Unit)? = null,
	) {
		/**
		 * Zeroes every counter and clears the hook; without this call, the shared instance keeps
		 * its values.
		 */
		fun reset() {
			sendReceiptCalledCount = 0
			lastReceiptCalledCount = 0
			getPosTransactionsCalledCount = 0
			getPosTransactionCalledCount = 0
			postTransactionActionCalledCount = 0
			additionalLastReceiptAction = null
		}
	}

	/**
	 * Groups the four status values that must agree on a receipt: the short status enum, its raw
	 * code, its display label and the full status type. The defaults describe success, and the
	 * companion factories give the call-for-payment, failed and canceled sets.
	 */
	class PosTransactionStatus(
		val shortStatusType: PosShortTransactionStatusType = PosShortTransactionStatusType.SUCCESS,
		val shortStatus: String = SUCCESS_SHORT_STATUS,
		val shortStatusLabel: String = SUCCESS_SHORT_STATUS_LABEL,
		val transactionStatusType: PosTransactionStatusType = PosTransactionStatusType.SUCCESS,
	) {
		companion object {
			fun createForCallForPayment() = PosTransactionStatus(
				shortStatusType = PosShortTransactionStatusType.CALL_FOR_PAYMENT,
				shortStatus = CALL_FOR_PAYMENT_SHORT_STATUS,
				shortStatusLabel = CALL_FOR_PAYMENT_SHORT_STATUS_LABEL,
				transactionStatusType = PosTransactionStatusType.CALL_FOR_PAYMENT
			)

			fun createForFailed() = PosTransactionStatus(
				shortStatusType = PosShortTransactionStatusType.FAILED,
				shortStatus = FAILED_SHORT_STATUS,
				shortStatusLabel = FAILED_SHORT_STATUS_LABEL,
				transactionStatusType = PosTransactionStatusType.FAILED
			)

			fun createForCanceled() = PosTransactionStatus(
				shortStatusType = PosShortTransactionStatusType.CANCELED,
				shortStatus = CANCELED_SHORT_STATUS,
				shortStatusLabel = CANCELED_SHORT_STATUS_LABEL,
				transactionStatusType = PosTransactionStatusType.CANCELED
			)
		}
	}

	/**
	 * Wraps a possibly null transaction together with the googlePay flag. A null transaction still
	 * yields a response, with the given code.
	 */
	private fun createTransactionResponse(
		posTransaction: PosTransaction?,
		isGooglePay: Boolean,
		httpStatusCode: Int,
	) = SimpleCall(
		response = TransactionResponse(
			posTransaction = posTransaction,
			externalPartners = PosExternalPartners(
				googlePay = isGooglePay
			)
		),
		responseCode = httpStatusCode
	)

	/**
	 * Keeps only the first receipt, with its payment type replaced, so further receipts are
	 * dropped. A null list throws NullPointerException, and an empty one throws
	 * NoSuchElementException.
	 */
	private fun PosTransaction.setTransactionPaymentType(paymentType: PosPaymentType): PosTransaction {
		val updatedPayments = receipts!!.first().copy(
			paymentType = paymentType
		)
		return copy(receipts = listOf(updatedPayments))
	}

	/**
	 * Every receipt gets the same RECEIPT_ID, receipt number, date and already-paid amount; only
	 * the status fields and the payment type code vary. Both payment rows are copies of the shared
	 * constants with the status attached. A receipt's rows therefore carry its status, while the
	 * transaction-level rows keep the constants' status.
	 */
	private fun getCustomPosTransactionReceipt(
		posTransactionStatus: PosTransactionStatus,
		posPaymentTypeCode: String = "pay_by_app"
	) = PosTransactionReceipt(
		id = RECEIPT_ID,
		statusType = posTransactionStatus.transactionStatusType,
		created = RECEIPT_DATE,
		receiptNumber = RECEIPT_NUMBER,
		paymentType = PosPaymentType(code = posPaymentTypeCode),
		paymentRows = listOf(
			TRANSACTION_PAYMENT_ROW_FIRST.copy(
				status =
				posTransactionStatus.transactionStatusType
			),
			TRANSACTION_PAYMENT_ROW_SECOND.copy(
				status =
				posTransactionStatus.transactionStatusType
			)
		),
		shortStatusDescription = posTransactionStatus.shortStatus,
		shortStatus = posTransactionStatus.shortStatusType,
		rawShortStatusLabel = posTransactionStatus.shortStatusLabel,
		alreadyPaid = TRANSACTION_ALREADY_PAID
	)
}
