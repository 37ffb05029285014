/*
 * Lays out one lazy-list row with a text field and a button side by side. The field shows the
 * current value of the supplied String state and passes every edit to the view model through
 * OnApiCountryChanged. The button passes clicks through OnSelectApiCountryClicked. The field keeps
 * no text of its own, so what it shows is whatever state.value holds when the row next recomposes.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

private class ApiCountryItem(
    private val model: DebugPanelViewModel,
    private val state: State<String>,
) {

    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading state.value inside the Row content subscribes it to the state, so a new
            // value recomposes this row.
            val apiCountry = state.value
            val placeholder = stringResource(id = R.string.debug_panel_api_country)
            // Remembered per model so that the recompositions caused by typing reuse one handler
            // object instead of allocating a new one on each keystroke.
            val onChanged = remember(model) {
                OnApiCountryChanged(
                    model = model
                )
            }
            TextFieldBasic(
                modifier = Modifier.weight(2F),
                textFieldBaseParams = TextFieldBaseParams(
                    value = apiCountry,
                    placeholder = placeholder,
                    onValueChange = onChanged
                )
            )

            val selectButtonText = stringResource(R.string.debug_panel_select_api_country)
            val selectButtonSize = ActionButtonParams.Size.Medium
            val onSelectButtonClick = remember(model) {
                OnSelectApiCountryClicked(
                    model = model,
                )
            }
            SecondaryButton(
                text = selectButtonText,
                modifier = Modifier
                    .weight(1F)
                    .padding(bottom = 12.dp),
                size = selectButtonSize,
                onClick = onSelectButtonClick
            )
        }
    }
}
