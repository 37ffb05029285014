package net.quamera.customer.features.intouchchat.impl.channels.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal val InTouchChannelsReducer: Reducer<InTouchChannelsState, InTouchChannelsResult> = Reducer { state, result ->
	when (result) {
		// Loading channels clears isNewChannelBlocked; no other result here sets or clears that
		// flag.
		InTouchChannelsResult.ChannelsLoaded -> state.copy(isNewChannelBlocked = false)
		InTouchChannelsResult.MoreDialogOpened -> state.copy(isMoreDialogOpened = true)
		InTouchChannelsResult.MoreDialogDismissed -> state.copy(isMoreDialogOpened = false)
	}
}
