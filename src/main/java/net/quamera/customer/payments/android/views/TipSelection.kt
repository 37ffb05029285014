/*
 * Renders a horizontal row of tip choices as square buttons and tracks which one is highlighted.
 * TipSelection builds one TipElement per entry in the params list, and each TipElement turns its
 * amount, label and selected flag into a SquareButton. The highlighted index lives in local
 * Compose state seeded from the params, so a click highlights its button at once and then hands
 * control to that entry's own callback. The preview shows a caller that rebuilds the params on
 * each click, which reseeds that local state.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.SquareButton
import net.quamera.common.ui.buttons.SquareButtonParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Draws one button per tip entry, in list order, and highlights only the entry whose index matches
 * the locally held selection.
 */
@Composable
internal fun TipSelection(params: TipSelectionParams, modifier: Modifier = Modifier) {
    // Selection is kept locally and reset from the params' selected element whenever params change.
    var selectedIndex by remember(params) {
        // indexOfFirst returns -1 when no entry is selected, so no button is highlighted. If
        // several entries are selected, only the first one counts.
        mutableIntStateOf(params.tipsElementsParams.indexOfFirst { it.isSelected })
    }

    // With the height set to IntrinsicSize.Max, each button's fillMaxHeight stretches it to the
    // tallest button. A label that wraps therefore keeps the whole row level.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .height(IntrinsicSize.Max)
    ) {
        // Each click stores the index locally before calling the entry's callback. The highlight
        // moves even if the caller never sends new params, and new params replace it on the next
        // change.
        params.tipsElementsParams.forEachIndexed { index, tipElementParams ->
            val onClick = {
                selectedIndex = index
                tipElementParams.onClick.invoke()
                Unit
            }
            // Equal weights split the row width evenly among the entries. For example, with three
            // tips each button gets a third of the width left after the two 8dp gaps.
            TipElement(
                tipElementParams.amount,
                tipElementParams.label,
                index == selectedIndex,
                onClick = onClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            )
        }
    }
}

@Composable
private fun TipElement(
    amount: String,
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The boolean maps to exactly two button states, Selected or NotSelected.
    SquareButton(
        params = SquareButtonParams(
            header = amount,
            subHeader = label,
            state = if (isSelected) SquareButtonParams.State.Selected else SquareButtonParams.State.NotSelected,
            onClick = onClick,
        ),
        modifier = modifier,
    )
}

@Preview(showBackground = true)
@Composable
private fun TipSelectionPreview() {
    QuameraTheme {
        // The state starts as an empty list and is filled on the first composition. This lets the
        // click lambdas below read and replace the same state variable.
        var tipSelectionParams by remember { mutableStateOf(TipSelectionParams(emptyList())) }
        // Because of this guard, the list is built only once. Later clicks rebuild the list and
        // leave it non-empty, so it is not reset to its starting values.
        if (tipSelectionParams.tipsElementsParams.isEmpty()) {
            // Each entry's click maps over the current list and marks only its own index as
            // selected. For example, tapping the second entry gives the flags false, true, false.
            tipSelectionParams =
                TipSelectionParams(
                    listOf(
                        TipSelectionParams.TipElementParams(
                            amount = "",
                            label = "No thanks",
                            onClick = {
                                tipSelectionParams = TipSelectionParams(
                                    tipSelectionParams.tipsElementsParams.mapIndexed { id, elementParams ->
                                        elementParams.copy(isSelected = id == 0)
                                    }
                                )
                            },
                            isSelected = true,
                        ),
                        TipSelectionParams.TipElementParams(
                            amount = "$5.00",
                            label = "15%",
                            onClick = {
                                tipSelectionParams = TipSelectionParams(
                                    tipSelectionParams.tipsElementsParams.mapIndexed { id, elementParams ->
                                        elementParams.copy(isSelected = id == 1)
                                    }
                                )
                            },
                            isSelected = false,
                        ),
                        TipSelectionParams.TipElementParams(
                            amount = "$10.00",
                            label = "21%",
                            onClick = {
                                tipSelectionParams = TipSelectionParams(
                                    tipSelectionParams.tipsElementsParams.mapIndexed { id, elementParams ->
                                        elementParams.copy(isSelected = id == 2)
                                    }
                                )
                            },
                            isSelected = false,
                        ),
                    )
                )
        }

        // Each new params object from a click changes the remember key inside TipSelection, which
        // reseeds its selected index.
        TipSelection(
            params = tipSelectionParams,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
