/*
 * Runs the club waitlist landing screen. When created, it reports a view event and checks the
 * waitlist status. Depending on the answer, it closes the screen or moves straight to the success
 * state. The UI observes screenState, which starts Idle and is only ever set to Success. A
 * request-access click posts to the waitlist and sets Success when the post succeeds. Exits carry
 * a plain ExitDataObject unless the user chose the go-to action.
 */
package net.quamera.customer.mvvm.booksyclub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.basic.logic.utils.booksyclub.QuameraClubWaitlistUtils.getQuameraClubWaitlistStatus
import net.quamera.customer.basic.logic.utils.booksyclub.QuameraClubWaitlistUtils.postQuameraClubWaitlist
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class QuameraClubWaitlistViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraClubWaitlistViewModel.EntryDataObject>(resolvers) {

    /**
     * There are only two states and no loading or error state, so a failed call leaves the screen
     * exactly as it was.
     */
    sealed interface ScreenState {
        data object Idle : ScreenState
        data object Success : ScreenState
    }

    /**
     * Private mutable backing flow. It is written in only two places, the status check and a
     * successful waitlist post, and both set Success.
     */
    private val _screenState = MutableStateFlow<ScreenState>(ScreenState.Idle)

    val screenState: StateFlow<ScreenState> = _screenState

    init {
        reportCustomerTemporaryAction(CustomerTemporaryActionEventAction.VIEW_OPENED)

        // Closes the screen if the waitlist shouldn't be shown, or shows success if already on it
        viewModelScope.launch {
            val response =
                getQuameraClubWaitlistStatus(true)
            // A failed status call is ignored, so the screen stays open in Idle and the user can
            // still request access.
            if (response.isSuccess) {
                val waitlistStatus = response.getOrNull()!!
                if (!waitlistStatus.shouldShow) {
                    // An automatic close because shouldShow is false is reported with the same
                    // cancel action as a user back press.
                    reportCustomerTemporaryAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)

                    finishWithResult(ExitDataObject())
                } else if (waitlistStatus.onWaitlist) {
                    _screenState.value = ScreenState.Success
                }
            }
        }
    }

    override fun backPressed() {
        reportCustomerTemporaryAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)

        finishWithResult(ExitDataObject())
    }

    fun onRequestAccessClicked() {
        // The proceed event is reported before the network call, so it is sent even when the post
        // fails. On failure the state stays Idle and nothing retries.
        reportCustomerTemporaryAction(CustomerTemporaryActionEventAction.PROCEED_CLICKED)

        viewModelScope.launch {
            val response = postQuameraClubWaitlist()
            if (response.isSuccess) {
                _screenState.value = ScreenState.Success
            }
        }
    }

    fun onGoToMyQuameraClicked() {
        // Unlike back press and the automatic close, this exit carries applyResult(true), so the
        // caller can tell this choice apart from a cancel.
        finishWithResult(ExitDataObject().applyResult(true))
    }

    /**
     * Every event from this screen is tagged with the club landing screen name.
     */
    private fun reportCustomerTemporaryAction(eventAction: CustomerTemporaryActionEventAction) {
        analyticsResolver.reportCustomerTemporaryAction(
            CustomerTemporaryActionScreenName.QUAMERA_CLUB_LANDING,
            eventAction,
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_CLUB)

    class ExitDataObject : BaseExitDataObject()

}
