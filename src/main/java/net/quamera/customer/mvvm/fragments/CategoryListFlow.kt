/*
 * Exposes an untyped upstream flow as a flow of category lists, collecting it through a
 * CategoryListCollector that wraps the caller's collector.
 */
package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.lib.data.cust.Category

class CategoryListFlow(private val upstream: Flow<Any?>) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        upstream.collect(CategoryListCollector(collector))
    }
}
