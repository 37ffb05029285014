/*
 * Holds the state of a club dashboard screen in a single StateFlow, built from fixed literal
 * values when the view model is created. The state combines a reward header, progress values and a
 * list of action cards, each a sealed type. A back press finishes the screen with an empty exit
 * object.
 */
package net.quamera.customer.mvvm.booksyclub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class QuameraClubDashboardViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraClubDashboardViewModel.EntryDataObject>(resolvers) {

    data class QuameraClubDashboardUiState(
        val userName: String,
        val formattedPoints: String,
        val rewardHeader: QuameraClubRewardHeaderState,
        val progressBarFill: Float,
        val monthlyCapText: String,
        val milestoneIconPercent: Float,
        val milestoneLabel: String,
        val actionCards: List<QuameraClubActionCard>,
    )

    /**
     * The header is either NoReward, which carries the value of the next reward, or
     * RewardAvailable, which carries the reward ready to claim.
     */
    sealed interface QuameraClubRewardHeaderState {
        data class NoReward(val nextRewardValue: String) : QuameraClubRewardHeaderState
        data class RewardAvailable(val rewardValue: String) : QuameraClubRewardHeaderState
    }

    /**
     * BookToEarn carries no data, so it is a single object, while the other two cards carry
     * display strings.
     */
    sealed interface QuameraClubActionCard {
        data object BookToEarn : QuameraClubActionCard
        data class NextRewardGoal(val value: String, val pointsNeeded: String) : QuameraClubActionCard
        data class GiftCardRedeem(val value: String) : QuameraClubActionCard
    }

    private val _uiState: MutableStateFlow<QuameraClubDashboardUiState> = MutableStateFlow(buildMockState())
    /**
     * Exposed as a read-only StateFlow so that only this class can replace the state.
     */
    val uiState: StateFlow<QuameraClubDashboardUiState> = _uiState

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The values agree with each other: 10 points toward a 300 pt milestone gives a fill of 10/300
     * ≈ 0.033, and pointsNeeded 290 is 300 − 10.
     */
    private fun buildMockState(): QuameraClubDashboardUiState = QuameraClubDashboardUiState(
        userName = "Anna",
        formattedPoints = "10",
        rewardHeader = QuameraClubRewardHeaderState.NoReward(nextRewardValue = "20 zł"),
        progressBarFill = 10f / 300f,
        monthlyCapText = "Up to 100 zł/mo",
        milestoneIconPercent = 1f,
        milestoneLabel = "300 pt",
        actionCards = listOf(
            QuameraClubActionCard.BookToEarn,
            QuameraClubActionCard.NextRewardGoal(value = "20 zł", pointsNeeded = "290"),
        ),
    )

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_CLUB_DASHBOARD)

    class ExitDataObject : BaseExitDataObject()
}
