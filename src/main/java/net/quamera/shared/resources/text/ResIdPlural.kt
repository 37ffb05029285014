/*
 * Refers to a plurals resource, the quantity that picks its form and its format arguments. It
 * matches ResId's content-based equality but also takes the quantity into account.
 */
package net.quamera.shared.resources.text

import androidx.annotation.PluralsRes

data class ResIdPlural(
    @PluralsRes val id: Int,
    val quantity: Int,
    val formatArgs: List<Any>
) : TextResource {

    // Array arguments are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResIdPlural) return false
        if (id != other.id) return false
        // The same id with a different quantity can pick a different plural form, so the quantity
        // must match as well.
        if (quantity != other.quantity) return false
        if (formatArgs.size != other.formatArgs.size) return false
        for (i in formatArgs.indices) {
            val arg = formatArgs[i]
            val otherArg = other.formatArgs[i]
            if (arg is Array<*> && otherArg is Array<*>) {
                if (!arg.contentDeepEquals(otherArg)) return false
            } else if (arg != otherArg) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // The seed mixes id and quantity, for example id 2 and quantity 5 give 2*31+5 = 67, before
        // each argument is folded in the same way as in ResId.
        var result = id * 31 + quantity
        for (arg in formatArgs) {
            result = result * 31 + if (arg is Array<*>) arg.contentDeepHashCode() else arg.hashCode()
        }
        return result
    }
}
