/*
 * Describes one category chip: its category id, label and selection state.
 */
package net.quamera.customer.ui.businessservices

import net.quamera.shared.resources.text.TextResource

data class CategoryChipParams(
    val id: Int,
    val text: TextResource,
    val selected: Boolean
)
