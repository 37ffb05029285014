/*
 * Drives a loader sheet through Compose state held in params. On construction it can show an empty
 * loading state and hold it for a minimum time, and subclasses can change the loading text in the
 * meantime. Results are applied only after that minimum-time job finishes. When
 * isCustomResultOrResultWithButtons() returns false for the new params, the sheet closes itself
 * later by reusing the back-press handling.
 */
package net.quamera.customer.mvvm.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.mvvm.base.resolvers.Resolvers

abstract class BaseLoaderSheetViewModel<T : BaseEntryDataObject>(
    resolvers: Resolvers,
    shouldLoadingAnimationStart: Boolean = true,
) : BaseViewModel<T>(resolvers) {

   var params: LoaderSheetParams? by mutableStateOf(null)

    /**
     * The job starts during construction. When the flag is false it finishes at once, so
     * showResult applies its params without waiting.
     */
    private val minimumLoadingTimeJob: Job = viewModelScope.launch {
        if (shouldLoadingAnimationStart) {
            params = LoaderSheetParams.Loading("")
            delay(MINIMUM_LOADING_TIME)
        }
    }

    override fun backPressed() {
        when (val currentParams = params) {
            is LoaderSheetParams.Custom -> {
                currentParams.onOutsideClick.invoke()
            }

            is LoaderSheetParams.Result -> {
                val exitMode = currentParams.exitMode
                if (exitMode is LoaderSheetParams.Result.ExitMode.Close) {
                    exitMode.onClick.invoke()
                }
            }
            else -> Unit
        }
    }

    protected fun showResult(loaderSheetParams: LoaderSheetParams) {
        // If the job has already completed, the handler runs immediately. Otherwise the result
        // waits: a result sent 0.5 s after creation appears at the 2 s mark.
        minimumLoadingTimeJob.invokeOnCompletion {
            params = loaderSheetParams
            closeAfterDelayIfNeeded()
        }
    }

    private fun closeAfterDelayIfNeeded() {
        val currentParams = params
        // A null params gives null rather than false, so no automatic close is scheduled.
        if (currentParams?.isCustomResultOrResultWithButtons() == false) {
            viewModelScope.launch {
                delay(AFTER_RESULT_CLOSE_DELAY)
                // This acts on whatever params hold after the 5 s delay. Only a Close exit mode or
                // a Custom sheet runs a callback; other cases do nothing.
                backPressed()
            }
        }
    }

    protected fun updateLoadingParams(
        text: String,
        paragraph: String? = null,
        customAnimation: LoaderSheetParams.Loading.CustomLoaderAnimationParams? = null
    ) {
        params = LoaderSheetParams.Loading(
            text,
            paragraph,
            customAnimation
        )
    }

    protected fun updateLoadingParams(
        stringResId: Int,
        paragraph: String? = null,
        customAnimation: LoaderSheetParams.Loading.CustomLoaderAnimationParams? = null
    ) {
        params = LoaderSheetParams.Loading(
            getString(stringResId),
            paragraph,
            customAnimation
        )
    }

    private companion object {
        private const val AFTER_RESULT_CLOSE_DELAY = 5 * 1000L
        private const val MINIMUM_LOADING_TIME = 2 * 1000L
    }

}
