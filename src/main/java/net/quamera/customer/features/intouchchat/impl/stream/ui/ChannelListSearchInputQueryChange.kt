/*
 * Handles search-field edits by passing each query first to Stream's own onValueChange, then to
 * the search callback from the factory's channelsArguments(), which is fetched again on every
 * keystroke.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import io.getstream.chat.android.compose.ui.theme.ChannelListSearchInputParams

internal class ChannelListSearchInputQueryChange(
    private val params: ChannelListSearchInputParams,
    private val factory: InTouchChatComponentFactory,
) : ((String) -> Unit) {
    override fun invoke(query: String) {
        params.onValueChange.invoke(query)
        factory.channelsArguments().onSearchQueryChange.invoke(query)
    }
}
