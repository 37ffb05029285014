/*
 * Backs the new-provider promotion sheet: it reads the entry data passed through SavedStateHandle,
 * turns it into an initial state and hands that state to a Store. The screen collects uiState and
 * sideEffect and sends each user intent through onAction, which the Store passes on to the reducer
 * and processor. Failures that the Store reports are sent to the exception logger.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.features.booksyclub.api.navigation.NewProviderPromotionSheetEntryDataObject
import net.quamera.shared.date.UiDateFormatter
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store
import net.quamera.shared.navigation.EntryDataObject

class NewProviderPromotionSheetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    exceptionLogger: ExceptionLogger,
    processor: NewProviderPromotionSheetProcessor,
) : ViewModel() {

    /**
     * A missing key throws IllegalStateException with the message below, while a value of another
     * EntryDataObject type fails the cast with ClassCastException.
     */
    private val entryData = savedStateHandle.get<EntryDataObject>("entry_data_object").let {
        checkNotNull(it) {
            "EntryDataObject of type ${NewProviderPromotionSheetEntryDataObject::class.simpleName} " +
                "is missing in SavedStateHandle"
        } as NewProviderPromotionSheetEntryDataObject
    }

    /**
     * Dates are formatted once, when the view model is built; a null bookBy or completeBy leaves
     * the matching date null and formats nothing.
     */
    private val store = Store(
        initialState = NewProviderPromotionSheetState(
            bonusPoints = entryData.bonusPoints,
            bookByDate = entryData.bookBy?.let { UiDateFormatter.formatShortDate(DateFormatUtils.toDate(it)) },
            completeByDate = entryData.completeBy?.let { UiDateFormatter.formatShortDate(DateFormatUtils.toDate(it)) },
            termsOfServiceUrl = entryData.termsOfServiceUrl,
            showDiscoverButton = entryData.showDiscoverButton,
        ),
        reducer = NewProviderPromotionSheetReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) },
    )

    val uiState: StateFlow<NewProviderPromotionSheetState> = store.state
    val sideEffect: Flow<NewProviderPromotionSheetSideEffect> = store.sideEffects

    fun onAction(intent: NewProviderPromotionSheetIntent) {
        store.dispatch(intent)
    }
}
