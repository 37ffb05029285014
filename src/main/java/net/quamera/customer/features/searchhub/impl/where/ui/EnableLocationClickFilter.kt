/*
 * Keeps only enable-location-click intents from a mixed flow, typed as
 * WhereIntent.EnableLocationClick, and drops other values.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.enableLocationClicks() =
    filterIsInstance<WhereIntent.EnableLocationClick>()
