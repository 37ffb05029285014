/*
 * Turns feedback screen intents into navigation side effects, with one filtered branch for each
 * click type, and merges the branches into one output flow. The state flow is never read, and no
 * state change can be emitted because that output type is Nothing. Intents of any other type are
 * dropped.
 */
package net.quamera.customer.features.feedback.impl.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.sideEffect

internal class FeedbackProcessor @Inject constructor() :
        Processor<FeedbackContract.State, FeedbackContract.Intent, Nothing, FeedbackContract.SideEffect> {

    override fun process(
        intents: Flow<FeedbackContract.Intent>,
        state: StateFlow<FeedbackContract.State>
    ): Flow<Output<FeedbackContract.Intent, Nothing, FeedbackContract.SideEffect>> = merge(
        intents
            .filterIsInstance<FeedbackContract.Intent.BackClick>()
            .map { sideEffect(FeedbackContract.SideEffect.NavigateBack) },
        intents
            .filterIsInstance<FeedbackContract.Intent.FacebookClick>()
            .map { sideEffect(FeedbackContract.SideEffect.NavigateToFacebook) },
        intents
            .filterIsInstance<FeedbackContract.Intent.GoogleClick>()
            .map { sideEffect(FeedbackContract.SideEffect.NavigateToGoogle) }
    )
}
