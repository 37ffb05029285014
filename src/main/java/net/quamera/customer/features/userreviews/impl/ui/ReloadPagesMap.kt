/*
 * Exposes an intent flow as page numbers: on collection, each intent passes through
 * ReloadPagesMapCollector, which emits page 1.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadPagesMap(
    private val flow: Flow<UserReviewsIntent>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ReloadPagesMapCollector(collector))
    }
}
