/*
 * Prepares the sign screen from a deep link: it fetches the form by the link's uid and secret,
 * then either emits an initialized result holding that single form or finishes the screen through
 * a side effect.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal fun CustomFormSignProcessor.screenOpenDeeplinkFlow(
    processor: CustomFormSignProcessor,
): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> = flow {
    val customFormsRepository = processor.customFormsRepository
    // The cast throws ClassCastException unless the entry data is FromDeeplink, so this flow
    // requires a deep-link entry.
    val data = processor.entryData as CustomFormSignEntryDataObject.FromDeeplink
    // A fetch failure and an already-signed form both lead to the same finish side effect.
    customFormsRepository.getCustomForm(
        deepLinkCustomFormUid = data.deepLinkCustomFormUid,
        secret = data.deepLinkSecret,
    ).fold(
        onSuccess = { customForm ->
            val customForms = listOf(customForm.copy(secret = data.deepLinkSecret))
            if (customForm.signed != null) {
                // A non-null signed value means the form is already signed, so the screen closes
                // instead of showing it.
                emit(sideEffect(processor.createFinishWithResult()))
            } else {
                // The form is copied with the deep-link secret before initializing, so the state
                // holds the secret that fetched it.
                emit(
                    result(
                        processor.buildInitializedResult(
                            customForms = customForms
                        )
                    )
                )
            }
        },
        onFailure = {
            emit(sideEffect(processor.createFinishWithResult()))
        }
    )
}
