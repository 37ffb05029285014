/*
 * Shows the birthday error as a warning alert inside a ComposeView that the caller supplies.
 */
package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import kotlin.jvm.JvmStatic

import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

object BirthdayDialogUtils {
    @JvmStatic
    fun setupAdultAlert(hostView: ComposeView) {
        // setContent replaces whatever the view showed before, so calling this again renders a
        // fresh alert.
        hostView.setContent { AdultAlertDialog() }
    }
}

/**
 * Warning alert showing the birthday error string, inside the customer theme.
 */
@Composable
private fun AdultAlertDialog() {
    QuameraCustomerTheme {
        // The text is resolved from resources at composition time.
        Alert(AlertParams(text = stringResource(id = R.string.user_birthday_error), type = AlertParams.Type.Warning))
    }
}
