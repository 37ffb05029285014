package net.quamera.customer.features.intouchchat.impl.channels.ui

/**
 * MVI state for InTouchChannels screen.
 */
internal data class InTouchChannelsState(
    val isLoading: Boolean,
    val moreDialogShown: Boolean = false,
)
