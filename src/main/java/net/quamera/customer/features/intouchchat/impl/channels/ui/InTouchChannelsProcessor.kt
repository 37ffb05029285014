/*
 * Turns the channels screen's intents into results and side effects by merging one pipeline per
 * intent kind into a single output flow. Back clicks depend on the current state. If the more
 * dialog is open, back closes it. Otherwise back leaves the screen. Each branch reports to a
 * different analytics tracker with the entry source. Search query changes pass through filter and
 * map stages and a 300 ms debounce before their transform runs. The other pipelines hand the
 * intent stream to filter flows and transforms that take it as input.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsAnalytics
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsListMoreAnalytics
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsIntent.BackClick
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsResult.MoreDialogDismissed
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsSideEffect.NavigateBack
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Dependencies are internal, and the processor instance itself is passed to the search and
 * screen-open transforms.
 */
internal class InTouchChannelsProcessor @Inject constructor(
    internal val entryData: InTouchChannelsEntryDataObject,
    internal val repository: InTouchInternalRepository,
    internal val analytics: InTouchChannelsAnalytics,
    internal val moreAnalytics: InTouchChannelsListMoreAnalytics,
) : Processor<InTouchChannelsState, InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect> {

    /**
     * Every pipeline collects the same intents flow on its own, and merge interleaves their
     * outputs in the order they are produced.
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

    /**
     * Reads state.value once per click, so the branch follows the dialog flag at that moment, not
     * any later change.
     */
    private fun Flow<InTouchChannelsIntent>.backClick(
        state: StateFlow<InTouchChannelsState>,
    ) = filterIsInstance<BackClick>()
        .flatMapFirst {
            // The explicit Output type lets one builder emit both a result and a side effect.
            flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> {
                // For example, with the more dialog open, back emits MoreDialogDismissed and the
                // screen stays. With it closed, back emits NavigateBack.
                if (state.value.moreDialogShown) {
                    // Analytics are reported before the output is emitted in both branches.
                    moreAnalytics.reportCancelClicked(entrySource = entryData.entrySource)
                    emit(result(MoreDialogDismissed))
                } else {
                    analytics.reportCancelClicked(entrySource = entryData.entrySource)
                    emit(sideEffect(NavigateBack))
                }
            }
        }

    private fun Flow<InTouchChannelsIntent>.moreDialogBlockedBusinessesClick() =
        onMoreDialogBlockedBusinessesClickIntents()
            .flatMapFirst(moreDialogBlockedBusinessesClickEffect())

    /**
     * Each non-empty query unchanged for 300 ms is reported as a search; the Stream channel list
     * runs the search itself.
     */
    private fun Flow<InTouchChannelsIntent>.searchQueryChange() =
        flow {
            // Debounce runs after the filtering stages, so only values that pass them start the
            // timer. If a value arrives within 300 ms of the previous one, the earlier value is
            // dropped.
            SearchQueryTransform(
                SearchQueryFilterFlow(SearchQueryMapFlow(SearchQueryFilterIsInstanceFlow(this@searchQueryChange)))
                    .debounce(SEARCH_DEBOUNCE),
                this@InTouchChannelsProcessor,
            )(this)
        }

    private fun Flow<InTouchChannelsIntent>.screenOpen() =
        flow { screenOpenTransform(ScreenOpenFilterFlow(this@screenOpen), this@InTouchChannelsProcessor) }

    private fun Flow<InTouchChannelsIntent>.headerMoreClick() =
        HeaderMoreClickFilterFlow(this).flatMapFirst { headerMoreClickResults(it) }

    private fun Flow<InTouchChannelsIntent>.moreDialogDismiss() =
        onMoreDialogDismissIntents().flatMapFirst { moreDialogDismissAction()(it) }

    private fun Flow<InTouchChannelsIntent>.channelClick() =
        channelClickOutputs(ChannelClickFilterFlow(this))

    private companion object {
        // Quiet period a search query must hold before it reaches SearchQueryTransform.
        private val SEARCH_DEBOUNCE = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}
