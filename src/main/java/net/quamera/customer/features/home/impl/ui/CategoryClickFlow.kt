/*
 * Turns the home intent stream into a cold stream of category clicks.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryClickFlow(
    private val upstream: Flow<HomeIntent>,
) : Flow<HomeIntent.CategoryClick> {
    override suspend fun collect(collector: FlowCollector<HomeIntent.CategoryClick>) {
        // Every collect subscribes to upstream anew, through a wrapper around this collector.
        upstream.collect(CategoryClickCollector(collector))
    }
}
