/*
 * Emits one NavigateToSearch side effect into the given collector for a search click intent.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class SearchClickSideEffect(
    private val intent: HomeIntent,
) {
    suspend fun invoke(collector: FlowCollector<Output<HomeIntent, HomeResult, HomeSideEffect>>) {
        // The intent must be a SearchClick, because any other type throws ClassCastException here
        // before anything is emitted.
        val intent = intent as HomeIntent.SearchClick
        collector.emit(sideEffect(HomeSideEffect.NavigateToSearch))
    }
}
