/*
 * Coroutine block handed to LaunchedEffect that scrolls listState to the item at
 * treatmentIndexToScrollTo through animateScrollToItemCentered.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import net.quamera.common.ui.utils.animateScrollToItemCentered

internal class ScrollToTreatmentEffect(
    private val listState: LazyListState,
    private val treatmentIndexToScrollTo: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItemCentered(treatmentIndexToScrollTo)
    }
}
