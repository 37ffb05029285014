/*
 * Posts the entry's wait list to the server as soon as the view model is built, and exposes the
 * dialog state for the result. The state starts as Loading. A successful response reports an
 * analytics event, cancels the referral-encouragement local alarm and switches to Success with a
 * confirm button. A failed request or a back press finishes with an ExitDataObject that has no
 * applyResultOk, while confirming either posts a restart event or finishes with an OK result,
 * depending on restartAfterConfirming.
 */
package net.quamera.customer.activities.booking

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.basic.R
import net.quamera.customer.lib.connection.request.cust.WaitListRequest
import net.quamera.customer.lib.connection.response.cust.WaitListResponse
import net.quamera.customer.lib.data.cust.WaitList
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.LocalAlarm
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class WaitListConfirmViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<WaitListConfirmViewModel.EntryDataObject>(resolvers) {

    /**
     * Starts as Loading so the screen has a title while the request runs; only handleSuccess
     * replaces it.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading(getString(R.string.loading)))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        requestAssignToWaitlist()
    }

    override fun backPressed() {
        // Unlike the confirm path, no OK result is applied here.
        finishWithResult(ExitDataObject())
    }

    private fun requestAssignToWaitlist() {
        // On error the screen finishes with the same non-OK result as backPressed, so the state
        // never leaves Loading.
        resolve(
            requestCall = getRequestEndpoint(WaitListRequest::class.java).post(data.waitList),
            callback = {
                handleSuccess(it)
            },
            errorCallback = {
                finishWithResult(ExitDataObject())
            },
        )
    }

    private fun handleSuccess(response: WaitListResponse) {
        analyticsResolver.reportWaitlistConfirm(
            businessId = data.businessId,
            serviceId = data.serviceId,
            date = data.date,
            exactDay = data.waitList.isDateExact,
            waitListId = response.waitListId,
            dayOption = data.waitList.nDays,
        )

        utilsResolver.cancelLocalAlarms(LocalAlarm.ReferralEncouragement)

        _uiState.value = UiState.Success(
            title = getString(R.string.wait_list_confirm),
            description = getString(R.string.wait_list_confirm_hint),
            confirmButton = ClickableContent(
                content = getString(R.string.done),
                onClick = { onConfirmClicked() }
            )
        )
    }

    private fun onConfirmClicked() {
        // restartAfterConfirming defaults to true, so callers must pass false to get an OK result
        // back instead of an app restart.
        if (data.restartAfterConfirming) {
            restartAppEvent.postEvent(Unit)
        } else {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    data class EntryDataObject(
        val businessId: Int?,
        val serviceId: Int?,
        val date: Date,
        val waitList: WaitList,
        val restartAfterConfirming: Boolean = true,
    ) : CommonEntryDataObject()

    class ExitDataObject() : BaseExitDataObject()

    sealed class UiState(
        val title: String,
        val description: String? = null,
        val icon: CircleModalIconParams? = null,
        val confirmButton: ClickableContent<String>? = null
    ) {

        /**
         * Loading carries only a title; its description, icon and button stay null.
         */
        class Loading(title: String) : UiState(title = title)

        class Success(title: String, description: String, confirmButton: ClickableContent<String>) : UiState(
            title = title,
            description = description,
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                type = CircleModalIconParams.Type.Positive
            ),
            confirmButton = confirmButton)
    }
}
