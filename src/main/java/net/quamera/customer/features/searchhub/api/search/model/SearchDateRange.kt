/*
 * Pairs two LocalDate bounds, from and to, and is Serializable, as LocalDate itself is.
 */
package net.quamera.customer.features.searchhub.api.search.model

import java.io.Serializable
import java.time.LocalDate

data class SearchDateRange(
    val from: LocalDate,
    val to: LocalDate
) : Serializable
