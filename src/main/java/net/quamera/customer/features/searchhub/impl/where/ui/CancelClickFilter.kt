/*
 * Keeps only cancel-click intents from a mixed flow, typed as WhereIntent.CancelClick, and
 * silently drops other values.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.cancelClicks() =
    filterIsInstance<WhereIntent.CancelClick>()
