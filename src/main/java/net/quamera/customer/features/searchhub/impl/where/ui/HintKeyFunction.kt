/*
 * Builds a list key for a hint from its id, text, label and list index.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private object HintKeyFunction : (Int, LocationHint) -> Any {
    override fun invoke(index: Int, hint: LocationHint): Any {
        // The index keeps keys distinct for hints whose fields are identical.
        return "${hint.locationId}_${hint.hint}_${hint.label}_${index}"
    }
}
