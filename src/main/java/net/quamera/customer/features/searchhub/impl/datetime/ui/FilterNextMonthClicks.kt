/*
 * Passes on just the WhenIntent.NextMonthClick items of an untyped flow, dropping others.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.nextMonthClicks(): Flow<WhenIntent.NextMonthClick> = filterIsInstance()
