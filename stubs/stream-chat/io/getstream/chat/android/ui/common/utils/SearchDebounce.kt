// Stand-in for io.getstream:stream-chat-android-ui-common's search debounce (not served).
package io.getstream.chat.android.ui.common.utils

object SearchDebounce {
    /** How long to wait before searching for [query]: a cleared query shows the full list at once. */
    fun debounceMsFor(query: String, debounceMs: Long): Long = if (query.isEmpty()) 0 else debounceMs
}
