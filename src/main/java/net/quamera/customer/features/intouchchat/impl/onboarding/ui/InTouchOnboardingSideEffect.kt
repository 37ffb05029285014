/*
 * One-off effects the store emits; NavigateBack is the only case declared here.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

internal sealed interface InTouchOnboardingSideEffect {
    data object NavigateBack : InTouchOnboardingSideEffect
}
