/*
 * Refers to a string resource and its format arguments for lookup later, with equals and hashCode
 * overridden so that array arguments count as equal when their contents match.
 */
package net.quamera.shared.resources.text

import androidx.annotation.StringRes

data class ResId(
    @StringRes val id: Int,
    val formatArgs: List<Any>
) : TextResource {

    // Array arguments are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResId) return false
        if (id != other.id) return false
        if (formatArgs.size != other.formatArgs.size) return false
        for (i in formatArgs.indices) {
            val arg = formatArgs[i]
            val otherArg = other.formatArgs[i]
            // Content comparison applies only when both arguments are arrays; any other pair goes
            // through the ordinary != check.
            if (arg is Array<*> && otherArg is Array<*>) {
                if (!arg.contentDeepEquals(otherArg)) return false
            } else if (arg != otherArg) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id
        for (arg in formatArgs) {
            // Each step multiplies by 31 and adds the argument's hash, using the content hash for
            // arrays so that ResIds that are equal by equals also hash the same.
            result = result * 31 + if (arg is Array<*>) arg.contentDeepHashCode() else arg.hashCode()
        }
        return result
    }
}
