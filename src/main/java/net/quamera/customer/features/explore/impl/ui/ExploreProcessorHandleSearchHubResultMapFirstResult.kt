/*
 * Returns a cold flow that, on each collection, emits the result of
 * handleSearchHubResultMapFirstResult1 for searchHub.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public fun handleSearchHubResultMapFirstResult(searchHub: Any?): Flow<Any?> {
    return flow {
        emit(handleSearchHubResultMapFirstResult1(searchHub))
    }
}
