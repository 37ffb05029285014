/*
 * Runs the final status phase of a payment: it either hands off to 3-D Secure or polls for the
 * status, then shows a success or failure result screen. Polling runs in viewModelScope. It calls
 * requestStatus every three seconds while shouldRequestStatus holds, within a 10-second limit, or
 * 120 seconds for BLIK. Call setRequestTimeout before polling starts. The result is shown when a
 * status callback arrives or the time runs out. A return from Stripe 3DS shows the result
 * directly, and legacy request code 96 starts polling.
 */
package net.quamera.customer.mvvm.payments

import androidx.lifecycle.viewModelScope
import ez.ResultScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.mvvm.Stripe3dsPaymentViewModel
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import ry.EntryData
import ry.ResultData

abstract class BasePaymentStatusViewModel<T : EntryData> : BaseLoaderSheetViewModel<T>() {

    /**
     * Kept so checkStatusAndSetCorrectResult can stop the poll once a result is shown.
     */
    private var statusRequestJob: Job? = null
    /**
     * Read only when polling launches, so later changes do not affect a running poll.
     */
    private var requestTimeout = DEFAULT_REQUEST_TIMEOUT

    protected abstract fun shouldRequestStatus(): Boolean

    protected abstract fun isSuccess(): Boolean

    protected abstract fun reportResultEvent()

    protected abstract fun createSuccessResultParams(): ResultScreen.Params

    protected abstract fun createFailedResultParams(customParagraphText: String? = null): ResultScreen.Params

    protected abstract fun requestStatus(
        onSuccess: () -> Unit,
    )

    /**
     * The do-while always sends one request before checking shouldRequestStatus. requestStatus
     * does not suspend, so with the 10 s default, requests start at about 0, 3, 6 and 9 s, and the
     * timeout fires during the last delay.
     */
    private fun startRequestingStatus() {
        statusRequestJob = viewModelScope.launch {
            try {
                withTimeout(requestTimeout) {
                    do {
                        requestStatus {
                            checkStatusAndSetCorrectResult()
                        }
                        delay(REQUEST_DELAY)
                    } while (shouldRequestStatus())
                }
            } catch (e: TimeoutCancellationException) {
                // On timeout the result is decided from whatever isSuccess reports at that moment.
                checkStatusAndSetCorrectResult()
            }
        }
    }

    /**
     * Only Stripe 3DS exit data is handled; any other result data is ignored.
     */
    override fun beBackWithData(data: ResultData) {
        when (data) {
            is Stripe3dsPaymentViewModel.ExitDataObject -> {
                val resultParams = when {
                    data.isResultOk() -> createSuccessResultParams()
                    else -> createFailedResultParams()
                }
                showResult(resultParams)
            }
        }
    }

    private fun checkStatusAndSetCorrectResult() {
        // Cancelling the job stops further polling when this runs from a status callback. Clearing
        // the field drops the reference to the finished job.
        statusRequestJob?.cancel()
        statusRequestJob = null

        reportResultEvent()

        val resultParams = when {
            isSuccess() -> createSuccessResultParams()
            else -> createFailedResultParams()
        }
        showResult(resultParams)
    }

    /**
     * With 3-D Secure data the flow is opened and no polling starts; its outcome returns through
     * beBackWithData or legacyBeBackWithData.
     */
    protected fun checkThreeDDataDataAndStartRequestingStatus(threeDData: ThreeDsData?) {
        when {
            threeDData != null -> {
                utilsResolver.open3Ds(threeDData)
            }

            else -> {
                startRequestingStatus()
            }
        }
    }

    protected open fun createSuccessParagraph(): String? = null

    protected fun setLoadingForBlik() {
        updateLoadingParams(
            titleResId = R.string.booking_confirm_confirm_blik,
            animationResult = ResultScreen.Animation.Raw(
                loaderRawId = R.raw.blik_waiting_for_confirm_animation,
                frameRate = 190,
            ),
        )
    }

    /**
     * A null method or any non-BLIK method gets the default timeout.
     */
    protected fun setRequestTimeout(externalPaymentMethod: PosExternalPaymentMethod?) {
        requestTimeout = when {
            externalPaymentMethod?.isBlik == true -> BLIK_REQUEST_TIMEOUT
            else -> DEFAULT_REQUEST_TIMEOUT
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            // The result code and payload are ignored; this request code only starts polling.
            96 -> {
                startRequestingStatus()
            }
        }
    }

    companion object {
        /**
         * All three values are in milliseconds.
         */
        const val DEFAULT_REQUEST_TIMEOUT = 10 * 1000L
        const val BLIK_REQUEST_TIMEOUT = 120 * 1000L
        const val REQUEST_DELAY = 3 * 1000L
    }
}
