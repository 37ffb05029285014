/*
 * Builds a cold flow for one intent that emits the NavigateToSearch output when it is collected.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

class SearchClickSideEffectFlow {
    operator fun invoke(intent: HomeIntent): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> = flow {
        // A non-SearchClick intent fails only when the flow is collected, not when it is built.
        SearchClickSideEffect(intent).invoke(this)
    }
}
