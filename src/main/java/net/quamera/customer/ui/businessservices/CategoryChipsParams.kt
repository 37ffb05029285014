/*
 * Groups the category chips with the flag for the search chip; by default both are empty or
 * hidden.
 */
package net.quamera.customer.ui.businessservices

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class CategoryChipsParams(
    val showSearchChip: Boolean = false,
    val chipsParams: ImmutableList<CategoryChipParams> = emptyList<CategoryChipParams>().toImmutableList()
)
