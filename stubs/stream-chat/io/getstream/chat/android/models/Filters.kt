// Stand-in for io.getstream:stream-chat-android-core filters (not served): the filters the app and the served screens build, evaluated against channels and messages held in memory.
package io.getstream.chat.android.models

sealed class FilterObject {
    /** True when the object whose field values [values] gives passes this filter. */
    abstract fun matches(values: (fieldName: String) -> List<Any>): Boolean

    /** True when [channel] passes this filter. */
    fun matches(channel: Channel): Boolean = matches(channel::fieldValues)

    /** True when [message] passes this filter. */
    fun matches(message: Message): Boolean = matches(message::fieldValues)

    /** True when [channel] belongs in a channel list: a hidden channel only when the filter asks about "hidden". */
    fun admits(channel: Channel): Boolean = matches(channel) && (channel.hidden != true || names("hidden"))

    private fun names(fieldName: String): Boolean = when (this) {
        is AndFilterObject -> filterObjects.any { it.names(fieldName) }
        is OrFilterObject -> filterObjects.any { it.names(fieldName) }
        is EqualsFilterObject -> this.fieldName == fieldName
        is InFilterObject -> this.fieldName == fieldName
        is AutocompleteFilterObject -> this.fieldName == fieldName
    }
}

data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject() {
    override fun matches(values: (String) -> List<Any>): Boolean = filterObjects.all { it.matches(values) }
}

data class OrFilterObject(val filterObjects: Set<FilterObject>) : FilterObject() {
    override fun matches(values: (String) -> List<Any>): Boolean = filterObjects.any { it.matches(values) }
}

data class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject() {
    override fun matches(values: (String) -> List<Any>): Boolean = values(fieldName).any { it == value }
}

data class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject() {
    override fun matches(values: (String) -> List<Any>): Boolean = values(fieldName).any { it in this.values }
}

/** Passes when a word of the field starts with [value], ignoring case. */
data class AutocompleteFilterObject(val fieldName: String, val value: String) : FilterObject() {
    override fun matches(values: (String) -> List<Any>): Boolean = values(fieldName).any { field ->
        field.toString().split(' ').any { it.startsWith(value, ignoreCase = true) }
    }
}

object Filters {
    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())

    @JvmStatic
    fun or(vararg filters: FilterObject): FilterObject = OrFilterObject(filters.toSet())

    @JvmStatic
    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)

    @JvmStatic
    fun `in`(fieldName: String, values: List<Any>): FilterObject = InFilterObject(fieldName, values.toSet())

    @JvmStatic
    fun `in`(fieldName: String, vararg values: String): FilterObject = InFilterObject(fieldName, values.toSet())

    @JvmStatic
    fun autocomplete(fieldName: String, value: String): FilterObject = AutocompleteFilterObject(fieldName, value)
}

/** The values a channel holds under a filter field; "members" lists the member ids. */
private fun Channel.fieldValues(fieldName: String): List<Any> = when (fieldName) {
    "type" -> listOf(type)
    "id" -> listOf(id)
    "cid" -> listOf(cid)
    "name" -> listOf(name)
    "members" -> members.map { it.user.id }
    "member.user.name" -> members.map { it.user.name }
    "hidden" -> listOf(hidden == true)
    else -> listOfNotNull(extraData[fieldName])
}

private fun Message.fieldValues(fieldName: String): List<Any> = when (fieldName) {
    "id" -> listOf(id)
    "cid" -> listOf(cid)
    "text" -> listOf(text)
    "type" -> listOf(type)
    "user.id" -> listOf(user.id)
    else -> listOfNotNull(extraData[fieldName])
}
