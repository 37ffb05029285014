/*
 * Keeps only WhenIntent.PreviousMonthClick items from an untyped flow, typed by the return
 * declaration.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<Any>.previousMonthClicks(): Flow<WhenIntent.PreviousMonthClick> = filterIsInstance()
