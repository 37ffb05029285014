/*
 * Turns signing-screen intents into outputs for a redux-style store by splitting the intent flow
 * into three type-filtered branches and merging their outputs into one flow. Back and save clicks
 * each end in a FinishWithResult side effect: save carries the drawn bitmap as bytes, while back
 * carries an exit object built with no arguments. Drawing changes become a result saying whether
 * the save button should be enabled. The state flow is not read here, so every output depends only
 * on the incoming intents.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import net.quamera.customer.basic.android.utils.bitmap.BitmapUtils
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSigningExitDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class CustomFormSigningProcessor @Inject constructor() :
    Processor<CustomFormSigningState, CustomFormSigningIntent, CustomFormSigningResult, CustomFormSigningSideEffect> {

    /**
     * Each branch filters the shared intent flow for its own intent type, and merge interleaves
     * their outputs in the order they are emitted.
     */
    override fun process(
        intents: Flow<CustomFormSigningIntent>,
        state: StateFlow<CustomFormSigningState>
    ): Flow<Output<CustomFormSigningIntent, CustomFormSigningResult, CustomFormSigningSideEffect>> =
        merge(
            backClick(intents),
            hasDrawingChange(intents),
            saveClick(intents),
        )

    private fun saveClick(
        intents: Flow<CustomFormSigningIntent>
    ): Flow<Output<CustomFormSigningIntent, CustomFormSigningResult, CustomFormSigningSideEffect>> =
        intents
            .filterIsInstance<CustomFormSigningIntent.SaveClick>()
            .flatMapFirst { intent ->
                flow {
                    // The byte conversion runs on Dispatchers.Default so bitmap work does not
                    // block the dispatcher collecting this flow; withContext returns to the flow's
                    // own context before emit, which flow requires.
                    val internalData = withContext(Dispatchers.Default) {
                        val byteArray = BitmapUtils.toByteArrayAndRecycle(intent.bitmap)
                        byteArray
                    }
                    // The exit object wraps the converted bytes, so the finish result holds the
                    // signature image.
                    emit(
                        sideEffect(
                            CustomFormSigningSideEffect.FinishWithResult(
                                CustomFormSigningExitDataObject(
                                    internalData
                                )
                            )
                        )
                    )
                }
            }


    private fun backClick(
        intents: Flow<CustomFormSigningIntent>
    ): Flow<Output<CustomFormSigningIntent, CustomFormSigningResult, CustomFormSigningSideEffect>> =
        intents
            .filterIsInstance<CustomFormSigningIntent.BackClick>()
            .flatMapFirst {
                // Back uses the same finish side effect as save, but with an exit object made
                // without data.
                flow {
                    emit(
                        sideEffect(
                            CustomFormSigningSideEffect.FinishWithResult(
                                CustomFormSigningExitDataObject()
                            )
                        )
                    )
                }
            }

    private fun hasDrawingChange(
        intents: Flow<CustomFormSigningIntent>
    ): Flow<Output<CustomFormSigningIntent, CustomFormSigningResult, CustomFormSigningSideEffect>> =
        intents
            .filterIsInstance<CustomFormSigningIntent.HasDrawingChange>()
            .map { intent ->
                result(
                    CustomFormSigningResult.SaveButtonEnabledChanged(intent.hasDrawing)
                )
            }
}
