package net.quamera.customer.payments.android.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// Preview content: the four tip options with "No tip" selected
internal val TipSelectionWithNoTipPreview: @Composable (FocusRequester) -> Unit = {
    TipSelection(
        TipSelectionParams(
            listOf(
                TipSelectionParams.TipElementParams(
                    "$0.00",
                    "No tip",
                    {},
                    true
                ),
                TipSelectionParams.TipElementParams(
                    "$10.00",
                    "10%",
                    {},
                    false
                ),
                TipSelectionParams.TipElementParams(
                    "$20.00",
                    "20%",
                    {},
                    false
                ),
                TipSelectionParams.TipElementParams(
                    "\u2022".repeat(3),
                    "Custom",
                    {},
                    false
                )
            )
        )
    )
}
