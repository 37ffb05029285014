/*
 * Turns one FcmTokenClick intent into a cold flow of exactly two side-effect outputs and no result
 * outputs.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.toast.ToastParams

/**
 * Emits clipboard copy first, then shows the "copied" toast via ShowToast side effect.
 */
internal class FcmTokenClickFlowMapper : suspend (AboutContract.Intent.FcmTokenClick) -> Flow<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>> {
    /**
     * The flow body runs again on each collection, so every collector receives both side effects
     * in the same order.
     */
    override suspend fun invoke(click: AboutContract.Intent.FcmTokenClick): Flow<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>> = flow {
        // The token is passed as carried by the click, so an empty token is copied unchanged.
        emit(sideEffect(AboutContract.SideEffect.CopyToClipboard(click.token)))
        // The toast text comes from the basic module's copied string resource, not from the token.
        emit(sideEffect(AboutContract.SideEffect.ShowToast(
            ToastParams(textResource(net.quamera.customer.basic.R.string.copied))
        )))
    }
}
