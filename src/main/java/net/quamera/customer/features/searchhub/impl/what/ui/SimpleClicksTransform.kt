/*
 * Collects the given flow into a SimpleClicksCollector bound to this receiver, so each click emits
 * its finish output here; suspends until that flow completes.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal suspend fun FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>.simpleClicksTransform(
    thisTransform: Flow<Any?>,
    processor: WhatProcessor,
    state: StateFlow<WhatState>,
) {
    thisTransform.collect(SimpleClicksCollector(this, processor, state))
}
