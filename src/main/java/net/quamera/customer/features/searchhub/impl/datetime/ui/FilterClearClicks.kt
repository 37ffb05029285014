/*
 * Narrows a flow of mixed events to only its WhenIntent.ClearClick items, in order.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.clearClicks(): Flow<WhenIntent.ClearClick> = filterIsInstance()
