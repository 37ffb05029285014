package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Only ShareClick intents may be routed here, because any other intent type makes this cast throw.
 */
internal fun shareClickFlow(intent: CustomFormSignedIntent): Flow<Output> = flow {
    intent as CustomFormSignedIntent.ShareClick
    // Sharing only opens the dialog here, and the chosen option is handled elsewhere.
    emit(result(CustomFormSignedResult.ChangeShareDialogVisibility(true)))
}
