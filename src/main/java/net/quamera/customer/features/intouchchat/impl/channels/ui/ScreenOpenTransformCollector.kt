/*
 * Handles a screen-open intent by making sure a user exists through the processor's repository. If
 * that fails, it emits an error toast, then a back navigation, and stops. If it succeeds, it emits
 * ChannelsLoaded, reports the view to analytics with the entry source, and routes first-time users
 * to onboarding, in that order.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class ScreenOpenTransformCollector(
    private val collector: FlowCollector<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>>,
    private val processor: InTouchChannelsProcessor,
) : FlowCollector<InTouchChannelsIntent> {

    /**
     * Read from the processor on each access, not cached.
     */
    private val repo: InTouchInternalRepository
        get() = processor.repository

    override suspend fun emit(value: InTouchChannelsIntent) {
        // Throws ClassCastException for any other intent, so upstream must filter to ScreenOpen
        // first.
        value as InTouchChannelsIntent.ScreenOpen

        val userCreated = repo.initializeUserIfNeeded()
        if (!userCreated) {
            collector.emit(sideEffect(InTouchChannelsSideEffect.ShowError(genericErrorToast())))
            collector.emit(sideEffect(InTouchChannelsSideEffect.NavigateBack))

            return
        }

        collector.emit(result(InTouchChannelsResult.ChannelsLoaded))
        processor.analytics.reportViewOpened(processor.entryData.entrySource)

        // Auto-route first-time users to onboarding
        if (!repo.hasEverSeenOnboarding()) {
            collector.emit(sideEffect(InTouchChannelsSideEffect.NavigateToOnboarding(processor.entryData.entrySource)))
        }
    }
}
