/*
 * Expects upstream to deliver only CloseShareDialog intents, and emits exactly one output to the
 * wrapped collector for each of them.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

// Maps every CloseShareDialog intent to a result that hides the share dialog.
internal class CloseShareDialogMapCollector<T>(
    private val collector: FlowCollector<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other item throws ClassCastException here and ends the collection before anything is
        // emitted for that item.
        val intent: CustomFormSignedIntent.CloseShareDialog = value as CustomFormSignedIntent.CloseShareDialog
        val out = result(CustomFormSignedResult.ChangeShareDialogVisibility(false))
        collector.emit(value = out)
    }
}
