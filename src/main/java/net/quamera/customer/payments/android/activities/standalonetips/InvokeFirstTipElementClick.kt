package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipViewModel

// Immediately triggers the click of the first tip element, if there is one
@Composable
fun InvokeFirstTipElementClick(
    model: StandaloneTipViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, so no click fires in the background.
    val data by model.tipSelectionParams.collectAsStateWithLifecycle()
    // Runs in the composable body, so the first element's click fires again on every recomposition
    // with non-null data; null data or no elements does nothing.
    data?.elements
        ?.firstOrNull()
        ?.onClick
        ?.invoke()
}
