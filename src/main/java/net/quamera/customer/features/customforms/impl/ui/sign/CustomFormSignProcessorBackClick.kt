/*
 * Turns a back click into a flow carrying at most one side effect: the finish-with-result that the
 * processor builds.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * The sheet check reads the state when invoke is called, but createFinishWithResult runs only once
 * the returned flow is collected.
 */
internal class CustomFormSignProcessorBackClick(
    private val state: StateFlow<CustomFormSignState>,
    private val processor: CustomFormSignProcessor,
) {

    // While the sign status sheet is shown, back clicks are ignored.
    operator fun invoke(
        click: CustomFormSignIntent.BackClick
    ): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> =
        if (state.value.signStatusSheet != null) emptyFlow()
        else flow { emit(sideEffect(processor.createFinishWithResult())) }
}
