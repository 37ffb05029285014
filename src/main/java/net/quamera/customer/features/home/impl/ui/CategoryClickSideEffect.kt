package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

// Emits a single navigation side effect for the clicked category.
internal fun categoryClickSideEffect(
    intent: HomeIntent.CategoryClick,
): Flow<Output> =
    flow {
        // Nothing is emitted until collected, and each collection emits the navigation again.
        emit(sideEffect(HomeSideEffect.NavigateToCategory(category = intent.category)))
    }
