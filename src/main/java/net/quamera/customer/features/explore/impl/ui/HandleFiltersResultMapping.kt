/*
 * Wraps handleFiltersResultOutput as a suspend mapper from an intent to its output flow.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.lifecycle.redux.Output

fun handleFiltersResultMapping(): suspend (Any) -> Flow<Output> = { intent -> handleFiltersResultOutput(intent) }
