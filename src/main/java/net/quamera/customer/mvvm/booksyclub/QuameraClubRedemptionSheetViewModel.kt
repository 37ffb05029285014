/*
 * Runs a bottom sheet that trades club points for a gift card. The entry data becomes the first
 * UiState in a MutableStateFlow. Every handler reads that current state to pick both what happens
 * and which analytics event it sends. Redeeming moves Waiting to Preparing, posts the request in
 * viewModelScope, and ends in Ready or Error. Closing reports an event for the current state and
 * finishes with an empty ExitDataObject.
 */
package net.quamera.customer.mvvm.booksyclub

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.R
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.utils.RequestConnectionErrorUtils
import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubElementAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubGiftcardRedeemedClick
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubRedeemOverlayState
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubRedemptionsRequest
import net.quamera.customer.lib.connection.request.cust.booksyclub.ClubRedeemParams
import net.quamera.customer.lib.connection.response.cust.booksyclub.ClubRedemptionResponse
import net.quamera.customer.lib.data.utils.ErrorsUtils.getErrorCode
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

class QuameraClubRedemptionSheetViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraClubRedemptionSheetViewModel.EntryDataObject>(
    resolvers = resolvers,
) {

    /**
     * One instance serves two cases: the RedemptionNotAvailable entry and a failure with the
     * service-unavailable code. Because isBlocked is true, close and reportViewOpened send the
     * block-overlay events for it instead of the error-overlay ones.
     */
    private val redemptionNotAvailableErrorState: UiState.Error = UiState.Error(
        title = R.string.quamera_club_reward_redemption_unavailable_title,
        message = textResource(R.string.quamera_club_reward_redemption_unavailable_body),
        isBlocked = true,
    )

    /**
     * Must stay below redemptionNotAvailableErrorState, because toUiState reads that property
     * while the object is being built. Kotlin runs property initializers in declaration order, so
     * moving this line up would read it before it is set.
     */
    private val _uiState = MutableStateFlow<UiState>(data.toUiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // The first state is set directly rather than through transitionTo, so its view-opened
        // event is sent here.
        reportViewOpened(_uiState.value)
    }

    override fun backPressed() {
        close(QuameraClubElementAction.Chevron)
    }

    fun onCloseClicked() {
        close(QuameraClubElementAction.Button)
    }

    fun onRedeemClicked() {
        redeem(QuameraClubElementAction.Button)
    }

    /**
     * Tapping the waiting card redeems just like the button; only the reported element differs.
     */
    fun onWaitingCardClicked() {
        redeem(QuameraClubElementAction.Card)
    }

    fun onBookNowClicked() {
        redeemedOverlayClicked(QuameraClubGiftcardRedeemedClick.BookNow)
    }

    fun onReadyCardClicked() {
        redeemedOverlayClicked(QuameraClubGiftcardRedeemedClick.ReadyToUse)
    }

    /**
     * Does nothing unless the state is Ready, so taps in any other state send no event and no
     * restart.
     */
    private fun redeemedOverlayClicked(click: QuameraClubGiftcardRedeemedClick) {
        (_uiState.value as? UiState.Ready)?.giftCardId?.let { giftCardId ->
            analyticsResolver.reportQuameraClubGiftcardRedeemedOverlayClicked(
                giftCardId = giftCardId,
                click = click
            )
            softRestartAppEvent.postEvent()
        }
    }

    private fun redeem(element: QuameraClubElementAction) {
        // After the first tap the state is Preparing, so repeated taps return here and send no
        // second request.
        val waiting = _uiState.value as? UiState.Waiting ?: return

        analyticsResolver.reportQuameraClubToRedeemOverlayClicked(
            item = QuameraClubActionEventAction.ProceedClicked,
            element = element,
            state = waiting.toRedeemOverlayState()
        )

        // Set with update instead of transitionTo; Preparing has no view-opened event anyway.
        _uiState.update { UiState.Preparing }

        val userId = cacheResolver.loggedInAccount?.id ?: return
        viewModelScope.launch {
            val call = getRequestEndpoint(QuameraClubRedemptionsRequest::class.java)
                .post(userId = userId, body = ClubRedeemParams(points = waiting.pointsCost))
            // The loader and exception dialogs are turned off because the sheet shows its own
            // Preparing and Error states.
            val result = resolve(call = call, showLoader = false, showErrorFromException = false)

            result.fold(
                onSuccess = { response: ClubRedemptionResponse ->
                    val externalId = response.giftCard?.externalId.orEmpty()
                    if (externalId.isNotEmpty()) {
                        // Falls back to the card value already shown when the response gives no
                        // reward value.
                        val cardValue = response.rewardValue ?: waiting.cardValue
                        // If pointsRemaining is negative, show 0 points instead of a negative value.
                        val currentPoints = (waiting.currentPoints - waiting.pointsCost).coerceAtLeast(minimumValue = 0)
                        // Example: 1200 current points minus a cost of 1000 shows 200 in Ready;
                        // 300 minus 500 shows 0.
                        transitionTo(UiState.Ready(externalId, cardValue, currentPoints))
                        // Asks the dashboard to refresh only after a successful redemption; the
                        // tryEmit result is not checked.
                        QuameraClubEvents.refreshDashboardEvent.tryEmit(Unit)
                    } else {
                        // A response with a missing or empty gift card external id is treated as a
                        // failure and shows the default error.
                        transitionTo(UiState.Error())
                    }
                },
                onFailure = { throwable: Throwable ->
                    val error = if (throwable.getErrorCode() == GC_SERVICE_UNAVAILABLE_ERROR_CODE) {
                        redemptionNotAvailableErrorState
                    } else {
                        RequestConnectionErrorUtils.parse(throwable)?.message
                            ?.let {
                                UiState.Error(
                                    message = textResource(it),
                                )
                            } ?: run {
                             throwable.message
                                ?.let { errorMessage ->
                                    UiState.Error(
                                        message = textResource(errorMessage),
                                    )
                                } ?: run {
                                    UiState.Error()
                                }
                            }
                    }
                    transitionTo(error)
                }
            )
        }
    }

    private fun close(element: QuameraClubElementAction) {
        // While Preparing, close does nothing, so the sheet cannot be dismissed during the
        // request. Every other state sends its own cancel or close event before finishing.
        when (val state = _uiState.value) {
            is UiState.Preparing -> return
            is UiState.Waiting -> analyticsResolver.reportQuameraClubToRedeemOverlayClicked(
                item = QuameraClubActionEventAction.CancelClicked,
                element = element,
                state = state.toRedeemOverlayState(),
            )
            is UiState.Ready -> {
                analyticsResolver.reportQuameraClubGiftcardRedeemedOverlayClicked(
                    giftCardId = state.giftCardId,
                    click = QuameraClubGiftcardRedeemedClick.Close(element)
                )
            }
            is UiState.Error -> {
                if (state.isBlocked) {
                    analyticsResolver.reportQuameraClubRedemptionBlockOverlayCancelClicked()
                } else {
                    analyticsResolver.reportQuameraClubRedemptionErrorOverlayCancelClicked()
                }
            }
        }
        // The exit object carries no data; the caller learns only that the sheet closed.
        finishWithResult(ExitDataObject())
    }

    /**
     * State changes after the request come through here, so each resulting Ready or Error state
     * sends one view-opened event.
     */
    private fun transitionTo(newState: UiState) {
        _uiState.value = newState
        reportViewOpened(newState)
    }

    private fun reportViewOpened(state: UiState) {
        when (state) {
            is UiState.Preparing -> Unit
            is UiState.Waiting -> analyticsResolver
                .reportQuameraClubToRedeemOverlayViewOpened(state.toRedeemOverlayState())
            is UiState.Ready -> analyticsResolver
                .reportQuameraClubGiftcardRedeemedOverlayViewOpened(state.giftCardId)
            is UiState.Error -> if (state.isBlocked) {
                analyticsResolver.reportQuameraClubRedemptionBlockOverlayViewOpened()
            } else {
                analyticsResolver.reportQuameraClubRedemptionErrorOverlayViewOpened()
            }
        }
    }

    /**
     * pointsRemaining is passed unclamped here, so a cost above the balance shows up as a negative
     * number in analytics.
     */
    private fun UiState.Waiting.toRedeemOverlayState() = QuameraClubRedeemOverlayState(
        currentPoints = currentPoints,
        pointsToRedeem = pointsCost,
        pointsRemaining = pointsRemaining,
        giftcardToRedeem = cardValue,
    )

    /**
     * Both Data subtypes keep their values; RedemptionNotAvailable opens straight into the blocked
     * error.
     */
    private fun EntryDataObject.toUiState(): UiState = when (this) {
        is EntryDataObject.Data.ReadyToUse -> UiState.Ready(
            giftCardId = giftCardId,
            cardValue = cardValue,
            currentPoints = currentPoints,
        )
        is EntryDataObject.Data.Redeem -> UiState.Waiting(
            cardValue = cardValue,
            pointsCost = pointsCost,
            currentPoints = currentPoints,
        )
        EntryDataObject.RedemptionNotAvailable -> redemptionNotAvailableErrorState
    }

    /**
     * Input for the sheet; Data covers the cases that carry a card value and a point balance.
     */
    sealed class EntryDataObject: CommonEntryDataObject() {

        sealed class Data: EntryDataObject() {
            data class Redeem(
                override val cardValue: String,
                val pointsCost: Int,
                override val currentPoints: Int,
            ) : Data()

            data class ReadyToUse(
                val giftCardId: String,
                override val cardValue: String,
                override val currentPoints: Int,
            ) : Data()

            /**
             * Declared abstract so code can read card value and balance from either Data subtype
             * without checking which one it is.
             */
            abstract val cardValue: String
            abstract val currentPoints: Int
        }

        data object RedemptionNotAvailable : EntryDataObject()
    }

    class ExitDataObject : BaseExitDataObject()

    sealed interface UiState {

        data object Preparing : UiState

        /**
         * The defaults give a generic title and message that is not blocked; a failure may replace
         * only the message.
         */
        data class Error(
            @param:StringRes val title: Int = R.string.quamera_club_error_title,
            val message: TextResource = textResource(R.string.something_went_wrong_try_again),
            val isBlocked: Boolean = false,
        ) : UiState

        data class Waiting(
            val cardValue: String,
            val pointsCost: Int,
            val currentPoints: Int,
        ) : UiState {
            /**
             * Can be negative, for example 800 − 1000 = −200. Unlike the points shown in Ready, it
             * is not raised to zero.
             */
            val pointsRemaining: Int get() = currentPoints - pointsCost
            /**
             * Example: a cost of 500 gives −500.
             */
            val negativePointsCost: Int get() = -pointsCost

            val actionCardParams: QuameraClubActionCardParams.GiftCardRedeem
                get() = QuameraClubActionCardParams.GiftCardRedeem(
                    value = cardValue,
                    pointsCost = pointsCost,
                )
        }

        /**
         * Holds the external id of the redeemed card, used by the action card params and by every
         * Ready analytics event.
         */
        data class Ready(
            val giftCardId: String,
            val cardValue: String,
            val currentPoints: Int,
        ) : UiState {
            val actionCardParams: QuameraClubActionCardParams.GiftCardReadyToUse
                get() = QuameraClubActionCardParams.GiftCardReadyToUse(
                    giftCardId = giftCardId,
                    value = cardValue,
                )
        }
    }

    companion object {
        /**
         * Compared with the error code from a failed redemption to choose the blocked error over
         * the generic one.
         */
        private const val GC_SERVICE_UNAVAILABLE_ERROR_CODE = "gift_card_service_unavailable"
    }
}
