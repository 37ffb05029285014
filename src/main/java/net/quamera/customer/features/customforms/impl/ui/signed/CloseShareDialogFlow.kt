/*
 * Each collect call subscribes to upstream once and passes every item through a fresh
 * CloseShareDialogMapCollector, so downstream receives one dialog-hiding output per upstream item.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class CloseShareDialogFlow(
    private val upstream: Flow<Any?>,
) : Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>>) {
        // Nothing runs until a downstream collector subscribes.
        upstream.collect(
            collector = CloseShareDialogMapCollector(collector = collector),
        )
    }
}
