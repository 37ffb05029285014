package net.quamera.customer.basic.logic.resolvers

import net.quamera.customer.lib.data.LastManualLocation

/**
 * The manual location last picked in search, stored under "last_manual_location"; null when none
 * is cached.
 */
fun BasicCacheResolver.getLastManualLocation(): LastManualLocation? =
    getSerializedObject("last_manual_location", LastManualLocation::class.java)
