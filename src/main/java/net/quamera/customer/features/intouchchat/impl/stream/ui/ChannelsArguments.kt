package net.quamera.customer.features.intouchchat.impl.stream.ui

/**
 * What a channel list screen hands to the Stream components. Every field defaults to an empty or
 * do-nothing value, so callers set only what they need.
 */
data class ChannelsArguments(
    val emptyText: String = "",
    val hasHeader: Boolean = false,
    val onSearchQueryChange: (query: String) -> Unit = {},
)
