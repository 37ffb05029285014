/*
 * Starts a HintDialogViewModel with a hint given as three positional strings.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

@Composable
internal fun HintDialogActivityQrCodePreview(
    viewModel: HintDialogViewModel
) {
    // The body carries an inline img tag naming a resource inside the sentence. The third string
    // follows title and body as a further positional argument.
    viewModel.start(
        HintDialogEntryDataObject(
            "Your QR Code",
            "QR codes help people quickly and easily find your Quamera Profile <img src=misc_quamera_client>. All they need is the camera on their mobile device.",
            "How to access",
        )
    )
}
