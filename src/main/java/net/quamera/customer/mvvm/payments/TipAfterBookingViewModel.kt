package net.quamera.customer.mvvm.payments

import kotlinx.coroutines.flow.MutableStateFlow

import lw.v_2

import net.quamera.customer.lib.connection.request.cust.payments.TipAfterBookingRequest
import net.quamera.customer.lib.connection.response.cust.payments.TipAfterBookingResponse
import net.quamera.customer.lib.connection.response.cust.payments.TipRate
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingAnswer
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.AvatarUtils
import net.quamera.customer.payments.android.views.TipSelectionParams

import ow.d_2

class TipAfterBookingViewModel : BaseViewModel<TipAfterBookingViewModel.EntryDataObject>() {

    // State
    private var tipRates: List<TipRate> = emptyList()
    private val selectedTipIndex: MutableStateFlow<Int> = MutableStateFlow(1)

    // Streams

    val appointmentDetailsText = MutableStateFlow("")

    val avatarContent = MutableStateFlow<d_2.b_2?>(null)

    val tips = selectedTipIndex.mapAsStateInViewModelScope(null) { selectedIndex ->
        TipSelectionParams(
            tips = tipRates.mapIndexed { tipIndex, tip ->
                TipSelectionParams.TipElementParams(
                    amount = parseCurrencyDouble(tip.value),
                    percentage = v_2.f(tip.percent?.toString(), v_2.a_2.PERCENT),
                    onClick = { selectedTipIndex.value = tipIndex },
                    isSelected = tipIndex == selectedIndex
                )
            }
        )
    }

    // Public

    override fun backPressed() {
        onNotNowClicked()
    }

    fun onAcceptClicked() = requestAnswerToExperiment(TipAfterBookingAnswer.ACCEPT)

    fun onNotNowClicked() = requestAnswerToExperiment(TipAfterBookingAnswer.NOT_NOW)

    // Other

    private fun requestAnswerToExperiment(answer: TipAfterBookingAnswer) {
        resolve(
            requestCall = getRequestEndpoint(TipAfterBookingRequest::class.java).post(TipAfterBookingParams(answer)),
            callback = { finishWithResult(ExitDataObject().applyResult(answer == TipAfterBookingAnswer.ACCEPT)) },
            errorCallback = { finishWithResult(ExitDataObject()) }
        )
    }

    // Base

    override fun setInitialDataLoadedInInit(): Boolean = false

    override fun start(data: EntryDataObject) {
        with(data.tipAfterBookingResponse) {
            appointmentDetailsText.value = v_2.c(
                staffer?.name,
                v_2.c(serviceName.orEmpty(), parseCurrencyDouble(appointmentValue), v_2.b_2.DOT_WITH_SPACES),
                v_2.b_2.TWO_LINES
            )
            avatarContent.value = AvatarUtils.getStafferAvatarContent(
                url = staffer?.photoUrl,
                fullName = staffer?.name
            )
            this@TipAfterBookingViewModel.tipRates = tipRates.orEmpty()
        }
        setInitialDataLoaded()
    }

    class ExitDataObject : BaseViewModel.ExitDataObject()

    class EntryDataObject(
        val tipAfterBookingResponse: TipAfterBookingResponse
    ) : BaseViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.TIP_AFTER_BOOKING)
}
