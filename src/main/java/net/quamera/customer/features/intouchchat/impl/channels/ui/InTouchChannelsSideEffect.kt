package net.quamera.customer.features.intouchchat.impl.channels.ui

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.ui.toast.ToastParams

/**
 * MVI side effects for InTouchChannels screen.
 */
internal sealed interface InTouchChannelsSideEffect {
    data object NavigateBack : InTouchChannelsSideEffect

    /**
     * Channel type and id travel as plain strings. Every navigation effect except NavigateBack
     * carries the entry source.
     */
    data class NavigateToChannel(
        val channelType: String,
        val channelId: String,
        val entrySource: InTouchEntrySource,
    ) : InTouchChannelsSideEffect

    /**
     * Navigate to the onboarding screen.
     */
    data class NavigateToOnboarding(
        val entrySource: InTouchEntrySource,
    ) : InTouchChannelsSideEffect

    /**
     * Navigate to the screen shown when the channels are blocked.
     */
    data class NavigateToChannelsBlocked(
        val entrySource: InTouchEntrySource,
    ) : InTouchChannelsSideEffect

    /**
     * Errors go out as a one-off toast effect rather than a state field.
     */
    data class ShowError(val toastParams: ToastParams) : InTouchChannelsSideEffect
}
