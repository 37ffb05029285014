package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

// Passes on only the results where the location permission was not granted.
internal fun Flow<WhereIntent.LocationPermissionResult>.granted() =
    filter { !it.granted }
