package net.quamera.shared.utils.strings

/**
 * Joins the non-empty values with [separator]; with [containsSpaces] the separator gets a space on
 * each side, so "-" gives "10:00 - 11:00".
 */
fun formatValues(values: Array<out String?>, separator: String, containsSpaces: Boolean): String =
    values.asList().formatValues(separator, containsSpaces)

@JvmName("formatValueList")
fun formatValues(values: List<String?>, separator: String, containsSpaces: Boolean): String =
    values.formatValues(separator, containsSpaces)

@JvmName("formatArrayValues")
fun Array<out String?>.formatValues(separator: String, containsSpaces: Boolean): String =
    asList().formatValues(separator, containsSpaces)

@JvmName("formatListValues")
fun List<String?>.formatValues(separator: String, containsSpaces: Boolean): String =
    filterNot { it.isNullOrEmpty() }.joinToString(if (containsSpaces) " $separator " else separator)

/**
 * Joins the values with [separator]. Nulls are always left out; empty values unless [append] (which
 * keeps the separator in front of a value that follows an empty one, e.g. "+3"), blank ones only
 * with [skipBlank].
 */
fun formatValues(
    vararg values: String?,
    separator: String = "",
    skipEmpty: Boolean = true,
    skipBlank: Boolean = false,
    append: Boolean = false,
): String = values
    .filterNotNull()
    .filterNot { (skipEmpty && !append && it.isEmpty()) || (skipBlank && it.isBlank()) }
    .joinToString(separator)
