/*
 * Maps New Provider Promotion sheet clicks to side effects. process routes the intent stream
 * through four type-filtered pipelines and merges them. Back and close both finish with an empty
 * NewProviderPromotionSheetExitDataObject and report the same closed event. Discover navigates to
 * Explore, and terms opens the URL carried by the intent. Only side effects are emitted, never
 * results.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics
import net.quamera.customer.features.booksyclub.api.navigation.NewProviderPromotionSheetExitDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.sideEffect

class NewProviderPromotionSheetProcessor @Inject constructor(
    private val analytics: QuameraClubNewProviderPromotionAnalytics,
) : Processor<NewProviderPromotionSheetState, NewProviderPromotionSheetIntent, NewProviderPromotionSheetResult, NewProviderPromotionSheetSideEffect> {

    override fun process(
        intents: Flow<NewProviderPromotionSheetIntent>,
        state: StateFlow<NewProviderPromotionSheetState>
    ): Flow<Output<NewProviderPromotionSheetIntent, NewProviderPromotionSheetResult, NewProviderPromotionSheetSideEffect>> = merge(
        intents.backClick(),
        intents.closeClick(),
        intents.discoverClick(),
        intents.termsClick(),
    )

    private fun Flow<NewProviderPromotionSheetIntent>.backClick() =
        filterIsInstance<NewProviderPromotionSheetIntent.BackClick>()
            .flatMapFirst {
                flow { emit(sideEffect(finishWithResult())) }
            }
            .onEach {
                // Reported after the finish side effect passes flatMapFirst, so there is one event
                // per emitted finish, not one per tap.
                analytics.reportClosed()
            }

    private fun Flow<NewProviderPromotionSheetIntent>.closeClick() =
        filterIsInstance<NewProviderPromotionSheetIntent.CloseClick>()
            .flatMapFirst {
                flow { emit(sideEffect(finishWithResult())) }
            }
            .onEach {
                // This is the same report as backClick, so analytics cannot tell which control
                // closed the sheet.
                analytics.reportClosed()
            }

    private fun Flow<NewProviderPromotionSheetIntent>.discoverClick() =
        filterIsInstance<NewProviderPromotionSheetIntent.DiscoverClick>()
            .flatMapFirst {
                flow { emit(sideEffect(NewProviderPromotionSheetSideEffect.NavigateToExplore)) }
            }
            .onEach {
                analytics.reportDiscoverClicked()
            }

    /**
     * Shared by backClick and closeClick so that both exits hand the caller the same kind of exit
     * object.
     */
    fun finishWithResult() = NewProviderPromotionSheetSideEffect.FinishWithResult(
        NewProviderPromotionSheetExitDataObject()
    )

    private fun Flow<NewProviderPromotionSheetIntent>.termsClick() =
        filterIsInstance<NewProviderPromotionSheetIntent.TermsClick>()
            .flatMapFirst {
                // it is the TermsClick intent, so the URL comes from whoever sent the click.
                // Unlike the other pipelines, this one reports no analytics.
                flow { emit(sideEffect(NewProviderPromotionSheetSideEffect.OpenTerms(it.url))) }
            }
}
