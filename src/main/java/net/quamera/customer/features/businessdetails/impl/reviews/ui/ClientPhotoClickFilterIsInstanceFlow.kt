/*
 * Filters an upstream flow to ClientPhotoClick intents by re-collecting the upstream through the
 * matching filtering collector on every collect.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClientPhotoClickFilterIsInstanceFlow(
    val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ClientPhotoClickFilterIsInstanceCollector(collector))
    }
}
