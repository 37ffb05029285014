/*
 * Emits exactly one initialized result, built from the forms already carried in the processor's
 * entry data, without fetching anything.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal fun CustomFormSignProcessor.screenOpenInitializedFlow(
    processor: CustomFormSignProcessor,
): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> = flow {
    // The cast throws ClassCastException for any entry data other than WithData, so this flow
    // suits only WithData entries.
    emit(
        result(
            processor.buildInitializedResult(
                customForms = (processor.entryData as CustomFormSignEntryDataObject.WithData)
                    .customForms
            )
        )
    )
}
