/*
 * Turns an intent into the clear-what result flow, and nothing runs until that flow is collected.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.lifecycle.redux.Output

public class ClearWhatClickResultFlowMapper {
    public suspend operator fun invoke(intent: Any?): Flow<Output> =
        ClearWhatClickResultFlow(intent).invoke()
}
