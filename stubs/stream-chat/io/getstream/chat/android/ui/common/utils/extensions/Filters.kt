// Stand-in for io.getstream:stream-chat-android-ui-common's filter extensions (not served).
package io.getstream.chat.android.ui.common.utils.extensions

import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User

/** The messaging channels that [user] is a member of; none without a user. */
fun Filters.defaultChannelListFilter(user: User?): FilterObject? =
    user?.let { and(eq("type", "messaging"), `in`("members", listOf(it.id))) }
