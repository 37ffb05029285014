/*
 * Filters an untyped event flow down to WhenIntent.TimeOfDayClick items, discarding everything
 * else.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.timeOfDayClicks(): Flow<WhenIntent.TimeOfDayClick> = filterIsInstance()
