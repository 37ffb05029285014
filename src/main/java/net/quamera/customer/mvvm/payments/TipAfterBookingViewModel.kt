package net.quamera.customer.mvvm.payments

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.customer.lib.connection.request.cust.payments.TipAfterBookingRequest
import net.quamera.customer.lib.connection.response.cust.payments.TipAfterBookingResponse
import net.quamera.customer.lib.connection.response.cust.payments.TipRate
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingAnswer
import net.quamera.customer.lib.data.cust.payments.TipAfterBookingParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.AvatarUtils
import net.quamera.customer.payments.android.views.TipSelectionParams

class TipAfterBookingViewModel : BaseViewModel<TipAfterBookingViewModel.EntryDataObject>() {

    // State
    private var tipRates: List<TipRate> = emptyList()
    private val selectedTipIndex: MutableStateFlow<Int> = MutableStateFlow(1)

    // Streams

    val appointmentDetailsText = MutableStateFlow("")

    val avatarContent = MutableStateFlow<AvatarParams.AvatarContent?>(null)

    val tips = selectedTipIndex.mapAsStateInViewModelScope(null) { selectedIndex ->
        TipSelectionParams(
            tipsElementsParams = tipRates.mapIndexed { tipIndex, tip ->
                TipSelectionParams.TipElementParams(
                    amount = parseCurrencyDouble(tip.value),
                    label = StringUtils.formatValue(tip.percent?.toString(), StringUtils.Format1Value.PERCENT),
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
            appointmentDetailsText.value = StringUtils.format2Values(
                staffer?.name,
                StringUtils.format2Values(serviceName.orEmpty(), parseCurrencyDouble(appointmentValue), StringUtils.Format2Values.DOT_WITH_SPACES),
                StringUtils.Format2Values.TWO_LINES
            )
            avatarContent.value = AvatarUtils.getStafferAvatarContent(
                stafferPhotoUrl = staffer?.photoUrl,
                stafferName = staffer?.name
            )
            this@TipAfterBookingViewModel.tipRates = tipRates.orEmpty()
        }
        setInitialDataLoaded()
    }

    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject(
        val tipAfterBookingResponse: TipAfterBookingResponse
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TIP_AFTER_BOOKING)
}
