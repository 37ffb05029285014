/*
 * Renders a left-aligned column, spaced 16dp apart, with the params label, the active account's
 * box, a fixed prompt from string resources, and then the inactive account's box. The widget keeps
 * no state of its own. Everything it shows, including the switch click action, comes from the
 * TwoAccountsWidgetParams passed in. The preview builds both boxes from one sample through copy.
 */
package net.quamera.customer.views.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.QuameraPreview
import net.quamera.customer.R

@Composable
fun TwoAccountsWidget(
    params: TwoAccountsWidgetParams,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only on the Column. Each AccountBox gets its own fillMaxWidth, so
    // the boxes stretch to the column's width whatever the caller passes.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = params.label,
            style = QuameraTheme.typography.labelL
        )

        AccountBox(
            params = params.activeAccountParams,
            modifier = Modifier.fillMaxWidth()
        )

        // This prompt comes from a resource, not from params, so it reads the same whether or not
        // the account was just switched.
        Text(
            text = stringResource(R.string.two_accounts_have_second_account),
            style = QuameraTheme.typography.paragraphL
        )

        AccountBox(
            params = params.inactiveAccountParams,
            modifier = Modifier.fillMaxWidth()
        )
    }
}


@Composable
@QuameraPreview
private fun TwoAccountsWidgetPreview() {
    val activeAccountParams = AccountBoxParams(name = "Alex Sample",
        accountInfo = "alex.sample@mail.example \u2022 +48 000000000",
        selected = true,
        switchButton = ClickableItem.Hide)
    // copy keeps the same name and account info, so the preview shows one person twice; only the
    // inactive box gets a click action.
    val inactiveAccountParams = activeAccountParams.copy(switchButton = ClickableItem.Show {}, selected = false)
    // The padding comes from the preview; the widget itself adds none around its content.
    TwoAccountsWidget(
        params = TwoAccountsWidgetParams(label = "You are currently logged into account:",
            activeAccountParams = activeAccountParams,
            inactiveAccountParams = inactiveAccountParams),
        modifier = Modifier.padding(16.dp)
    )
}
