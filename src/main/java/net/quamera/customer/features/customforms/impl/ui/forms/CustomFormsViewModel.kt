/*
 * Serves the UI a paged list of custom forms and one-off side effects, both driven by a
 * redux-style Store. Each new refreshGeneration in the state starts a fresh pager flow, whose
 * first-page callback feeds back into the store as an intent.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.data.CustomFormsPager
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class CustomFormsViewModel @Inject constructor(
    exceptionLogger: ExceptionLogger,
    processor: CustomFormsProcessor,
    customFormsPager: CustomFormsPager,
) : ViewModel() {

    /**
     * Only the cause of a store error is passed to the logger.
     */
    private val store = Store(
        initialState = CustomFormsState(),
        reducer = CustomFormsReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { exceptionLogger.reportException(it.cause) },
    )

    /**
     * distinctUntilChanged lets only a changed refreshGeneration restart paging, flatMapLatest
     * cancels the previous pager flow, and cachedIn shares loaded pages within the ViewModel's
     * scope.
     */
    val customForms: Flow<PagingData<CustomForm>> =
        store.state
            .map { it.refreshGeneration }
            .distinctUntilChanged()
            .flatMapLatest {
                customFormsPager.customForms { customForms ->
                    onAction(CustomFormsIntent.FirstPageLoaded(customForms))
                }
            }
            .cachedIn(viewModelScope)

    val sideEffect: Flow<CustomFormsSideEffect> = store.sideEffects

    /**
     * Both the UI and the pager callback send their intents through this method.
     */
    fun onAction(intent: CustomFormsIntent) {
        store.dispatch(intent)
    }
}
