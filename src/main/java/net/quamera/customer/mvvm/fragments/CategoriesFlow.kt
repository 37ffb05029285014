/*
 * Turns an untyped upstream flow into a flow of category lists by collecting it through a
 * CategoriesCollector.
 */
package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.lib.data.cust.Category

class CategoriesFlow(private val upstream: Flow<Any?>) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        // Suspends until upstream completes, and downstream receives only what the wrapping
        // collector forwards.
        upstream.collect(CategoriesCollector(collector))
    }
}
