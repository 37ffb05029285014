package net.quamera.customer.features.intouchchat.impl.channels.ui

import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsListMoreAnalytics
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.BackClick
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.ChannelClick
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.HeaderMoreClick
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.MoreDialogBlockedBusinessesClick
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.MoreDialogDismiss
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.ScreenOpen
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.SearchQueryChange
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsResult.ChannelsLoaded
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsResult.MoreDialogDismissed
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsResult.MoreDialogShown
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsSideEffect.NavigateBack
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsSideEffect.NavigateToBlockedBusinesses
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsSideEffect.NavigateToChannel
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class InTouchChannelsProcessor @Inject constructor(
    private val entryData: InTouchChannelsEntryDataObject,
    private val repository: InTouchInternalRepository,
    private val analytics: InTouchChannelsAnalytics,
    private val moreAnalytics: InTouchChannelsListMoreAnalytics,
) : Processor {

    /**
     * Each handler picks out only its own intent type, and merge runs them all at once, so a slow
     * search or load does not hold up clicks handled by another stream.
     */
    override fun process(
        intents: Flow<InTouchChannelsIntent>,
        state: StateFlow<InTouchChannelsState>,
    ): Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> = merge(
        intents.screenOpen(),
        intents.backClick(state),
        intents.headerMoreClick(),
        intents.moreDialogBlockedBusinessesClick(),
        intents.moreDialogDismiss(),
        intents.channelClick(),
        intents.searchQueryChange(),
    )

    private fun Flow<InTouchChannelsIntent>.backClick(
        state: StateFlow<InTouchChannelsState>,
    ) = filterIsInstance<BackClick>()
        .flatMapFirst {
            flow {
                // Back reads the current state when it is clicked: with the more dialog open it
                // only closes the dialog and stays on the screen, otherwise it leaves the screen.
                if (state.value.moreDialogShown) {
                    moreAnalytics.reportCancelClicked(entrySource = entryData.entrySource)
                    emit(result(MoreDialogDismissed))
                } else {
                    analytics.reportCancelClicked(entrySource = entryData.entrySource)
                    emit(sideEffect(NavigateBack))
                }
            }
        }

    private fun Flow<InTouchChannelsIntent>.moreDialogBlockedBusinessesClick() =
        filterIsInstance<MoreDialogBlockedBusinessesClick>()
            .flatMapFirst {
                flow {
                    moreAnalytics.reportBlockedBusinessesClicked(entrySource = entryData.entrySource)
                    emit(result(MoreDialogDismissed))
                    // The dismiss result goes out before navigation, so the dialog is already
                    // closed when the blocked businesses screen opens.
                    emit(sideEffect(NavigateToBlockedBusinesses))
                }
            }

    /**
     * An empty query still passes the filter, so clearing the field runs a search with it. Only a
     * query unchanged for 300 ms is searched. Searches run one after another, so a slow search
     * delays the next one.
     */
    private fun Flow<InTouchChannelsIntent>.searchQueryChange() =
        filterIsInstance<SearchQueryChange>()
            .map { it.query }
            // Skip queries made only of whitespace
            .filter { query -> query.isEmpty() || query.isNotBlank() }
            .debounce(SEARCH_DEBOUNCE)
            .transform { query ->
                emit(result(ChannelsLoaded(repository.searchChannels(query))))
            }

    private fun Flow<InTouchChannelsIntent>.screenOpen() =
        filterIsInstance<ScreenOpen>()
            .transform {
                // Every ScreenOpen reports the screen and loads the full channel list again,
                // replacing any search results shown.
                analytics.reportScreenShown(entrySource = entryData.entrySource)
                emit(result(ChannelsLoaded(repository.getChannels())))
            }

    private fun Flow<InTouchChannelsIntent>.headerMoreClick() =
        filterIsInstance<HeaderMoreClick>()
            .flatMapFirst {
                flow {
                    // The more dialog has its own analytics, separate from the channel list's.
                    moreAnalytics.reportScreenShown(entrySource = entryData.entrySource)
                    emit(result(MoreDialogShown))
                }
            }

    private fun Flow<InTouchChannelsIntent>.moreDialogDismiss() =
        filterIsInstance<MoreDialogDismiss>()
            .flatMapFirst {
                flow {
                    moreAnalytics.reportCancelClicked(entrySource = entryData.entrySource)
                    emit(result(MoreDialogDismissed))
                }
            }

    private fun Flow<InTouchChannelsIntent>.channelClick() =
        filterIsInstance<ChannelClick>()
            .transform { intent ->
                analytics.reportChannelClicked(entrySource = entryData.entrySource)
                // The clicked channel's id goes to navigation unchanged.
                emit(sideEffect(NavigateToChannel(intent.channelId)))
            }

    private companion object {
        /**
         * This is the quiet time after the last keystroke before a search runs, for example typing
         * "abc" quickly gives one search.
         */
        private val SEARCH_DEBOUNCE = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}
