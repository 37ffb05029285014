/*
 * Turns custom forms intents into outputs. Back clicks and form clicks become navigation side
 * effects, the first loaded page may trigger an automatic jump to signing, and a sign result that
 * asks for a refresh becomes a result for the reducer. Each intent type has its own stream
 * filtered by type, and process merges them, so their outputs interleave in the order they arrive.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject
import net.quamera.customer.features.customforms.impl.domain.CustomFormsPage
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignedEntryDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class CustomFormsProcessor @Inject constructor(
    private val entryData: CustomFormsEntryDataObject,
) : Processor<CustomFormsState, CustomFormsIntent, CustomFormsResult, CustomFormsSideEffect> {

    /**
     * Each CustomFormsIntent type has exactly one handler here. A new intent type needs its own
     * stream added to this merge, or it produces no output.
     */
    override fun process(
        intents: Flow<CustomFormsIntent>,
        state: StateFlow<CustomFormsState>,
    ): Flow<Output<CustomFormsIntent, CustomFormsResult, CustomFormsSideEffect>> = merge(
        backClick(intents),
        firstPageAutoNavigate(intents),
        signResultRefresh(intents),
        formClick(intents),
    )

    private fun signResultRefresh(
        intents: Flow<CustomFormsIntent>,
    ): Flow<Output<CustomFormsIntent, CustomFormsResult, CustomFormsSideEffect>> = intents
        .filterIsInstance<CustomFormsIntent.HandleSignResult>()
        .flatMapFirst { intent ->
            flow {
                // When refreshNeeded is false the inner flow completes empty, so that sign result
                // produces no output at all.
                if (intent.exitData.refreshNeeded) {
                    emit(result(CustomFormsResult.RefreshGenerationIncremented))
                }
            }
        }

    /**
     * Decides whether the list should auto-forward to the sign screen on first load.
     */
    fun maybeAutoNavigateToSign(formsPage: CustomFormsPage): CustomFormsSideEffect? {
        // Example: with openSingleCustomForm true and a count of 2 this returns null and the list
        // shows. A count of 1 moves on to the checks below.
        if (!entryData.openSingleCustomForm || formsPage.count != 1) return null
        // count comes from the page while customForms is the list itself, so a count of 1 with an
        // empty list still returns null instead of failing.
        val singleForm = formsPage.customForms.firstOrNull() ?: return null
        // Only auto-navigate when the form is not yet signed — if it's already signed
        // there's nothing to sign, so let the list show normally.
        val isSigned = !singleForm.signed.isNullOrEmpty()
        // An empty string counts as unsigned, the same as null, so such a form is still forwarded.
        if (isSigned) return null
        return CustomFormsSideEffect.NavigateToSign(CustomFormSignEntryDataObject.WithData(listOf(singleForm)))
    }

    /**
     * A back click maps to a single NavigateBack side effect and changes no state.
     */
    private fun backClick(
        intents: Flow<CustomFormsIntent>,
    ): Flow<Output<CustomFormsIntent, CustomFormsResult, CustomFormsSideEffect>> = intents
        .filterIsInstance<CustomFormsIntent.BackClick>()
        .flatMapFirst {
            flow {
                emit(sideEffect(CustomFormsSideEffect.NavigateBack))
            }
        }

    /**
     * Runs the check on every FirstPageLoaded intent, and mapNotNull drops the null decisions
     * instead of emitting them.
     */
    private fun firstPageAutoNavigate(
        intents: Flow<CustomFormsIntent>,
    ): Flow<Output<CustomFormsIntent, CustomFormsResult, CustomFormsSideEffect>> = intents
        .filterIsInstance<CustomFormsIntent.FirstPageLoaded>()
        .mapNotNull { intent -> maybeAutoNavigateToSign(intent.formsPage) }
        .map { sideEffect(it) }

    private fun formClick(
        intents: Flow<CustomFormsIntent>,
    ): Flow<Output<CustomFormsIntent, CustomFormsResult, CustomFormsSideEffect>> = intents
        .filterIsInstance<CustomFormsIntent.FormClick>()
        .flatMapFirst { intent ->
            flow {
                intent.customForm.let { form ->
                    // Signed forms go to the signed display screen; unsigned forms go to signing.
                    val isSigned = !form.signed.isNullOrEmpty()
                    // Example: signed = "" is treated like null, so the form opens the sign screen
                    // with a one-element list rather than the signed screen.
                    emit(
                        sideEffect(
                            if (isSigned)
                                CustomFormsSideEffect.NavigateToSigned(
                                    CustomFormSignedEntryDataObject(form)
                                )
                            else
                                CustomFormsSideEffect.NavigateToSign(
                                    CustomFormSignEntryDataObject.WithData(listOf(form))
                                )
                        )
                    )
                }
            }
        }
}
