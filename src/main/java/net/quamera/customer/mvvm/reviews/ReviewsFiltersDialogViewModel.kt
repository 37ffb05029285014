/*
 * Backs a dialog where the user picks which review ranks and which staffers to filter reviews by,
 * starting from the filters in the entry data. Two mutable flows hold the rank rows and the
 * staffer rows. A derived "no staff preference" row, the combined list for display, and the reset
 * and apply button states are all recomputed from those two flows. The click handlers only rewrite
 * those two flows. Leaving the dialog finishes with an ExitDataObject: back returns the initial
 * filters unchanged, while apply returns the selected sets marked with applyResultOk.
 */
package net.quamera.customer.mvvm.reviews

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.reviews.ReviewBarsParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class ReviewsFiltersDialogViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<ReviewsFiltersDialogViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * Id of the synthetic no-preference row; onStafferFilterClicked checks it to clear every
         * staffer selection instead of toggling a single row.
         */
        private const val NO_STAFF_PREFERENCE_ID = -1
    }

    data class FilterListParams(
        val rankFilters: List<RankFilter> = emptyList(),
        val stafferFilters: List<StafferFilter> = emptyList(),
    )

    data class RankFilter(
        val rank: Int,
        val count: Int,
        val progress: Float,
        val isSelected: Boolean,
    )

    data class StafferFilter(
        val id: Int,
        val name: String,
        val title: String,
        val avatar: String?,
        val isSelected: Boolean,
    )

    data class EntryDataObject(
        val staffers: List<Resource>,
        val reviewsCount: Int,
        val reviewNumPerRank: ReviewNumPerRank?,
        val reviewsFilters: ReviewsFilters,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.REVIEWS_FILTERS_DIALOG,
    )

    data class ExitDataObject(
        val reviewsFilters: ReviewsFilters,
    ) : BaseExitDataObject()

    /**
     * Kept for the comparison in applyEnabled and returned as is by backPressed.
     */
    private val initialFilters = data.reviewsFilters

    /**
     * One row per rank of ReviewsFilters.defaultRanks, highest first; a rank starts selected when
     * the incoming filters contain it.
     */
    private val rankFilters = MutableStateFlow(
        value = ReviewsFilters.defaultRanks.sortedDescending().map { rank ->
            val rankCount = data.reviewNumPerRank?.getRankCount(rank = rank)
                .zeroIfLessOrNull()
            RankFilter(
                rank = rank,
                count = rankCount,
                progress = ReviewBarsParams.calculateProgress(rankCount, data.reviewsCount),
                isSelected = initialFilters.ranks.contains(rank),
            )
        },
    )

    private val stafferFilters = MutableStateFlow(
        value = data.staffers.mapNotNull { staffer ->
            staffer.id.letMoreThanZero { it }?.let { staffId ->
                StafferFilter(
                    id = staffId,
                    name = staffer.name.orEmpty(),
                    title = staffer.jobPosition.orEmpty(),
                    avatar = staffer.photoUrl,
                    isSelected = initialFilters.staffers.contains(staffer.id),
                )
            }
        },
    )

    /**
     * Starts unselected and, on each staffer list emission, becomes selected exactly when no
     * staffer is selected; it is never stored in stafferFilters itself.
     */
    private val noStaffPreference: StateFlow<StafferFilter> = stafferFilters
        .scanAsStateInViewModelScope(
            initialValue = StafferFilter(
                id = NO_STAFF_PREFERENCE_ID,
                name = getString(R.string.reviews_filters_no_staff_preference),
                title = getString(R.string.reviews_filters_anyone),
                avatar = null,
                isSelected = false,
            ),
        ) { stafferFilter, stafferList ->
            stafferFilter.copy(
                isSelected = stafferList.none { staffer -> staffer.isSelected },
            )
        }

    /**
     * The no-preference row is always placed first in the staffer list that is shown.
     */
    val filterListParams = combineAsStateInViewModelScope(
        flow1 = rankFilters,
        flow2 = stafferFilters,
        flow3 = noStaffPreference,
        initialValue = FilterListParams(),
    ) { rankList, stafferList, noStaffPreference ->
        FilterListParams(
            rankFilters = rankList,
            stafferFilters = listOf(noStaffPreference) + stafferList,
        )
    }

    /**
     * True whenever the state differs from what onResetClicked produces, which is every rank
     * selected and no staffer selected.
     */
    val resetEnabled = combineAsStateInViewModelScope(
        flow1 = rankFilters,
        flow2 = stafferFilters,
        initialValue = false,
    ) { rankList, stafferList ->
        rankList.any { rank -> !rank.isSelected } || stafferList.any { staffer -> staffer.isSelected }
    }

    /**
     * Enabled when the selected staffer set differs from the initial one, or when the rank set
     * changed and at least one rank is still selected. For example, with initial ranks {4,5},
     * deselecting both leaves no rank selected, so apply stays disabled unless the staffers
     * changed.
     */
    val applyEnabled = combineAsStateInViewModelScope(
        flow1 = rankFilters,
        flow2 = stafferFilters,
        initialValue = false,
    ) { rankList, stafferList ->
        (rankList.any { rank -> rank.isSelected } &&
                getSelectedRanksSet(rankList) != initialFilters.ranks) ||
                getSelectedStafferIdsSet(stafferList) != initialFilters.staffers
    }

    override fun backPressed() {
        // Returns the untouched initial filters without applyResultOk, unlike onApplyClicked.
        finishWithResult(ExitDataObject(reviewsFilters = initialFilters))
    }

    /**
     * Toggles only the row whose rank matches; every other row is kept as is.
     */
    fun onRankFilterClicked(filter: RankFilter) {
        rankFilters.update { rankList ->
            rankList.map { rank ->
                when {
                    rank.rank == filter.rank -> rank.copy(isSelected = !rank.isSelected)
                    else -> rank
                }
            }
        }
    }

    /**
     * Tapping the no-preference row clears all staffers, which in turn makes noStaffPreference
     * selected; any other row toggles only the staffer with that id.
     */
    fun onStafferFilterClicked(filter: StafferFilter) {
        stafferFilters.update {
            when {
                filter.id == NO_STAFF_PREFERENCE_ID -> it.map { staffer -> staffer.copy(isSelected = false) }
                else -> it.map { staffer ->
                    when {
                        staffer.id == filter.id -> staffer.copy(isSelected = !staffer.isSelected)
                        else -> staffer
                    }
                }
            }
        }
    }

    /**
     * Restores the default state: all ranks selected and no staffer selected.
     */
    fun onResetClicked() {
        rankFilters.update { rankList -> rankList.map { it.copy(isSelected = true) } }
        stafferFilters.update { stafferList -> stafferList.map { it.copy(isSelected = false) } }
    }

    /**
     * Builds the result from the current rows, so the ranks and staffers sent back are exactly the
     * selected ones.
     */
    fun onApplyClicked() {
        finishWithResult(
            ExitDataObject(
                reviewsFilters = ReviewsFilters(
                    ranks = getSelectedRanksSet(rankFilters.value),
                    staffers = getSelectedStafferIdsSet(stafferFilters.value),
                ),
            ).applyResultOk(),
        )
    }

    /**
     * Maps ranks 1 to 5 onto the matching field; any other rank counts as 0.
     */
    private fun ReviewNumPerRank.getRankCount(rank: Int) = when (rank) {
        1 -> rank1
        2 -> rank2
        3 -> rank3
        4 -> rank4
        5 -> rank5
        else -> 0
    }

    /**
     * Returned as a set, both for comparing with initialFilters and for building the
     * ReviewsFilters result.
     */
    private fun getSelectedRanksSet(rankList: List<RankFilter>) = rankList
        .filter { it.isSelected }
        .map { it.rank }
        .toSet()

    private fun getSelectedStafferIdsSet(stafferList: List<StafferFilter>) = stafferList
        .filter { it.isSelected }
        .map { it.id }
        .toSet()
}
