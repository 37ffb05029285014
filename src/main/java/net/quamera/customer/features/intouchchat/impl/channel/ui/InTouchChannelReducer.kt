/*
 * Folds each result into the channel screen state. ChannelLoaded builds a fresh state, so every
 * field it does not pass takes the constructor default. Every other result copies the current
 * state and changes one field. Dialog results set or null out the dialog sub-states.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.shared.lifecycle.redux.Reducer

/**
 * Pure reducer mapping each [InTouchChannelResult] onto [InTouchChannelState].
 */
internal val InTouchChannelReducer: Reducer<InTouchChannelState, InTouchChannelResult> =
    Reducer { state, result ->
        when (result) {
            is InTouchChannelResult.ChannelLoaded -> InTouchChannelState(
                isLoading = false,
                channelId = result.channelId,
                channelCid = result.channelCid,
            )

            is InTouchChannelResult.ChannelNameLoaded -> state.copy(channelName = result.channelName)

            is InTouchChannelResult.BlockedChanged -> state.copy(isBlocked = result.isBlocked)

            is InTouchChannelResult.MoreDialogOpened -> state.copy(
                moreDialogState = MoreDialogState(blockButtonText = result.blockButtonText)
            )

            // Nulling clears the more dialog. The next MoreDialogOpened builds a new
            // MoreDialogState from its own text.
            InTouchChannelResult.MoreDialogDismissed -> state.copy(moreDialogState = null)

            is InTouchChannelResult.BlockConfirmDialogOpened -> state.copy(
                blockConfirmDialogState = BlockConfirmDialogState(
                    headerText = result.headerText,
                    paragraphText = result.paragraphText,
                    buttonText = result.buttonText,
                )
            )

            // Clears only the confirm dialog state and leaves the more dialog state as it is.
            InTouchChannelResult.BlockConfirmDialogDismissed -> state.copy(blockConfirmDialogState = null)
        }
    }
