/*
 * Draws a row of tip buttons from a list of TipElementParams and tracks which one is highlighted.
 * TipSelection takes the first highlighted position from the first entry marked isSelected, and
 * each tap updates that position before calling the entry's own onClick. TipElement only turns one
 * entry into SquareButtonParams for the square button.
 */
package net.quamera.customer.views.tips

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import d1.u1_2

import ee.d_2

import net.quamera.common.ui.buttons.SquareButtonParams
import net.quamera.customer.ui.theme.QuameraCustomerTheme

import p1.b_2
import p1.h_2

import q0.b0_2
import q0.j

@Composable
private fun TipElement(
    amount: String,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: h_2 = h_2.r4
) {
    // The selected flag maps to the Selected or NotSelected state, and loading is always passed as
    // false.
    d_2.a(
        SquareButtonParams(
            amount = amount,
            label = label,
            isLoading = false,
            state = if (selected) {
                SquareButtonParams.State.Selected
            } else {
                SquareButtonParams.State.NotSelected
            },
            onClick = onClick
        ),
        modifier
    )
}

@Composable
fun TipSelection(
    params: List<TipElementParams>,
    modifier: h_2 = h_2.r4
) {
    // This is recomputed whenever the params list changes. indexOfFirst gives -1 when no entry is
    // selected, so no button matches and none is highlighted; with only the second entry selected,
    // the start value is 1.
    val selectedTipIndex = remember(params) {
        u1_2.h(params.indexOfFirst { it.isSelected })
    }

    Row(
        modifier = modifier.then(b0_2.a(h_2.r4, IntrinsicSize.Max)),
        horizontalArrangement = q0.d_2.a.o(8.dp),
        verticalAlignment = b_2.a.l()
    ) {
        params.forEachIndexed { index, tip ->
            TipElement(
                amount = tip.amount,
                label = tip.label,
                selected = selectedTipIndex.value == index,
                onClick = remember(selectedTipIndex, index, tip) {
                    {
                        // The tap is recorded here first, so the highlight follows it even if the
                        // caller never changes isSelected.
                        selectedTipIndex.value = index
                        tip.onClick()
                    }
                },
                // equal share of the row, stretched to the row height
                modifier = h_2.r4
                    .a(1f)
                    .j()
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
private fun TipSelectionPreview() {
    QuameraCustomerTheme {
        // Four entries with No tip selected, so index 0 starts highlighted; the last uses the same
        // dot placeholder as createForCustomTipSelection.
        TipSelection(
            params = mc.u_2.o(
                TipElementParams(
                    amount = "$0.00",
                    label = "No tip",
                    onClick = {},
                    isSelected = true
                ),
                TipElementParams(
                    amount = "$10.00",
                    label = "10%",
                    onClick = {},
                    isSelected = false
                ),
                TipElementParams(
                    amount = "$20.00",
                    label = "20%",
                    onClick = {},
                    isSelected = false
                ),
                TipElementParams(
                    amount = "•••",
                    label = "Custom",
                    onClick = {},
                    isSelected = false
                )
            )
        )
    }
}
