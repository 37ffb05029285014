/*
 * Keeps only back-click intents from a mixed flow, typed as WhereIntent.BackClick, and silently
 * drops other values.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.backClicks() =
    filterIsInstance<WhereIntent.BackClick>()
