/*
 * Checks a transaction's status after payment and shows one final result sheet. With a 3-D Secure
 * client secret it navigates to the 3-D Secure screen, and the result comes from that screen's
 * exit data. Otherwise, and also after returning from a web view, it polls the subclass's status
 * request every few seconds. Polling stops when the subclass says to stop, when a status request
 * reports success, or when a timeout set by the payment method runs out. A flag makes sure the
 * result is shown only once.
 */
package net.quamera.customer.mvvm.payments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewExitDataObject
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.stripe.ThreeDSViewModel
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/** This base view model takes care of request (with timer) and simple loader. */
abstract class BaseTransactionStatusViewModel<T : BaseEntryDataObject>(resolvers: Resolvers) :
    BaseLoaderSheetViewModel<T>(resolvers = resolvers) {

    private var statusRequestJob: Job? = null
    /**
     * Reset each time polling starts and set by the first result, so a late success callback
     * cannot show a second sheet after a timeout.
     */
    private var isResultShown = false
    /**
     * Limits the whole polling loop, not one request, so setRequestTimeout must be called before
     * polling starts to have any effect.
     */
    private var requestTimeout = DEFAULT_REQUEST_TIMEOUT

    companion object{
        const val DEFAULT_REQUEST_TIMEOUT = 10000L
        const val BLIK_REQUEST_TIMEOUT = 120000L
        const val KLARNA_REQUEST_TIMEOUT = 30000L
        const val REQUEST_DELAY = 3000L
    }

    protected abstract fun reportResultEvent()

    protected abstract fun shouldRequestStatus(): Boolean

    protected abstract fun createSuccessResultParams(): LoaderSheetParams

    protected abstract fun createFailedResultParams(customParagraphText: String? = null): LoaderSheetParams.Result

    /**
     * Calling onSuccess ends polling at once and shows the result, without waiting for the next
     * delay.
     */
    protected abstract fun requestStatus(onSuccess: () -> Unit)

    protected abstract fun isSuccess(): Boolean

    protected open fun createSuccessParagraph(): String? = null

    protected open fun additionalActionOnTimeout() = Unit

    protected open fun afterSuccessShownAction() = Unit

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ThreeDSViewModel.ExitDataObject) {
            showResult(
                if (data.isResultOk()) createSuccessResultParams() else createFailedResultParams()
            )
        } else if (data is WebViewExitDataObject) {
            startRequestingStatus()
        }
    }

    protected fun checkThreeDDataDataAndStartRequestingStatus(threeDData: ThreeDsData?) {
        val clientSecret = threeDData?.clientSecret
        if (clientSecret != null) {
            navigateTo(ThreeDSViewModel.EntryDataObject(clientSecret))
        } else {
            startRequestingStatus()
        }
    }

    protected fun setLoadingForBlik() {
        updateLoadingParams(
            stringResId = R.string.booking_confirm_confirm_blik,
            customAnimation = LoaderSheetParams.Loading.CustomLoaderAnimationParams(
                animationResId = R.raw.blik_waiting_for_confirm_animation,
                size = 190
            )
        )
    }

    protected fun setRequestTimeout(externalPaymentMethod: PosExternalPaymentMethod?) {
        requestTimeout = if (externalPaymentMethod?.isBlik == true) {
            BLIK_REQUEST_TIMEOUT
        } else if (with(PosExternalPaymentMethod) { externalPaymentMethod.isKlarna() }) {
            KLARNA_REQUEST_TIMEOUT
        } else {
            DEFAULT_REQUEST_TIMEOUT
        }
    }

    private fun startRequestingStatus() {
        isResultShown = false
        statusRequestJob = viewModelScope.launch {
            try {
                // For example, with 10000 ms and 3000 ms between rounds, requests that return at
                // once are sent at 0, 3, 6 and 9 seconds. The timeout then fires during the last
                // delay.
                withTimeout(requestTimeout) {
                    do {
                        requestStatus(onSuccess = ::checkStatusAndSetCorrectResult)
                        delay(REQUEST_DELAY)
                    } while (shouldRequestStatus())
                }
            } catch (exception: TimeoutCancellationException) {
                // A timeout still ends in a result: isSuccess decides between the success and
                // failure sheets.
                additionalActionOnTimeout()
                checkStatusAndSetCorrectResult()
            }
        }
    }

    private fun checkStatusAndSetCorrectResult() {
        if (isResultShown) return
        isResultShown = true
        // When a success callback triggers this during polling, the cancel makes the pending delay
        // throw a plain cancellation, not a timeout. The catch block is skipped and the result is
        // shown only once.
        statusRequestJob?.cancel()
        statusRequestJob = null

        reportResultEvent()
        val params = if (isSuccess()) {
            // Runs before the success sheet is built, so its effects can be seen in the success
            // parameters.
            afterSuccessShownAction()
            createSuccessResultParams()
        } else {
            createFailedResultParams()
        }
        showResult(params)
    }
}
