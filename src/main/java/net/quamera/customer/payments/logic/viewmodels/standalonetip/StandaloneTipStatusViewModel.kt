/*
 * Runs the status sheet for a standalone tip payment. On creation it submits the payment, then
 * either opens 3-D Secure or polls the basket status, and turns the outcome into a sheet state
 * that the UI observes. `loaderSheetParams` starts as a loading sheet and is replaced by one of
 * three result sheets: success or warning after polling, or failure when the create call fails.
 * `basketId` comes from the create response and is shared by the 3-D Secure return handling and
 * every analytics event. Each result button reports an event and then finishes with an exit object
 * saying whether the tip was added, should be retried or was cancelled.
 */
package net.quamera.customer.payments.logic.viewmodels.standalonetip

import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsEntryDataObject
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipScreenName
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.android.utils.CurrencyUtils
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusEntryDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusExitDataObject
import net.quamera.customer.payments.logic.networking.request.StandaloneTipPaymentRequest
import net.quamera.customer.payments.logic.utils.BasketStatusPollingUtils
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StandaloneTipStatusViewModel(
    private val data: StandaloneTipStatusEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<StandaloneTipStatusEntryDataObject>(resolvers) {
    /**
     * Stays null until the create call succeeds. Events reported before that, such as the
     * create-failure event, carry a null basket payment id. A 3-D Secure return that arrives while
     * it is still null starts no polling.
     */
    private var basketId: String? = null

    /**
     * Starts as the processing sheet so the UI shows progress until `requestPayment` or the
     * polling result replaces it.
     */
    val loaderSheetParams = MutableStateFlow<LoaderSheetParams>(createLoadingSheetParams())

    init {
        // The payment is submitted as soon as the view model exists. Running in `viewModelScope`
        // ties the request to the view model's lifetime.
        viewModelScope.launch { requestPayment() }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a 3-D Secure exit resumes the flow, and any other exit data is ignored. Polling
        // uses the basket id stored from the create response, because the exit object itself is
        // not read here.
        if (data is ThreeDsExitDataObject && basketId != null) startRequestingStatus(basketId!!)
    }

    private suspend fun requestPayment() {
        resolve(
            call = getRequestEndpoint(StandaloneTipPaymentRequest::class.java)
                .createPayment(data.toPaymentParams()),
            false,
        ).onSuccess { response ->
            basketId = response.tipBasketId
            // Exactly one of the two lambdas is expected to run. In the 3-D Secure branch, polling
            // does not start here but later in `beBackWithData`, after that screen returns.
            response
                .getCorrectPaymentFlow(
                    threeDsRequired = {
                        navigateTo(ThreeDsEntryDataObject(clientSecret = it))
                    }, requestStatus = {
                        startRequestingStatus(basketId = response.tipBasketId)
                    }
                )
        }.onFailure {
            // A failed create call is reported as `TIP_FAILED`, which is kept separate from
            // `TIP_WENT_WRONG`, the event used for a non-success status after polling.
            reportEvent(
                eventAction = StandaloneTipEventAction.VIEW_OPENED,
                screenName = StandaloneTipScreenName.TIP_FAILED,
            )
            loaderSheetParams.value = createSheetParamsResultForPaymentFailure()
        }
    }

    /**
     * Each call launches its own coroutine, so calling it twice runs two independent polls that
     * each write the sheet state.
     */
    private fun startRequestingStatus(basketId: String) {
        viewModelScope.launch {
            // Polls the basket using this view model as context, bounded by `REQUEST_TIMEOUT`. The
            // result may be null.
            val status = BasketStatusPollingUtils.pollForStatus(
                this@StandaloneTipStatusViewModel,
                basketId = basketId,
                timeout = REQUEST_TIMEOUT,
            )
            checkStatusAndSetCorrectResult(status)
        }
    }

    private fun checkStatusAndSetCorrectResult(paymentStatus: PaymentStatus?) {
        // Only `SUCCESS` leads to the success sheet. Null and every other status fall to the
        // warning sheet, which offers retry or close.
        loaderSheetParams.value = when (paymentStatus) {
            PaymentStatus.SUCCESS -> {
                reportEvent(
                    eventAction = StandaloneTipEventAction.VIEW_OPENED,
                    screenName = StandaloneTipScreenName.TIP_SUCCESS,
                )
                createSheetParamsResultForSuccessStatus()
            }

            else -> {
                reportEvent(
                    eventAction = StandaloneTipEventAction.VIEW_OPENED,
                    screenName = StandaloneTipScreenName.TIP_WENT_WRONG,
                )
                createSheetParamsResultForFailureStatus()
            }
        }
    }

    /**
     * Back presses are swallowed, so the sheet can only be left through its buttons or its close
     * icon.
     */
    override fun backPressed() = Unit

    /**
     * The amount in cents is first converted to a decimal string and then parsed by the cached
     * currency with trailing zeros trimmed. It is formatted into the success text together with
     * the staffer's name. If no currency is cached, `formatSafe` receives null for the amount.
     */
    private fun createSheetParamsResultForSuccessStatus() = LoaderSheetParams.Result(
        text = StringUtils.formatSafe(
            getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_dialog_success),
            cacheResolver.currency?.parseDouble(
                value = CurrencyUtils.formatCentsToDecimalCurrency(data.amount),
                trimEndingZeros = true,
            ),
            data.stafferName,
        ),
        type = LoaderSheetParams.Result.Type.Success,
        exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
            firstButtonParams = ActionButtonParams.createPrimary(
                text = getString(net.quamera.customer.basic.R.string.done),
                color = ActionButtonParams.PrimaryColor.Sea,
            ) {
                reportEvent(
                    eventAction = StandaloneTipEventAction.PROCEED_CLICKED,
                    screenName = StandaloneTipScreenName.TIP_SUCCESS,
                )
                // `TipAdded` tells the caller the tip went through, and this is the only path that
                // returns it.
                finishWithResult(
                    StandaloneTipStatusExitDataObject(
                        result = StandaloneTipStatusExitDataObject.Result.TipAdded,
                    )
                )
            },
        ),
    )

    /**
     * Warning sheet shown after polling ends without `SUCCESS`. Retry returns `RetryPayment` and
     * close returns `Cancel`, each reported under `TIP_WENT_WRONG`.
     */
    private fun createSheetParamsResultForFailureStatus() = LoaderSheetParams.Result(
        text = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_dialog_warning_title),
        paragraph = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_dialog_warning_description),
        type = LoaderSheetParams.Result.Type.Warning,
        exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
            firstButtonParams = ActionButtonParams.createPrimary(
                text = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_button_retry),
                color = ActionButtonParams.PrimaryColor.Sea,
            ) {
                reportEvent(
                    eventAction = StandaloneTipEventAction.RETRY_CLICKED,
                    screenName = StandaloneTipScreenName.TIP_WENT_WRONG,
                )
                finishWithResult(
                    StandaloneTipStatusExitDataObject(
                        result = StandaloneTipStatusExitDataObject.Result.RetryPayment,
                    )
                )
            },
            secondButtonParams = ActionButtonParams.createSecondary(
                text = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_button_close),
                color = ActionButtonParams.SecondaryColor.White,
            ) {
                reportEvent(
                    eventAction = StandaloneTipEventAction.CANCEL_CLICKED,
                    screenName = StandaloneTipScreenName.TIP_WENT_WRONG,
                )
                finishWithResult(
                    StandaloneTipStatusExitDataObject(
                        result = StandaloneTipStatusExitDataObject.Result.Cancel,
                    )
                )
            },
        ),
    )

    /**
     * Failure sheet shown when the create call itself fails. Unlike the warning sheet, cancelling
     * goes through a close icon rather than a secondary button, and both actions report under
     * `TIP_FAILED`.
     */
    private fun createSheetParamsResultForPaymentFailure() = LoaderSheetParams.Result(
        text = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_dialog_error_title),
        paragraph = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_dialog_error_description),
        type = LoaderSheetParams.Result.Type.Failure,
        exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
            closeIcon = ClickableItem.Show {
                reportEvent(
                    eventAction = StandaloneTipEventAction.CANCEL_CLICKED,
                    screenName = StandaloneTipScreenName.TIP_FAILED,
                )
                finishWithResult(
                    StandaloneTipStatusExitDataObject(
                        result = StandaloneTipStatusExitDataObject.Result.Cancel,
                    )
                )
            },
            firstButtonParams = ActionButtonParams.createPrimary(
                text = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_button_retry),
                color = ActionButtonParams.PrimaryColor.Sea,
            ) {
                reportEvent(
                    eventAction = StandaloneTipEventAction.RETRY_CLICKED,
                    screenName = StandaloneTipScreenName.TIP_FAILED,
                )
                finishWithResult(
                    StandaloneTipStatusExitDataObject(
                        result = StandaloneTipStatusExitDataObject.Result.RetryPayment,
                    )
                )
            },
        ),
    )

    /**
     * Every event carries the appointment id from the entry data and whatever `basketId` holds at
     * the moment of reporting.
     */
    private fun reportEvent(
        eventAction: StandaloneTipEventAction,
        screenName: StandaloneTipScreenName,
    ) = analyticsResolver.reportStandaloneTipAction(
        eventAction = eventAction,
        screenName = screenName,
        appointmentId = data.appointmentId,
        basketPaymentId = basketId,
    )

    /**
     * Called during property initialisation, so `getString` must already work when the view model
     * is constructed.
     */
    private fun createLoadingSheetParams() = LoaderSheetParams.Loading(
        text = getString(net.quamera.customer.basic.R.string.payments_standalone_tipping_payment_dialog_processing),
    )

    companion object {
        // The total polling window handed to `pollForStatus` for each status check.
        val REQUEST_TIMEOUT = 36.seconds
    }
}
