package net.quamera.customer.features.intouchchat.impl.channels.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal val InTouchChannelsReducer: Reducer<InTouchChannelsState, InTouchChannelsResult> = Reducer { state, result ->
	when (result) {
		// Loading channels ends loading; no other result here sets or clears that flag.
		InTouchChannelsResult.ChannelsLoaded -> state.copy(isLoading = false)
		InTouchChannelsResult.MoreDialogOpened -> state.copy(moreDialogShown = true)
		InTouchChannelsResult.MoreDialogDismissed -> state.copy(moreDialogShown = false)
	}
}
