/*
 * Builds a list key for a recent location from its id, text, label and list index.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private object RecentLocationKeyFunction : (Int, LocationHint) -> Any {
    override fun invoke(index: Int, hint: LocationHint): Any {
        return "${hint.locationId}_${hint.hint}_${hint.label}_${index}"
    }
}
