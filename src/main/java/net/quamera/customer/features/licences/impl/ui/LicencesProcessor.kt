/*
 * Turns the licences screen's intents into results and side effects. Each ScreenOpen reads the
 * licence from the saved navigation entry data, loads its content through the repository and emits
 * a LicenceLoaded result with the matching header. Back clicks become a navigate-back side effect,
 * and clicks on the Apache link open that licence's screen. The three streams are filtered from
 * the same intent flow and merged, so their outputs interleave in arrival order.
 */
package net.quamera.customer.features.licences.impl.ui

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.basic.R
import net.quamera.customer.features.licences.api.domain.Licence
import net.quamera.customer.features.licences.api.navigation.LicencesEntryDataObject
import net.quamera.customer.features.licences.impl.domain.LicenceContent
import net.quamera.customer.features.licences.impl.domain.LicencesRepository
import net.quamera.customer.features.licences.impl.ui.LicencesContract.Intent
import net.quamera.customer.features.licences.impl.ui.LicencesContract.Result
import net.quamera.customer.features.licences.impl.ui.LicencesContract.SideEffect
import net.quamera.customer.features.licences.impl.ui.LicencesContract.State
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.navigation.EntryDataObject

internal class LicencesProcessor @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: LicencesRepository,
) : Processor<Intent, Result, SideEffect> {

    /**
     * The state flow is never read; every output here derives from the intents alone.
     */
    override fun process(
        intents: Flow<Intent>,
        state: StateFlow<State?>,
    ): Flow<Output<Intent, Result, SideEffect>> =
        merge(
            screenOpen(intents),
            backClick(intents),
            linkClick(intents)
        )

    @StringRes
    private fun getHeader(licence: Licence): Int = when (licence) {
        Licence.COLLECTIVE -> R.string.options_licences
        Licence.APACHE -> R.string.licences_apache_title
    }

    private fun screenOpen(intents: Flow<Intent>) = intents
        .filterIsInstance<Intent.ScreenOpen>()
        .transformLatest {
            emitAll(
                flow {
                    // Missing entry data throws here, and the cast below throws if the stored
                    // entry data is another EntryDataObject type; either failure escapes the flow
                    // rather than falling back like a failed load.
                    val entryDataObject = savedStateHandle.get<EntryDataObject>("entry_data_object")
                        ?: throw IllegalStateException(
                            "EntryDataObject of type " +
                                LicencesEntryDataObject::class.simpleName +
                                " is missing in SavedStateHandle"
                        )
                    val licence = (entryDataObject as LicencesEntryDataObject).licence
                    // A failed load falls back to empty plain text
                    val content = repository.getLicenceContent(licence).getOrDefault(LicenceContent.PlainText(""))
                    emit(
                        result(
                            Result.LicenceLoaded(
                                header = getHeader(licence),
                                content = content
                            )
                        )
                    )
                }
            )
        }

    private fun backClick(intents: Flow<Intent>) = intents
        .filterIsInstance<Intent.BackClick>()
        .map { sideEffect(SideEffect.NavigateBack) }

    private fun linkClick(intents: Flow<Intent>) = intents
        .filterIsInstance<Intent.LinkClick>()
        .filter { it.link == APACHE_LINK }
        .map { sideEffect(SideEffect.NavigateToLicence(Licence.APACHE)) }

    private companion object {
        private const val APACHE_LINK = "licence:apache"
    }
}
