/*
 * Adapts a DebugPanelViewModel into a no-argument callback that forwards to
 * onShowTestServersClicked; the descriptor ()V states it takes nothing and returns void.
 */
package net.quamera.customer.activities.debugpanel

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

/** Bound reference to [DebugPanelViewModel.onShowTestServersClicked]. */
internal class DebugPanelShowTestServers(
    viewModel: DebugPanelViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    DebugPanelViewModel::class.java,
    "onShowTestServersClicked",
    "onShowTestServersClicked()V",
    0
), Function0<Unit> {

    /**
     * Casts the stored receiver back to the view model before calling it.
     */
    override fun invoke() {
        (this.receiver as DebugPanelViewModel).onShowTestServersClicked()
    }
}
