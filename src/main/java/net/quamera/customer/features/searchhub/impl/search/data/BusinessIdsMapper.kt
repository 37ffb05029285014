package net.quamera.customer.features.searchhub.impl.search.data

/**
 * Joins business ids into a comma-separated `ids` parameter.
 * Returns null for an empty list.
 */
internal fun businessIdsParam(businessIds: List<Int>): String? =
    businessIds.takeIf { it.isNotEmpty() }?.joinToString(separator = ",")
