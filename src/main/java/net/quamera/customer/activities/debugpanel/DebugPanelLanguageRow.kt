/*
 * Draws one lazy-list row of the debug panel that shows the view model's selected language beside
 * a button for choosing another. The row reads viewModel.selectedLanguage directly and hands the
 * same view model to DebugPanelSelectLanguageAction for the click, so the row keeps no state of
 * its own.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

/** Language row: current language field and a button to select another language. */
@Composable
internal fun LazyItemScope.DebugPanelLanguageRow(
    viewModel: DebugPanelViewModel
) {
    // The 16dp spacing separates the field from the button, and vertical centering aligns both
    // within the row.
    Row(
        Modifier
            .padding(horizontal = 16.dp)
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // The field is disabled and its onValueChange ignores input, so it only displays the
        // language; weight 2f against the button's 1f gives it two thirds of the width left after
        // spacing.
        TextFieldBasic(
            params = TextFieldBaseParams(
                value = viewModel.selectedLanguage,
                label = stringResource(R.string.profile_language),
                enabled = false,
                onValueChange = {}
            ),
            modifier = Modifier.weight(2f)
        )
        // Takes the remaining third of the width; the 12dp bottom padding raises the button within
        // the centered row.
        SecondaryButton(
            text = stringResource(R.string.debug_panel_select_language),
            size = ActionButtonParams.Size.Medium,
            onClick = DebugPanelSelectLanguageAction(viewModel),
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 12.dp)
        )
    }
}
