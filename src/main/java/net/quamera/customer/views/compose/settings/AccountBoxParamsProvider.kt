/*
 * Supplies two sample accounts for previews: a selected one without a switch button, and an
 * unselected copy that shows the button.
 */
package net.quamera.customer.views.compose.settings

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.sequenceOf

import net.quamera.common.ui.utils.ClickableItem

internal class AccountBoxParamsProvider : PreviewParameterProvider<AccountBoxParams> {

    private val baseParams = AccountBoxParams(
        name = "Sam Tester",
        accountInfo = "sam.tester@mail.example • +00 000000000",
        selected = true,
    )

    /**
     * Show gets an empty handler, so clicking the previewed button does nothing.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(
            selected = false,
            switchButton = ClickableItem.Show {},
        )
    )
}
