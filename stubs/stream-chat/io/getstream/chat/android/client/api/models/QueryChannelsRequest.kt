// Stand-in for io.getstream:stream-chat-android-client's channel query (not served).
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.models.AndFilterObject
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.chat.android.models.querysort.QuerySorter

data class QueryChannelsRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int,
    val querySort: QuerySorter<Channel> = QuerySortByField(),
    val messageLimit: Int? = null,
    val memberLimit: Int? = null,
    val predefinedFilter: String? = null,
    val filterValues: Map<String, Any>? = null,
    val sortValues: Map<String, Any>? = null,
) {
    /**
     * A query by a filter that the server predefines. This process has no predefined filters, so it
     * lists every channel of the user.
     */
    constructor(
        predefinedFilter: String,
        limit: Int,
        filterValues: Map<String, Any>,
        sortValues: Map<String, Any>,
        offset: Int = 0,
        messageLimit: Int?,
        memberLimit: Int?,
    ) : this(AndFilterObject(emptySet()), offset, limit, QuerySortByField(), messageLimit, memberLimit, predefinedFilter, filterValues, sortValues)
}
