/*
 * Adapts a flow of nullable club enrollments into a flow of Int by routing each collected value
 * through NewProviderPromotionCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment

class NewProviderPromotionFlow(
    private val source: Flow<(QuameraClubEnrollment?)>,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call starts a fresh collection of source.
        return source.collect(NewProviderPromotionCollector(collector))
    }
}
