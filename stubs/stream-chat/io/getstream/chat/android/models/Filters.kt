// Stand-in for io.getstream:stream-chat-android-core filters (not served): the filters the app builds, evaluated against channels held in memory.
package io.getstream.chat.android.models

sealed class FilterObject {
    /** True when [channel] passes this filter. */
    abstract fun matches(channel: Channel): Boolean
}

data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject() {
    override fun matches(channel: Channel): Boolean = filterObjects.all { it.matches(channel) }
}

data class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject() {
    override fun matches(channel: Channel): Boolean = channel.fieldValues(fieldName).any { it == value }
}

data class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject() {
    override fun matches(channel: Channel): Boolean = channel.fieldValues(fieldName).any { it in values }
}

object Filters {
    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())

    @JvmStatic
    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)

    @JvmStatic
    fun `in`(fieldName: String, values: List<Any>): FilterObject = InFilterObject(fieldName, values.toSet())
}

/** The values a channel holds under a filter field; "members" lists the member ids. */
private fun Channel.fieldValues(fieldName: String): List<Any> = when (fieldName) {
    "type" -> listOf(type)
    "id" -> listOf(id)
    "cid" -> listOf(cid)
    "name" -> listOf(name)
    "members" -> members.map { it.user.id }
    "hidden" -> listOf(hidden == true)
    else -> listOfNotNull(extraData[fieldName])
}
