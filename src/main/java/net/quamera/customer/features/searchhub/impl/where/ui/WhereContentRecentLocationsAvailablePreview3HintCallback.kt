/*
 * Accepts a LocationHint and discards it; calling it never reads the hint or changes any state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private object WhereContentRecentLocationsAvailablePreview3HintCallback : (LocationHint) -> Unit {
    override fun invoke(it: LocationHint) = Unit
}
