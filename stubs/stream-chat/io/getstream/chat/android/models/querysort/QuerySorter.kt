// Stand-in for io.getstream:stream-chat-android-core query sorting (not served): orders channels held in memory.
package io.getstream.chat.android.models.querysort

import io.getstream.chat.android.models.Channel

interface QuerySorter<T : Any> {
    val comparator: Comparator<in T>
}

/** Sorts by the named fields in turn; channels know "last_updated", "created_at" and "name". */
class QuerySortByField<T : Any> : QuerySorter<T> {
    private val fields = mutableListOf<Pair<String, Boolean>>()

    override val comparator: Comparator<in T>
        get() = Comparator { a, b ->
            for ((name, descending) in fields) {
                @Suppress("UNCHECKED_CAST")
                val result = compareValues(a.sortValue(name) as Comparable<Any>?, b.sortValue(name) as Comparable<Any>?)
                if (result != 0) return@Comparator if (descending) -result else result
            }
            0
        }

    fun desc(fieldName: String): QuerySortByField<T> = apply { fields += fieldName to true }

    companion object {
        @JvmStatic
        fun <T : Any> descByName(fieldName: String): QuerySortByField<T> = QuerySortByField<T>().desc(fieldName)
    }
}

/**
 * Values exist only for Channel fields "last_updated" (falling back to createdAt),
 * "last_message_at", "created_at" and "name"; any other field or type gives null, so it sorts as
 * equal.
 */
private fun Any.sortValue(fieldName: String): Comparable<*>? = when (this) {
    is Channel -> when (fieldName) {
        "last_updated", "last_message_at" -> lastMessageAt ?: createdAt
        "created_at" -> createdAt
        "name" -> name
        else -> null
    }
    else -> null
}
