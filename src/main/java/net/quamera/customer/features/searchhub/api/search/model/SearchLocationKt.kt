/*
 * Extension properties pull a variant-specific field from SearchLocation and yield null when the
 * location is the other variant.
 */
@file:JvmName("SearchLocationKt")

package net.quamera.customer.features.searchhub.api.search.model

import net.quamera.shared.location.api.model.Coordinates

val SearchLocation.searchLocationId: Int? get() = (this as? SearchLocation.Manual)?.locationId

val SearchLocation.userLocation: Coordinates? get() = (this as? SearchLocation.Gps)?.coordinates
