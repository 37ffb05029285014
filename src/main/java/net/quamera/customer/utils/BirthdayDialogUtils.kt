package net.quamera.customer.utils

import androidx.compose.ui.platform.ComposeView

import kotlin.jvm.JvmStatic

object BirthdayDialogUtils {
    @JvmStatic
    fun setupAdultAlert(hostView: ComposeView) {
        // Replaces any content already set on hostView with the adult alert dialog.
        hostView.setContent { AdultAlertDialog() }
    }
}
