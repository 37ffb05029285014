/*
 * Turns onboarding screen intents into outputs for a redux-style processor by filtering each
 * intent type into its own stream and merging the three streams into one. Opening the screen marks
 * onboarding as seen in the repository and reports a view. Back and got-it clicks both emit a
 * NavigateBack side effect and report different analytics events, each tagged with the entry
 * source. No branch here emits a result, so these streams never change state.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchOnboardingAnalytics
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.InTouchOnboardingEntryDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.sideEffect

internal class InTouchOnboardingProcessor @Inject constructor(
    private val entryData: InTouchOnboardingEntryDataObject,
    private val repository: InTouchInternalRepository,
    private val analytics: InTouchOnboardingAnalytics,
) : Processor<InTouchOnboardingState, InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect> {

    /**
     * The three streams run at the same time, so outputs reach the collector in the order they are
     * produced, not in the order listed here.
     */
    override fun process(
        intents: Flow<InTouchOnboardingIntent>,
        state: StateFlow<InTouchOnboardingState>,
    ) = merge(
        screenOpen(intents),
        backClick(intents),
        gotItClick(intents),
    )

    private fun screenOpen(
        intents: Flow<InTouchOnboardingIntent>,
    ): Flow<Output<InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect>> =
        intents.filterIsInstance<InTouchOnboardingIntent.ScreenOpen>()
            .flatMapFirst {
                flow<Output<InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect>> {
                    // This inner flow emits no Output; it records that onboarding was seen and
                    // reports the view, so opening the screen changes no state.
                    repository.setHasEverSeenOnboarding()
                    // This runs only after setHasEverSeenOnboarding returns, so if that call
                    // throws, the view is not reported.
                    analytics.reportViewOpened(entryData.entrySource)
                }
            }

    private fun backClick(
        intents: Flow<InTouchOnboardingIntent>,
    ): Flow<Output<InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect>> =
        intents.filterIsInstance<InTouchOnboardingIntent.BackClick>()
            .flatMapFirst {
                // The analytics call in onEach below is on the outer flow, so the cancel event is
                // reported once for each NavigateBack passed on, just before it goes downstream.
                flow<Output<InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect>> {
                    emit(sideEffect(InTouchOnboardingSideEffect.NavigateBack))
                }
            }
            .onEach { analytics.reportCancelClicked(entryData.entrySource) }

    private fun gotItClick(
        intents: Flow<InTouchOnboardingIntent>,
    ): Flow<Output<InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect>> =
        intents.filterIsInstance<InTouchOnboardingIntent.GotItClick>()
            .flatMapFirst {
                flow<Output<InTouchOnboardingIntent, InTouchOnboardingResult, InTouchOnboardingSideEffect>> {
                    // Got-it navigates back exactly as back does; only the analytics event
                    // differs.
                    emit(sideEffect(InTouchOnboardingSideEffect.NavigateBack))
                }
            }
            .onEach { analytics.reportProceedClicked(entryData.entrySource) }
}
