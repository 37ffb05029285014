package net.quamera.customer.payments.logic.viewmodels.paybyapp

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsEntryDataObject
import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsExitDataObject
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppStatusEntryDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppStatusExitDataObject
import net.quamera.customer.payments.logic.networking.data.MakeBasketPaymentParams
import net.quamera.customer.payments.logic.networking.request.BasketsRequest
import net.quamera.customer.payments.logic.utils.BasketStatusPollingUtils
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Drives a loader sheet for paying a basket by app. It either submits the payment first or goes
 * straight to polling, then swaps the sheet to a success or failure result whose close action ends
 * the screen.
 */
class PayByAppStatusViewModel(
	private val data: PayByAppStatusEntryDataObject,
	resolvers: Resolvers
) : BaseViewModel<PayByAppStatusEntryDataObject>(resolvers) {

	/**
	 * Starts as a processing spinner. Only setSuccessResult and setFailureResult replace it, each
	 * with a Result that carries its own close callback.
	 */
	val loaderSheetParams =
		MutableStateFlow<LoaderSheetParams>(LoaderSheetParams.Loading(getString(R.string.processing)))

	init {
		viewModelScope.launch {
			when (val mode = data.mode) {
				is PayByAppStatusEntryDataObject.Mode.WithPayment -> {
					// A null Nethone attempt reference is sent as an empty string through orEmpty
					// rather than as null.
					requestMakeBasketPayment(
						basketPaymentId = mode.basketPaymentId,
						paymentMethod = mode.paymentMethod,
						nethoneAttemptReference = mode.nethoneAttemptReference.orEmpty()
					)
				}

				is PayByAppStatusEntryDataObject.Mode.WithoutPayment -> {
					startRequestingStatus()
				}
			}
		}

	}

	// Back press is ignored on this screen.
	override fun backPressed() { }

	/**
	 * Only a return from the 3-D Secure screen resumes the flow, by polling the basket status. Any
	 * other exit data is ignored, so the loader keeps showing.
	 */
	override fun beBackWithData(data: CommonExitDataObject) {
		if (data is ThreeDsExitDataObject) {
			viewModelScope.launch {
				startRequestingStatus()
			}
		}
	}

	private suspend fun requestMakeBasketPayment(
		basketPaymentId: String,
		paymentMethod: PaymentMethod,
		nethoneAttemptReference: String
	) {
		resolve(
			call = getRequestEndpoint(BasketsRequest::class.java).makeBasketPayment(
				basketPaymentId = basketPaymentId,
				params = MakeBasketPaymentParams(paymentMethod),
				nethoneAttemptReference = nethoneAttemptReference
			),
			false
		)
			.onSuccess {
				// A client secret in the action-required details means the payment needs a 3-D
				// Secure step. The outcome of that step comes back through beBackWithData.
				val clientSecret = it.basketPayment?.actionRequiredDetails?.clientSecret

				if (clientSecret != null) {
					navigateTo(ThreeDsEntryDataObject(clientSecret))
				} else {
					startRequestingStatus()
				}
			}.onFailure {
				// Flagging the request itself as failed makes the sheet's close action finish with
				// paymentCompleted = false, without asking for an appointment.
				setFailureResult(isPaymentRequestFailed = true)
			}
	}

	/**
	 * Polls the basket for at most REQUEST_TIMEOUT and maps whatever status comes back onto the
	 * sheet.
	 */
	private suspend fun startRequestingStatus() {
		BasketStatusPollingUtils.pollForStatus(
			viewModel = this@PayByAppStatusViewModel,
			basketId = data.basketId,
			timeout = REQUEST_TIMEOUT
		).also { checkStatusAndSetCorrectResult(it) }
	}

	private suspend fun requestAppointmentIdAndFinish() {
		// A failed lookup becomes null through getOrNull. The screen then still finishes with
		// paymentCompleted = true, just without an appointment id to open.
		resolve(
			call = getRequestEndpoint(BasketsRequest::class.java).getBasketAppointmentId(basketId = data.basketId)
		)
			.getOrNull()
			.let {
				finishWithResult(
					PayByAppStatusExitDataObject(
						paymentCompleted = true,
						appointmentIdToNavigate = it?.appointmentId
					)
				)
			}
	}

	private fun checkStatusAndSetCorrectResult(paymentStatus: PaymentStatus?) {
		// Any status other than SUCCESS, including null, is shown as a failure. That failure's
		// close action still goes through the appointment lookup.
		if (paymentStatus == PaymentStatus.SUCCESS) {
			setSuccessResult()
		} else {
			setFailureResult(isPaymentRequestFailed = false)
		}
	}

	private fun setSuccessResult() {
		loaderSheetParams.value = LoaderSheetParams.Result(
			text = getString(R.string.pos_transaction_payment_completed),
			type = LoaderSheetParams.Result.Type.Success,
			exitMode = LoaderSheetParams.Result.ExitMode.Close {
				// Launched in viewModelScope because the close callback is a plain function while
				// the lookup is a suspend function.
				viewModelScope.launch { requestAppointmentIdAndFinish() }
			}
		)
	}

	private fun setFailureResult(isPaymentRequestFailed: Boolean) {
		loaderSheetParams.value = LoaderSheetParams.Result(
			text = getString(R.string.pos_transaction_payment_failed),
			paragraph = getString(R.string.pos_transaction_payment_failed_hint),
			type = LoaderSheetParams.Result.Type.Failure,
			exitMode = LoaderSheetParams.Result.ExitMode.Close {
				// True only when the make-payment call failed. A non-success polling status takes
				// the else branch.
				if (isPaymentRequestFailed) {
					finishWithResult(
						PayByAppStatusExitDataObject(
							paymentCompleted = false
						)
					)
				} else {
					viewModelScope.launch { requestAppointmentIdAndFinish() }
				}
			}
		)
	}

	companion object {
		/**
		 * Upper bound given to the polling helper on both the direct path and the path that
		 * resumes after 3-D Secure.
		 */
		val REQUEST_TIMEOUT = 10.seconds
	}
}
