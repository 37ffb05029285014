/*
 * Events dispatched to the onboarding store; the ViewModel sends ScreenOpen once from its init
 * block.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

internal sealed interface InTouchOnboardingIntent {
    data object BackClick : InTouchOnboardingIntent
    data object GotItClick : InTouchOnboardingIntent
    data object ScreenOpen : InTouchOnboardingIntent
}
