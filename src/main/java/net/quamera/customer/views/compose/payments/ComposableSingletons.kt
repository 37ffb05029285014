/*
 * Holds a fixed preview body for the tip selection component, shaped as a composable that takes a
 * FocusRequester.
 */
package net.quamera.customer.views.compose.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.customer.payments.android.views.TipSelection
import net.quamera.customer.payments.android.views.TipSelectionParams

/**
 * The four tip options are static: the first is marked selected, every click handler is empty, and
 * the custom entry shows three bullet characters where an amount would be.
 */
object ComposableSingletons {
    // Sample tip selection content with no tip selected; the focus requester is not used
    internal val tipSelectionPreviewContent: @Composable (FocusRequester) -> Unit = { _ ->
        TipSelection(
            TipSelectionParams(
                listOf(
                    TipSelectionParams.TipElementParams("\$0.00", "No tip", {}, true),
                    TipSelectionParams.TipElementParams("\$10.00", "10%", {}, false),
                    TipSelectionParams.TipElementParams("\$20.00", "20%", {}, false),
                    TipSelectionParams.TipElementParams("\u2022".repeat(3), "Custom", {}, false),
                )
            )
        )
    }
}
