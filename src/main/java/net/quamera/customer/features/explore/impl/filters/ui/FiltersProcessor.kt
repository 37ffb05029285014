/*
 * Turns filter-dialog intents into reducer results and navigation side effects for the redux
 * pipeline. process merges a one-time load of the available chips with one handler per intent
 * type, and each handler picks out only its own intent with filterIsInstance. The load reads the
 * cached config and feature flags, keeps the permitted enum entries and emits FiltersLoaded.
 * Toggle and clear emit results that FiltersReducer folds into state. See-results reads the
 * current selection from the state flow and finishes with it, while dismiss only navigates back.
 */
package net.quamera.customer.features.explore.impl.filters.ui

import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.filters.analytics.FiltersAnalytics
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersExitDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class FiltersProcessor @Inject constructor(
    private val cacheResolver: BasicCacheResolver,
    private val featureFlags: FeatureFlags,
    internal val analytics: FiltersAnalytics,
) : Processor<FiltersState, FiltersIntent, FiltersResult, FiltersSideEffect> {

    override fun process(
        intents: Flow<FiltersIntent>,
        state: StateFlow<FiltersState>
    ): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> {
        // All six flows run concurrently; the load does not wait for any intent, so the chips can
        // arrive before or after the first click.
        return merge(
            loadFilters(),
            intents.handleScreenOpen(),
            intents.handleFilterClick(),
            intents.handleClearClick(),
            intents.handleSeeResultsClick(state),
            intents.handleDismissClick(),
        )
    }

    private fun loadFilters(): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> =
        flow {
            // The flag is read once, when the load flow is collected, so flipping it later does
            // not relabel chips that are already shown.
            val applyOngoingCampaignLabel =
                featureFlags.isEnabled(CustomerFeatureFlags.QuameraPayBadgeCashbackOngoing)

            val filters = availableFilters().map { filter ->
                filter.toFilterChip(applyOngoingCampaignLabel)
            }

            // FiltersState.available is an ImmutableList, so the mapped list is converted before
            // it reaches the reducer.
            emit(result(FiltersResult.FiltersLoaded(filters.toImmutableList())))
        }

    private fun availableFilters(): List<ExploreFilter> {
        // With no cached config, gift cards, Quamera Pay and Klarna are all hidden; the remaining
        // filters are always shown.
        val cache = cacheResolver.getConfig()
        // A null cache counts as "org does not use Quamera Pay", which also hides Klarna below.
        val orgUsesQuameraPay = cache?.posQuameraPay ?: false

        // The filter keeps the enum's declaration order, so the chips appear in that order. For
        // example, with posQuameraPay true, gift cards off and the Klarna flag off, the result is
        // QUAMERA_PAY followed by the three always-on entries.
        return ExploreFilter.entries.filter { filter ->
            when (filter) {
                ExploreFilter.GIFT_CARDS -> {
                    cache?.quameraGiftCardsEnabled ?: false
                }

                ExploreFilter.QUAMERA_PAY -> {
                    orgUsesQuameraPay
                }

                // Klarna is offered only on top of Quamera Pay, and also needs its own feature
                // flag.
                ExploreFilter.KLARNA -> {
                    // The && short-circuits, so the Klarna flag is only queried when the org uses
                    // Quamera Pay.
                    orgUsesQuameraPay &&
                            featureFlags.isEnabled(CustomerFeatureFlags.QuameraPayKlarnaImplementation)
                }

                // The when has no else branch, so a new ExploreFilter entry fails to compile here
                // until its visibility is decided.
                ExploreFilter.SPECIAL_OFFERS,
                ExploreFilter.MOBILE_SERVICES,
                ExploreFilter.ONLINE_SERVICES -> true
            }
        }
    }

    // Only reports the analytics event; emits no output.
    private fun Flow<FiltersIntent>.handleScreenOpen(): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> =
        flow {
            // Collects inside flow without ever emitting, so this contributes no Output to the
            // merge and only triggers the analytics call.
            filterIsInstance<FiltersIntent.ScreenOpen>()
                .collect { analytics.reportViewOpened() }
        }

    private fun Flow<FiltersIntent>.handleFilterClick(): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> =
        filterIsInstance<FiltersIntent.FilterClick>().flatMapFirst { intent ->
            flow {
                // Availability is not checked here; the reducer simply flips membership of
                // whatever filter was clicked.
                emit(result(FiltersResult.FilterToggled(intent.filter)))
            }
        }

    private fun Flow<FiltersIntent>.handleClearClick(): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> =
        filterIsInstance<FiltersIntent.ClearClick>().flatMapFirst {
            flow {
                // Analytics are reported before the Cleared result is emitted.
                analytics.reportClearClicked()
                emit(result(FiltersResult.Cleared))
            }
        }

    private fun Flow<FiltersIntent>.handleSeeResultsClick(state: StateFlow<FiltersState>): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> =
        filterIsInstance<FiltersIntent.SeeResultsClick>().flatMapFirst {
            flow {
                // state.value is read at click time, so it already includes every toggle the
                // reducer has applied.
                analytics.reportProceedClicked(state.value.selected)
                // The persistent set is copied into a plain HashSet for the exit data object,
                // which is handed back to the caller as the dialog's result.
                emit(
                    sideEffect(
                        FiltersSideEffect.FinishWithResult(
                            FiltersExitDataObject(HashSet(state.value.selected)),
                        )
                    )
                )
            }
        }

    private fun Flow<FiltersIntent>.handleDismissClick(): Flow<Output<FiltersIntent, FiltersResult, FiltersSideEffect>> =
        filterIsInstance<FiltersIntent.DismissClick>().flatMapFirst {
            flow {
                // Dismissing reports a cancel and leaves the selection unused; no result is passed
                // back.
                analytics.reportCancelClicked()
                emit(sideEffect(FiltersSideEffect.NavigateBack))
            }
        }
}
