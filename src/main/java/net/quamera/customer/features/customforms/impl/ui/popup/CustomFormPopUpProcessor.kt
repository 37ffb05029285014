/*
 * Turns pop-up intents into results and side effects for the store, using the injected entry data
 * and a notification repository. process merges two independent streams. ScreenOpen builds the
 * header title and emits it as an Initialized result. BackClick and ContinueClick report an action
 * for entryData.notificationId and then emit side effects. No state is read, so every output
 * depends only on entryData, which both streams share.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.api.navigation.CustomFormPopUpEntryDataObject
import net.quamera.customer.features.customforms.impl.domain.CustomFormPopUpNotificationRepository
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource

internal class CustomFormPopUpProcessor @Inject constructor(
    private val entryData: CustomFormPopUpEntryDataObject,
    private val popUpNotificationRepository: CustomFormPopUpNotificationRepository,
) : Processor<
    CustomFormPopUpState,
    CustomFormPopUpIntent,
    CustomFormPopUpResult,
    CustomFormPopUpSideEffect,
> {

    override fun process(
        intents: Flow<CustomFormPopUpIntent>,
        state: StateFlow<CustomFormPopUpState>,
    ): Flow<Output<CustomFormPopUpIntent, CustomFormPopUpResult, CustomFormPopUpSideEffect>> {
        // The state flow is unused. Each branch filters the same intents flow for its own intent
        // types.
        return merge(
            screenOpen(intents),
            dismissOrContinue(intents),
        )
    }

    private fun dismissOrContinue(
        intents: Flow<CustomFormPopUpIntent>
    ): Flow<Output<CustomFormPopUpIntent, CustomFormPopUpResult, CustomFormPopUpSideEffect>> {
        // Both clicks feed one merged flow into a single flatMapFirst, so back and continue go
        // through the same mapping. The filters let only these two types through, so the else
        // branch is not reached by these inputs.
        return merge(
            intents.filterIsInstance<CustomFormPopUpIntent.BackClick>(),
            intents.filterIsInstance<CustomFormPopUpIntent.ContinueClick>(),
        ).flatMapFirst { intent ->
            when (intent) {
                CustomFormPopUpIntent.BackClick -> rejectPopUpOutputs()
                CustomFormPopUpIntent.ContinueClick -> continuePopUpOutputs()
                else -> error("Unexpected intent: $intent")
            }
        }
    }

    private fun continuePopUpOutputs(): Flow<Output<CustomFormPopUpIntent, CustomFormPopUpResult, CustomFormPopUpSideEffect>> {
        // The USED action is sent before anything is emitted, so if sendAction throws, neither
        // navigation nor Finish is emitted. NavigateToSign is emitted only when there are forms,
        // and always before Finish.
        return flow {
            popUpNotificationRepository.sendAction(entryData.notificationId, PopUpNotificationAction.USED)
            if (entryData.customForms.isNotEmpty()) {
                emit(sideEffect(CustomFormPopUpSideEffect.NavigateToSign(entryData.customForms)))
            }
            emit(sideEffect(CustomFormPopUpSideEffect.Finish))
        }
    }

    private fun rejectPopUpOutputs(): Flow<Output<CustomFormPopUpIntent, CustomFormPopUpResult, CustomFormPopUpSideEffect>> {
        // REJECTED is reported first, and Finish is emitted only if sendAction returns without
        // throwing.
        return flow {
            popUpNotificationRepository.sendAction(entryData.notificationId, PopUpNotificationAction.REJECTED)
            emit(sideEffect(CustomFormPopUpSideEffect.Finish))
        }
    }

    private fun screenOpen(intents: Flow<CustomFormPopUpIntent>): Flow<Output<CustomFormPopUpIntent, CustomFormPopUpResult, CustomFormPopUpSideEffect>> {
        return intents.filterIsInstance<CustomFormPopUpIntent.ScreenOpen>().flatMapFirst {
            flow {
                // The title depends on the form count. With exactly one form, first() is that
                // form, and a null businessName gives business_asks an empty name. With three
                // forms, many_to_sign gets 3. An empty list also takes the else branch, with 0.
                val title = if (entryData.customForms.size == 1) {
                    textResource(
                        R.string.custom_form_business_asks,
                        entryData.customForms.first().businessName ?: "",
                    )
                } else {
                    textResource(R.string.custom_form_many_to_sign, entryData.customForms.size)
                }
                emit(result(CustomFormPopUpResult.Initialized(title)))
            }
        }
    }
}
