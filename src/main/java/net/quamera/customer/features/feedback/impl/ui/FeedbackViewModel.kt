/*
 * Turns each feedback-screen intent into a one-off navigation side effect. Back, Facebook and
 * Google clicks each map to exactly one side effect, and no state change is ever made.
 */
package net.quamera.customer.features.feedback.impl.ui

import javax.inject.Inject

import net.quamera.customer.features.feedback.impl.ui.FeedbackContract.Intent
import net.quamera.customer.features.feedback.impl.ui.FeedbackContract.SideEffect
import net.quamera.customer.features.feedback.impl.ui.FeedbackContract.State
import net.quamera.shared.lifecycle.viewmodel.MviViewModel

internal class FeedbackViewModel @Inject constructor() : MviViewModel<State, Intent, SideEffect>(
    State
) {

    /**
     * Each branch only emits a side effect, so the screen state stays the initial State passed to
     * the base class.
     */
    override fun onAction(intent: Intent) {
        when (intent) {
            Intent.BackClick -> {
                sendSideEffect(SideEffect.NavigateBack)
            }
            Intent.FacebookClick -> {
                sendSideEffect(SideEffect.NavigateToFacebook)
            }
            Intent.GoogleClick -> {
                sendSideEffect(SideEffect.NavigateToGoogle)
            }
        }
    }
}
