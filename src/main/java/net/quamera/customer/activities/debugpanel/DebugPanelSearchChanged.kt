/*
 * Adapts a DebugPanelViewModel into a one-argument callback that forwards each String it receives
 * to onSearchChanged; arity 1 matches Function1.
 */
package net.quamera.customer.activities.debugpanel

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

/** Bound reference to [DebugPanelViewModel.onSearchChanged]. */
internal class DebugPanelSearchChanged(
    viewModel: DebugPanelViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    DebugPanelViewModel::class.java,
    "onSearchChanged",
    "onSearchChanged(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {

    /**
     * Passes the value through unchanged to the view model stored as the receiver.
     */
    override fun invoke(value: String) {
        (this.receiver as DebugPanelViewModel).onSearchChanged(value)
    }
}
