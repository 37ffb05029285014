/*
 * Shows the tip selection as a lazy-list item only while its params state holds a value, with
 * Datadog tracking, a test tag and 24 dp of bottom spacing.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.payments.android.views.TipSelection
import net.quamera.customer.payments.android.views.TipSelectionParams

@Composable
internal fun LazyItemScope.TipSelectionSlot(tipSelectionParamsState: State<TipSelectionParams?>) {
    // Reading the State here, rather than in the caller, keeps recomposition on a params change
    // within this slot; a null value emits nothing.
    tipSelectionParamsState.value
        ?.let {
            TipSelection(
                it,
                Modifier.datadog("TipSelection", false)
                    .then(Modifier.padding(bottom = 24.dp).testTag("base_payment_activity_tip_selection")),
            )
        }
}
