/*
 * Adapts a DebugPanelViewModel into a no-argument callback that forwards to its onAddServerClicked
 * handler, with arity 0 matching Function0.
 */
package net.quamera.customer.activities.debugpanel

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

/** Bound reference to [DebugPanelViewModel.onAddServerClicked]. */
internal class DebugPanelAddServer(
    viewModel: DebugPanelViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    DebugPanelViewModel::class.java,
    "onAddServerClicked",
    "onAddServerClicked()V",
    0
), Function0<Unit> {

    /**
     * The receiver holds the view model given to the constructor, so the cast matches it.
     */
    override fun invoke() {
        (this.receiver as DebugPanelViewModel).onAddServerClicked()
    }
}
