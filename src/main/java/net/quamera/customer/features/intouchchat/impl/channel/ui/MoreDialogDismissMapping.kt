/*
 * Narrows an upstream flow to MoreDialogDismiss intents by wrapping each collector in a fresh
 * MoreDialogDismissFilter, so upstream runs again for every collection.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreDialogDismissMapping(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) = upstream.collect(
        MoreDialogDismissFilter(
            downstream = collector,
        )
    )
}
