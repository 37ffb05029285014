/*
 * Joins the trimmed lines of a business address through formatValues with ", ", treating null as
 * empty.
 */
package net.quamera.customer.features.customforms.impl.ui

import net.quamera.shared.utils.strings.formatValues

fun formatCustomFormBusinessAddress(address: String?): String {
    return (address ?: "")
        .split("\n")
        .map { it.trim() }
        .formatValues(", ", false)
}
