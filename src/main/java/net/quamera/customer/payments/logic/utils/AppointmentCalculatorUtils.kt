/*
 * Builds the payment overview for a booking draft. It posts the draft id, the chosen tip and the
 * gift card ids to the appointment calculator endpoint, then suspends until the view model's
 * resolve callback answers. On success the response's AppointmentPayment becomes tip selection
 * params, summary rows, an alert and analytics data. The caller passes the
 * NoShowProtectionOverview from an earlier result, so the alert can compare that earlier state
 * with the new payment. Errors come back as Result.failure instead of being thrown.
 */
package net.quamera.customer.payments.logic.utils

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.TipSelectionParams
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionEntryDataObject
import net.quamera.customer.payments.logic.utils.AppointmentCalculatorUtils.NoShowProtectionOverview.Companion.hasPayment
import net.quamera.customer.payments.networking.data.AppointmentPayment
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.TipInfo
import net.quamera.customer.payments.networking.data.TipType
import net.quamera.customer.payments.networking.data.params.AppointmentCalculatorRequestParams
import net.quamera.customer.payments.networking.request.AppointmentCalculatorRequest
import net.quamera.customer.payments.networking.response.AppointmentCalculatorResponse

object AppointmentCalculatorUtils {
    /**
     * One calculator result. Fields marked nullable are null when the response has no appointment
     * payment, but summaries is then an empty list, and analyticsData and alertParams are still
     * built.
     */
    data class TransactionOverview(
        val tipSelectionParams: TipSelectionParams?,
        val summaries: List<PaymentSummaryItemParams>?,
        val transactionValue: Double?,
        val analyticsData: AnalyticsData,
        val quameraGiftCardDiscount: String?,
        val alertParams: AlertParams,
        val noShowProtectionOverview: NoShowProtectionOverview?
    ) {
        data class AnalyticsData(
            val tipAvailable: Boolean,
            val customTipAdded: Boolean,
            val tipValue: Double?,
            val prepaymentValue: Double?
        ) {
            companion object {
                internal fun create(appointmentPayment: AppointmentPayment?): AnalyticsData {
                    // The comparison with true makes a null payment or null tip choices count as
                    // no tip, the same as an empty list.
                    val tipAvailable = appointmentPayment?.tipChoices?.isNotEmpty() == true
                    // Only a BY_HAND tip counts as custom, and a missing tip gives false.
                    val customTipAdded = appointmentPayment?.tip?.type == TipType.BY_HAND
                    val tipValue = appointmentPayment?.tip?.amountUnformatted
                    val prepaymentValue = appointmentPayment?.prepayment
                    return AnalyticsData(tipAvailable, customTipAdded, tipValue, prepaymentValue)
                }
            }
        }
    }

    data class NoShowProtectionOverview(val hasPrepayment: Boolean, val hasCancellationFee: Boolean) {
        companion object {
            /**
             * Declared on the nullable type so callers can use it on an absent overview, which
             * counts as no payment. Only the prepayment flag matters here, so an overview with
             * just a cancellation fee returns false.
             */
            fun NoShowProtectionOverview?.hasPayment(): Boolean {
                return this?.hasPrepayment ?: false
            }
        }
    }

    suspend fun requestTransactionOverview(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        draftId: String?,
        selectedTip: TipInfo?,
        originalNoShowProtectionOverview: NoShowProtectionOverview?,
        giftCardsIds: List<String>?,
        resourcesResolver: BasicResourcesResolver,
        cacheResolver: BasicCacheResolver,
        onTipSelected: (tip: Tip) -> Unit
    ): Result<TransactionOverview> {
        // Turns the callback-based resolve into a suspend call. A null draft id is sent as an
        // empty string. Both callbacks check isActive, so an answer that arrives after
        // cancellation is dropped instead of resuming the coroutine again.
        return suspendCancellableCoroutine { continuation ->
            val call = viewModel.getRequestEndpoint(AppointmentCalculatorRequest::class.java).post(
                AppointmentCalculatorRequestParams(
                    draftId.orEmpty(),
                    selectedTip,
                    giftCardsIds
                )
            )

            // Cancelling the awaiting coroutine also cancels the pending network call, so it does
            // not keep running for a caller that has gone.
            continuation.invokeOnCancellation { call.cancel() }
            viewModel.resolve(
                requestCall = call,
                callback = { response: AppointmentCalculatorResponse ->
                    if (continuation.isActive) {
                        // Every part is derived from the same response. transactionValue parses
                        // the prepaymentTotal string, so "25.50" gives 25.5 and a non-numeric or
                        // missing value gives null.
                        continuation.resume(
                            Result.success(
                                TransactionOverview(
                                    tipSelectionParams = createTipSelectionParams(
                                        viewModel,
                                        response.appointmentPayment,
                                        resourcesResolver,
                                        onTipSelected
                                    ),
                                    summaries = createPaymentSummaryItems(
                                        response,
                                        resourcesResolver,
                                        cacheResolver
                                    ),
                                    transactionValue = response.appointmentPayment?.prepaymentTotal?.toDoubleOrNull(),
                                    analyticsData = TransactionOverview.AnalyticsData.create(response.appointmentPayment),
                                    quameraGiftCardDiscount = response.appointmentPayment?.getQuameraGiftCardDiscountParsed(
                                        cacheResolver
                                    ),
                                    noShowProtectionOverview = createNoShowProtectionOverview(response.appointmentPayment),
                                    alertParams = createAlertParams(
                                        response.appointmentPayment,
                                        originalNoShowProtectionOverview,
                                        resourcesResolver,
                                        cacheResolver
                                    )
                                )
                            )
                        )
                    }
                },
                errorCallback = { response ->
                    if (continuation.isActive) {
                        // An error response without an exception is wrapped in a plain Exception,
                        // so the failure always carries a throwable.
                        continuation.resume(Result.failure(response.exception ?: Exception()))
                    }
                }
            )
        }
    }

    // Private
    private fun createTipSelectionParams(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        appointmentPayment: AppointmentPayment?,
        resourcesResolver: BasicResourcesResolver,
        onTipSelected: (tip: Tip) -> Unit
    ): TipSelectionParams? {
        // Read once, outside the lambda, so both the preselected tip and the amount handed to
        // custom tip navigation come from this response.
        val tip = appointmentPayment?.tip

        // The custom tip click navigates with the prepayment, the tax and the current tip amount,
        // using zeroIfNull on the prepayment and the tip amount.
        return appointmentPayment?.tipChoices?.letNotEmpty { tipChoices ->
            TipSelectionParams.create(
                tips = tipChoices,
                selected = tip,
                alreadyPaidLabel = resourcesResolver.getString(R.string.postransactionstatustype_success),
                onTipSelected = onTipSelected,
                onCustomTipClicked = {
                    viewModel.navigateTo(
                        TipSelectionEntryDataObject(
                            appointmentPayment.prepayment.zeroIfNull(),
                            appointmentPayment.tax,
                            tip?.amountUnformatted.zeroIfNull()
                        )
                    )
                },
                customLabel = resourcesResolver.getString(R.string.custom)
            )
        }
    }

    /**
     * Rows are collected in order: the tax row, then a tip row when tip choices exist, then the
     * server's summary rows when a gift card row exists. The prepayment row is inserted afterwards
     * at a fixed index, and the total is appended last. For example, with tax, tip choices, a
     * prepayment of 20 and no cancellation fee, the order is prepayment, tax, tip, total. With a
     * cancellation fee, the prepayment lands at index 1, after whichever row is first.
     */
    private fun createPaymentSummaryItems(
        response: AppointmentCalculatorResponse,
        resourcesResolver: BasicResourcesResolver,
        cacheResolver: BasicCacheResolver
    ): List<PaymentSummaryItemParams> = buildList {
        // With no appointment payment no rows are added, so the caller gets an empty list rather
        // than null.
        response.appointmentPayment?.let { appointmentPayment ->
            add(
                createPaymentSummaryItemParams(
                    feeInfo = resourcesResolver.getString(R.string.booking_deposit_tax_and_fees),
                    feeValue = appointmentPayment.tax,
                    cacheResolver = cacheResolver
                )
            )
            // The tip row is tied to the presence of tip choices, not to a selected tip, so its
            // value may be null when choices exist but no tip is set.
            appointmentPayment.tipChoices?.letNotEmpty {
                add(
                    createPaymentSummaryItemParams(
                        feeInfo = resourcesResolver.getString(R.string.tip),
                        feeValue = appointmentPayment.tip?.amountUnformatted,
                        cacheResolver = cacheResolver
                    )
                )
            }

            // Server summary rows are copied as they are only when a gift card row is present. A
            // row keyed "pay_now" is styled as a total, and a missing label becomes an empty
            // string.
            if (appointmentPayment.quameraGiftCardRow != null) {
                appointmentPayment.paymentSummary?.summary?.forEach {
                    val label = it.label ?: ""
                    add(
                        createPaymentSummaryItemParams(
                            feeInfo = label,
                            feeValue = it.value,
                            forTotal = it.key == "pay_now",
                            cacheResolver = cacheResolver
                        )
                    )
                }
            }

            // The prepayment rows are added last because the first one is inserted by index into
            // the rows already built.
            appointmentPayment.prepayment?.letMoreThanZero {
                // The prepayment row goes right after the tax row, or after the cancellation fee row if present
                add(
                    if (appointmentPayment.hasCancellationFee()) 1 else 0,
                    createPaymentSummaryItemParams(
                        feeInfo = resourcesResolver.getString(R.string.pos_transaction_prepayment),
                        feeValue = it,
                        cacheResolver = cacheResolver
                    )
                )
                // Appended at the end with LARGE bottom padding to close the list. The total is
                // parsed from the string prepaymentTotal, so a non-numeric value becomes null
                // before formatting.
                add(
                    createPaymentSummaryItemParams(
                        feeInfo = resourcesResolver.getString(R.string.pos_transaction_prepayment_total),
                        feeValue = appointmentPayment.prepaymentTotal?.toDoubleOrNull(),
                        forTotal = true,
                        bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
                        cacheResolver = cacheResolver
                    )
                )
            }
        }
    }

    /**
     * Values are formatted through the cached currency, and when no currency is cached the
     * displayed value is an empty string.
     */
    private fun createPaymentSummaryItemParams(
        feeInfo: String,
        feeValue: Double?,
        forTotal: Boolean = false,
        bottomPadding: PaymentSummaryItemParams.BottomPadding = PaymentSummaryItemParams.BottomPadding.SMALL,
        cacheResolver: BasicCacheResolver
    ): PaymentSummaryItemParams = PaymentSummaryItemParams(
        info = feeInfo,
        value = cacheResolver.currency?.parseDouble(feeValue).orEmpty(),
        forTotal = forTotal,
        bottomPadding = bottomPadding
    )

    /**
     * A missing payment gives a null overview, which hasPayment later treats as no payment.
     */
    private fun createNoShowProtectionOverview(appointmentPayment: AppointmentPayment?): NoShowProtectionOverview? =
        appointmentPayment?.let {
            NoShowProtectionOverview(
                hasPrepayment = appointmentPayment.hasPrepayment(),
                hasCancellationFee = appointmentPayment.hasCancellationFee()
            )
        }

    private fun createAlertParams(
        appointmentPayment: AppointmentPayment?,
        originalNoShowProtectionOverview: NoShowProtectionOverview?,
        resourcesResolver: BasicResourcesResolver,
        cacheResolver: BasicCacheResolver
    ): AlertParams {
        // The gift card alert needs the earlier overview to have had a prepayment and the new
        // response to carry a parsed gift card discount. The explicit null check lets the when
        // branch below call the non-null extension on originalNoShowProtectionOverview.
        val isGiftCardPayment = originalNoShowProtectionOverview != null &&
                originalNoShowProtectionOverview.hasPayment() &&
                appointmentPayment?.getQuameraGiftCardDiscountParsed(cacheResolver) != null
        val hasPrepayment = appointmentPayment?.prepayment.isMoreThanZero()
        // The branches are checked in priority order: gift card, then prepayment, then no payment.
        // A response with both a gift card discount after an earlier prepayment and a positive
        // prepayment shows the gift card texts.
        val (boldText, text) = when {
            isGiftCardPayment -> resourcesResolver.getString(
                originalNoShowProtectionOverview.getQuameraGiftCardAlertHeader()
            ) to resourcesResolver.getString(R.string.quamera_gift_cards_booking_alert_content)

            hasPrepayment -> resourcesResolver.getString(R.string.booking_deposit_prepayment_requires) to
                    resourcesResolver.getString(R.string.booking_deposit_prepayment)

            else -> resourcesResolver.getString(R.string.booking_confirmation_no_payment_alert_header) to
                    resourcesResolver.getString(R.string.booking_confirmation_no_payment_alert_description)
        }
        // The header and the body are joined with a br tag, and only the header is bolded. Gift
        // card and prepayment alerts are Neutral, and the no-payment alert is a Warning.
        return AlertParams(
            text = TextUtils.getTextWithBoldSubstring("$boldText<br>$text", boldText),
            type = if (isGiftCardPayment || hasPrepayment) AlertParams.Type.Neutral else AlertParams.Type.Warning,
        )
    }

    /**
     * Picks the header by the earlier overview's flags. Both flags give the
     * deposit-and-cancellation-fee text, a prepayment alone gives the deposit text, and any other
     * case gives the cancellation fee text.
     */
    private fun NoShowProtectionOverview.getQuameraGiftCardAlertHeader() =
        when {
            hasPrepayment && hasCancellationFee -> R.string.quamera_gift_cards_booking_alert_header_deposit_and_cf
            hasPrepayment -> R.string.quamera_gift_cards_booking_alert_header_deposit
            else -> R.string.quamera_gift_cards_booking_alert_header_cf
        }
}
