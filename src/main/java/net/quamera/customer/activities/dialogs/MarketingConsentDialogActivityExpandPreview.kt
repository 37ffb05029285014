/*
 * Calls only the expand handler of a supplied MarketingConsentDialogViewModel, with no start call
 * before it.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.dialogs.MarketingConsentDialogViewModel

@Composable
internal fun MarketingConsentDialogActivityExpandPreview(
    viewModel: MarketingConsentDialogViewModel
) {
    viewModel.onExpandClicked()
}
