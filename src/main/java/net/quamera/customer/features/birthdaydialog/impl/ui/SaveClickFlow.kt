/*
 * Cold Flow that yields only the SaveClick intents of its upstream, filtering through
 * SaveClickCollector on each collection.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveClickFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(facadeCollector: FlowCollector<Any>) {
        upstream.collect(SaveClickCollector(facadeCollector))
    }
}
