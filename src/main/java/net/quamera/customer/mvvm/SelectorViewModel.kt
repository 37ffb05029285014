/*
 * Drives a single-choice picker screen. start copies the entry data into Compose state and builds
 * SelectorParams whose callback records the current choice. The confirm button returns that index,
 * back returns no index, and the hint action opens a dialog with the current title and hint; start
 * must run before these handlers, since they read what it sets.
 */
package net.quamera.customer.mvvm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.io.Serializable

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class SelectorViewModel : BaseViewModel<SelectorViewModel.EntryDataObject>() {

    var title: String by mutableStateOf("")

    var hint: String? by mutableStateOf(null)

    var isHintVisible: Boolean by mutableStateOf(false)

    var selectorParams: SelectorParams? by mutableStateOf(null)

    var buttonText: String by mutableStateOf("")

    /**
     * A plain field rather than Compose state, so picker moves update it without recomposition; it
     * starts at the entry's selectedObjectIndex.
     */
    private var selectedPositionIndex = 0

    override fun start(data: EntryDataObject) {
        title = data.title ?: resourcesResolver.getString(R.string.select)
        hint = data.hint
        // An empty hint counts as no hint, so both null and "" keep the hint hidden.
        isHintVisible = hint.isNullOrEmpty().not()
        selectedPositionIndex = data.selectorData.selectedObjectIndex
        selectorParams = SelectorParams(
            items = data.selectorData.choices,
            selectedItemIndex = selectedPositionIndex,
            visibleItemCount = data.selectorData.visibleItemsCount,
            onValueUpdate = { position ->
                selectedPositionIndex = position
            }
        )
        buttonText = data.buttonText ?: resourcesResolver.getString(R.string.ok)
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogEntryDataObject(
                title = title,
                hint = hint.orEmpty()
            )
        )
    }

    fun onButtonClicked() {
        finishWithResult(SelectorViewModel.ExitDataObject(selectedPositionIndex).applyResultOk())
    }

    override fun backPressed() {
        // Back leaves selectedValueIndex null and skips applyResultOk, unlike the confirm path.
        finishWithResult(SelectorViewModel.ExitDataObject())
    }

    data class SelectorData(
        val choices: List<String>,
        val selectedObjectIndex: Int,
        val visibleItemsCount: Int = 5
    ): Serializable

    class EntryDataObject @JvmOverloads constructor(
        val selectorData: SelectorData,
        val title: String? = null,
        val hint: String? = null,
        val buttonText: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECTOR)

    class ExitDataObject(
        val selectedValueIndex: Int? = null
    ) : BaseExitDataObject()

}
