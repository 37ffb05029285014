/*
 * One-off events the store emits for the screen: show an error toast, open a channel by type and
 * id, or go back.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.ui.toast.ToastParams

sealed interface InTouchChannelsBlockedSideEffect {
    data class ShowError(val toastParams: ToastParams) : InTouchChannelsBlockedSideEffect
    /**
     * Carries the entry source with the channel so that the opened channel screen can attribute
     * where the user came from.
     */
    data class NavigateToChannel(val channelType: String, val channelId: String, val entrySource: InTouchEntrySource) : InTouchChannelsBlockedSideEffect
    data object NavigateBack : InTouchChannelsBlockedSideEffect
}
