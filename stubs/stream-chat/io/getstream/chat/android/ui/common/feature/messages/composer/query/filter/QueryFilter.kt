// Stand-in for io.getstream:stream-chat-android-ui-common's local query filters (not served).
package io.getstream.chat.android.ui.common.feature.messages.composer.query.filter

import io.getstream.chat.android.models.User

/** Picks the items that match a typed query. */
fun interface QueryFilter<T> {
    fun filter(items: List<T>, query: String): List<T>
}

/** Users whose name or id contains the query, ignoring case. */
class DefaultUserQueryFilter : QueryFilter<User> {
    override fun filter(items: List<User>, query: String): List<User> =
        items.filter { it.name.contains(query, ignoreCase = true) || it.id.contains(query, ignoreCase = true) }
}
