/*
 * Starts a HintDialogViewModel with a hint built from a title, a plain-text body and a drawable
 * resource for its icon.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

@Composable
internal fun HintDialogActivityCvcPreview(
    viewModel: HintDialogViewModel
) {
    // Title and body are passed by position and icon by name. The text is hard-coded in English,
    // while the icon comes from resources.
    viewModel.start(
        HintDialogEntryDataObject(
            "CVV/CVC",
            "CVV/CVC is a 3- or 4-digit number usually printed on the back of a debit or credit card. This is an anti-fraud security feature to help verify that you are the owner of that card.",
            icon = R.drawable.cvc_hint
        )
    )
}
