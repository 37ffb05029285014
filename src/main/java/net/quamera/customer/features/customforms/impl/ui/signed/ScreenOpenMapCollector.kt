/*
 * The form's uuid and the content from the processor's UI mapper together make up the initial
 * screen result, and both are read from the processor anew for each item.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

// Maps every ScreenOpen intent to an Initialized result built from the entry data's custom form.
internal class ScreenOpenMapCollector<T>(
    private val collector: FlowCollector<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>>,
    private val processor: CustomFormSignedProcessor,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any item other than ScreenOpen throws ClassCastException, so upstream has to be filtered
        // first.
        val intent: CustomFormSignedIntent.ScreenOpen = value as CustomFormSignedIntent.ScreenOpen
        val customForm: CustomForm = processor.entryData.customForm
        val out = result(
            CustomFormSignedResult.Initialized(
                customForm.uuid,
                processor.uiMapper.mapContent(customForm),
            ),
        )
        // One Initialized result is emitted per ScreenOpen, so a repeated open emits it again.
        collector.emit(value = out)
    }
}
